/*
 * Builds the syreguser request, which passes a registering account and password, both XML-escaped,
 * in the body. The auth attribute encodes a fixed credential string. The class keeps its own
 * username field and overrides getUsername and setUsername, so they read and write that field
 * instead of the inherited one.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

/**
 * 首页业务 请求参数VO 注册时同步用户信息到校讯通系统
 *
 */
public class SyreguserReq extends Req{
	
	private String username;
	private String regPwd;

	@Override
	public String getReqXml() {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "\n<request func=\"syreguser\" "
				+ "timestamp=\""+DateUtil.getTimestamp()+"\" "
				+ "auth=\""+Base64Util.getBASE64("YOUR_APP_ID:YOUR_APP_SECRET")+"\">"
				+ "\n	<account>"+StringUtil.escapeXml(username)+"</account>"
				+ "\n	<password>"+StringUtil.escapeXml(regPwd)+"</password>"
				+ "\n</request>";
		return xml;
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public void setUsername(String username) {
		this.username = username;
	}
	
	public String getRegPwd() {
		return regPwd;
	}

	public void setRegPwd(String regPwd) {
		this.regPwd = regPwd;
	}

}
