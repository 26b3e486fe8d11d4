/*
 * Produces a showschoolinfo request with no parameters. The request element is self-closed and
 * carries only the timestamp and the encoded auth of the inherited credentials.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

/**
 * 首页业务 请求参数VO 获得学校信息
 */

public class ShowschoolinfoReq extends Req{
	
	@Override
	public String getReqXml() {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+"\n<request func=\"showschoolinfo\" "
				+"timestamp=\""+DateUtil.getTimestamp()+"\" "
				+"auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\"/>";
		return xml;
	}
}
