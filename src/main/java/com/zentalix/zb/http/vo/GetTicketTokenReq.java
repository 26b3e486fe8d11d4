/*
 * Builds the get_ticket_token request XML with an app code and a user name as child elements. The
 * inherited username and password sign the auth attribute, while the separate tokenUsername is
 * what goes into the username element.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class GetTicketTokenReq extends Req { 
	private String appcode;
	private String tokenUsername;
	@Override
	public String getReqXml() {
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"get_ticket_token\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">"
				+ "\n\t<appcode>"+appcode+"</appcode>"
				+ "\n\t<username>"+tokenUsername+"</username>"
				+ "\n</request>";
		return commandXml;
	}
	public String getAppcode() {
		return appcode;
	}
	public void setAppcode(String appcode) {
		this.appcode = appcode;
	}
	public String getTokenUsername() {
		return tokenUsername;
	}
	public void setTokenUsername(String tokenUsername) {
		this.tokenUsername = tokenUsername;
	}
}
