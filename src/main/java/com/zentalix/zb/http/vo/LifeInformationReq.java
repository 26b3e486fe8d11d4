/*
 * Builds the lifeinformation request XML with a single type element beside the timestamp and
 * Base64 auth attributes.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class LifeInformationReq extends Req{
	//	<type>类型：1：去延迟的就是新闻	2：限号	3：天气	4：污染</type>
	private int type;
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String getReqXml() {
		// The type is an int, so a request built before setType is called sends 0. The request
		// line starts with a tab, unlike some other request types.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "\t<request func=\"lifeinformation\" timestamp=\""+DateUtil.getTimestamp()+ "\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"
				+"\t<type>"+type+"</type>\n"
			    +"</request>";
		return commandXml;
	}

}
