/*
 * Builds a wzfproductlist request as a single self-closing request element that carries only the
 * timestamp and the Base64 of username:password.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class WzfProductlistReq extends Req {

	@Override
	public String getReqXml() {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
				"<request func=\"wzfproductlist\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(this.getUsername()+":"+this.getPassword())+"\"/>";
		return xml;
	}

}
