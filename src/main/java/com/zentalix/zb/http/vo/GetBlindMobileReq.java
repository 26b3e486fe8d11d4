/*
 * Builds the get_blind_mobile request as a self-closing request element whose only contents are
 * the timestamp and auth attributes, with no fields needed.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class GetBlindMobileReq extends Req { 

	@Override
	public String getReqXml() {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"get_blind_mobile\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\"/>";
		return xml;
	}
}
