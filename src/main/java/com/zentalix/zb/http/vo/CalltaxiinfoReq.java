/*
 * Builds a calltaxiinfo request for one city, escaping the city inside a request element whose
 * auth attribute comes from the inherited username and password.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

/**
 * 获取租赁公司信息
 */
public class CalltaxiinfoReq  extends Req{
	@Override
	public String getReqXml() {
		// The city element is the only child element, and its value is escaped before insertion.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"+
				"	<request func=\"calltaxiinfo\" timestamp=\""+DateUtil.getTimestamp()+"\"" +
				" auth=\""+Base64Util.getBASE64(getUsername() + ":" + getPassword())+"\">\n"+
					"	<city>"+StringUtil.escapeXml(city)+"</city>\n"+
				"</request>";
		return commandXml;
	}
	
	private String city;
	
	
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
}
