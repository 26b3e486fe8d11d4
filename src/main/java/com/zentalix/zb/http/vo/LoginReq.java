/*
 * Builds the login request XML.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

public class LoginReq extends Req {
	
	@Override
	public  String getReqXml() {
		// The auth attribute encodes fixed literal client credentials instead of the user's own.
		// The user's username and password travel in the account and password elements after
		// passing through StringUtil.escapeXml.
		String login = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
				"<request func=\"login\" timestamp=\""+ DateUtil.getTimestamp() +"\"" +" auth=\""+ Base64Util.getBASE64("CLIENT_USER"+":"+"CLIENT_PASSWORD") +"\">\n" +
				"\t<account>"+StringUtil.escapeXml(getUsername())+"</account>\n" +
				"\t<password>"+StringUtil.escapeXml(getPassword())+"</password>\n" +
				"</request>";
		return login;
	}

	
}
