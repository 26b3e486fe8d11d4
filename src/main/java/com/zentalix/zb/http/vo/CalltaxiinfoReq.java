package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

/**
 * 获取租赁公司信息
 */
public class CalltaxiinfoReq  extends Req{
	@Override
	public String getReqXml() {
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"+
				"	<request func=\"calltaxiinfo\" timestamp=\""+DateUtil.getTimestamp()+"\"" +
				" auth=\""+Base64Util.getBASE64(getUsername() + ":" + getPassword())+"\">\n"+
					"	<city>"+escapeXml(city)+"</city>\n"+
				"</request>";
		return commandXml;
	}

	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	private String city;
	
	
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
}
