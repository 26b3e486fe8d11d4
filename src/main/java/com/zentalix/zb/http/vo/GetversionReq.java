/*
 * Builds the getversion request body as XML. The request element carries the func name, a
 * timestamp from DateUtil, and an auth attribute made by passing username, colon and password
 * through Base64Util.getBASE64. The clienttype and softname values follow as child elements.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class GetversionReq extends Req {
	private String clienttype;
	private String softname;
	public String getClienttype() {
		return clienttype;
	}
	public void setClienttype(String clienttype) {
		this.clienttype = clienttype;
	}
	public String getSoftname() {
		return softname;
	}
	public void setSoftname(String softname) {
		this.softname = softname;
	}
	
	@Override
	public String getReqXml() {
		// Field values are concatenated unchanged, so an unset field is sent as the text null
		// inside its element.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"getversion\" timestamp=\""+DateUtil.getTimestamp()+ "\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"
				+"<clienttype>" + clienttype+ "</clienttype>\n"
				+"<softname>"+softname+"</softname>\n"
			    +"</request>";
		return commandXml;
	}

	
}
