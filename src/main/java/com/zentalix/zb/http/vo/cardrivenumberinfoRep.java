/*
 * Builds a carnumber2condition request whose only child element holds the XML-escaped car number,
 * next to the usual timestamp and Base64 username:password auth attributes.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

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
	// The car number is read from the field at call time, so setCarnumber has to be called before
	// this method.
	String commandXml=
		"<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
			"<request func=\"carnumber2condition\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(this.getUsername()+":"+this.getPassword())+"\">\n" +
				"	<carnumber>"+StringUtil.escapeXml(this.getCarnumber())+"</carnumber>\n" +
			"</request>";
		return commandXml;
	}
	
	
	
	

}
