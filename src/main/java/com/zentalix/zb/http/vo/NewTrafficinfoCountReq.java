/*
 * Builds the newtrafficinfocount request in two forms from the same appid and startdate fields.
 * getReqXml Base64-encodes username:password in the auth attribute, passes both fields through
 * StringUtil.trimNull and puts appid first. getOldReqXml puts the raw username:password in auth,
 * concatenates the fields unchanged and lists startdate first.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

public class NewTrafficinfoCountReq  extends Req{
	//	<appid>应用编号</appid>
	private String appid;
	//	<startdate>开始时间</startdate>
	private String startdate;
	
	/**
	 * <?xml version="1.0" encoding="utf-8"?>  
              <request func="newtrafficinfocount" timestamp="" auth="">   
              <startdate></startdate> <appid></appid>
              </request>
	 */
	
	@Override
	public String getReqXml() {
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "\t<request func=\"newtrafficinfocount\" timestamp=\""+DateUtil.getTimestamp()+ "\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"
				+"\t<appid>"+StringUtil.trimNull(appid)+"</appid>\n"
				+"\t<startdate>"+StringUtil.trimNull(startdate)+"</startdate>\n"
			    +"</request>";
		return commandXml;
	}
	
	// 旧格式：auth 不做 Base64 编码
	public String getOldReqXml() {
		// The fields are not passed through trimNull here, so an unset field appears as the text
		// null.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "\t<request func=\"newtrafficinfocount\" timestamp=\""+DateUtil.getTimestamp()+ "\" auth=\""+getUsername()+":"+getPassword()+"\">\n"
				+"\t<startdate>"+startdate+"</startdate>\n"
				+"\t<appid>"+appid+"</appid>\n"
			    +"</request>";
		return commandXml;
	}


	
	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}
	
	
}
