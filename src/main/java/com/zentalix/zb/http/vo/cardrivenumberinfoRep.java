package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class cardrivenumberinfoRep extends Req{
	private String carnumber;

	public String getCarnumber() {
		return carnumber;
	}

	public void setCarnumber(String carnumber) {
		this.carnumber = carnumber;
	}

	@Override
	public String getReqXml() {
	String devicelist=
		"<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
			"<request func=\"carnumber2condition\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(this.getUsername()+":"+this.getPassword())+"\">\n" +
				"	<carnumber>"+escapeXml(this.getCarnumber())+"</carnumber>\n" +
			"</request>";
		return devicelist;
	}

	private static String escapeXml(Object value) {
		String text = String.valueOf(value);
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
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
