/*
 * Builds a valid_zhlb_user request that checks one mobile number. The number is sent unchanged in
 * a mobile element, with an auth attribute encoded from a fixed credential string.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

/**
 * 验证用户是否是安全领保的用户
 */
public class ValidZhlbUserReq extends Req{
	private String mobile;

	@Override
	public String getReqXml() {
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+"\n<request func=\"valid_zhlb_user\" "
				+"timestamp=\""+DateUtil.getTimestamp()+"\" "
				+ "auth=\""+Base64Util.getBASE64("YOUR_APP_ID:YOUR_APP_SECRET")+"\">"
				+"\n<mobile>"+mobile+"</mobile>"
				+"\n</request>";
		return commandXml;
	}

	
	
	public String getMobile() {
		return mobile;
	}



	public void setMobile(String mobile) {
		this.mobile = mobile;
	}



	
}
