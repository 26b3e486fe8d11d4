/*
 * Builds a bt_illegalinfo request from five vehicle and owner fields. Each is escaped and written
 * as its own element under an auth attribute made from the inherited username and password.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

/**
 * 车辆的违章接口
 */
public class Bt_illegalinfoReq extends Req {
	@Override
	public String getReqXml() {
		// The element order is fixed: carbodynumber, carnumber, carnumbertype, enginenumber,
		// phone. Each call to this method also reads a fresh timestamp.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<request func=\"bt_illegalinfo\" timestamp=\""+DateUtil.getTimestamp()+"\" " +
		"auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"+
		"	<carbodynumber>"+StringUtil.escapeXml(carbodynumber)+"</carbodynumber>\n"+
		"	<carnumber>"+StringUtil.escapeXml(carnumber)+"</carnumber>\n"+
		"	<carnumbertype>"+StringUtil.escapeXml(carnumbertype)+"</carnumbertype>\n"+
		"	<enginenumber>"+StringUtil.escapeXml(enginenumber)+"</enginenumber>\n"+
		"	<phone>"+StringUtil.escapeXml(phone)+"</phone>\n"+
		"</request>";
		return commandXml;
	}

	private String carbodynumber;	//车身号码
	private String carnumber;  	//车牌号 
	private String carnumbertype; //车牌的类型
	private String enginenumber;	//车辆的发动机号
	private String phone;	//车主的电话号
	public String getCarbodynumber() {
		return carbodynumber;
	}
	public void setCarbodynumber(String carbodynumber) {
		this.carbodynumber = carbodynumber;
	}
	public String getCarnumber() {
		return carnumber;
	}
	public void setCarnumber(String carnumber) {
		this.carnumber = carnumber;
	}
	public String getCarnumbertype() {
		return carnumbertype;
	}
	public void setCarnumbertype(String carnumbertype) {
		this.carnumbertype = carnumbertype;
	}
	public String getEnginenumber() {
		return enginenumber;
	}
	public void setEnginenumber(String enginenumber) {
		this.enginenumber = enginenumber;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	
}
