/*
 * Builds the getparkinglot request XML for one city, signed with the inherited username and
 * password and stamped with DateUtil's timestamp.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class GetparkinglotReq extends Req {
	private String city;
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	@Override
	public String getReqXml() {
		// An unset city is written as the text null.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"getparkinglot\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">"
				+ "\n\t<city>"+city+"</city>"
				+ "\n</request>";
		return commandXml;
	}
}
