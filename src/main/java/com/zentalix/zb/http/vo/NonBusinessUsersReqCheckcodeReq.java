/*
 * Builds the non_business_users_req_checkcode request, sending userNumber in a usernumber element.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class NonBusinessUsersReqCheckcodeReq extends Req {
	/**
	 * 用户名|手机号
	 */
	private String userNumber;
	
	@Override
	public String getReqXml() {
		// The auth attribute encodes fixed literal client credentials rather than getUsername and
		// getPassword, so this request can be built without any user credentials being set.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"non_business_users_req_checkcode\" timestamp=\""+DateUtil.getTimestamp()+ "\" auth=\""+Base64Util.getBASE64("CLIENT_USER"+":"+"CLIENT_PASSWORD")+"\">\n"
				+"<usernumber>"+userNumber+"</usernumber>\n"
			    +"</request>";
		return commandXml;
	}

	public String getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}



}
