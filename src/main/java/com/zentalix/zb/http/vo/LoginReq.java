package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class LoginReq extends Req {
	
	@Override
	public  String getReqXml() {
		String login = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
				"<request func=\"login\" timestamp=\""+ DateUtil.getTimestamp() +"\"" +" auth=\""+ Base64Util.getBASE64("CLIENT_USER"+":"+"CLIENT_PASSWORD") +"\">\n" +
				"\t<account>"+escapeXml(getUsername())+"</account>\n" +
				"\t<password>"+escapeXml(getPassword())+"</password>\n" +
				"</request>";
		return login;
	}
	private static String escapeXml(Object value) {
		String s = String.valueOf(value);
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	
}
