/*
 * Builds the XML for a balance request: a self-closing request element with a fresh timestamp and
 * an auth attribute made from the inherited username and password. It carries no child elements.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

/**
 * 获取用户信息
 */
public class AccountUserReq  extends Req{
	@Override
	public String getReqXml() {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
				"<request func=\"balance\" timestamp=\""+DateUtil.getTimestamp()+"\" " +
				"auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\"/>";
		return xml;
	}

}
