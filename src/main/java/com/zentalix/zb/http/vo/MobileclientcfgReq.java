/*
 * Builds the mobileclientcfg request XML, sending the appid field in an appid element with a
 * timestamp and the Base64 username:password auth attribute.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class MobileclientcfgReq extends Req{
	//	<appid>应用编号</appid>
	private String appid;
	
	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	@Override
	public String getReqXml() {
		// appid is inserted with no null handling, so an unset appid is sent as the text null.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "\t<request func=\"mobileclientcfg\" timestamp=\""+DateUtil.getTimestamp()+ "\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"
				+"\t<appid>"+appid+"</appid>\n"
			    +"</request>";
		return commandXml;
	}

}
