/*
 * Holds a device id, mobile number, email and alert type, and writes them into a
 * set_device_alertinfo request XML. Each value becomes its own child element, placed after the
 * timestamp and a Base64Util-encoded auth attribute built from the inherited credentials.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class SetDeviceAlertinfoReq extends Req{
	private String deviceid;
	private String mobile;
	private String email;
	private String alerttype;
	
	public String getDeviceid() {
		return deviceid;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
	public String getMobile() {
		return mobile;
	}
	
	public String getAlerttype() {
		return alerttype;
	}
	public void setAlerttype(String alerttype) {
		this.alerttype = alerttype;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	@Override
	public String getReqXml() {
		// Field values are concatenated unchanged, so any field left unset is written as the
		// literal text null, for example <email>null</email>.
		String xml = "<?xml version=\"1.0\" encoding=\"utf8\"?>"
				+ "\n<request func=\"set_device_alertinfo\" "
				+ "timestamp=\""+DateUtil.getTimestamp()+"\" "
				+"auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">"
				+"\n	<deviceid>"+deviceid+"</deviceid>"
				+"\n	<mobile>"+mobile+"</mobile>"
				+"\n	<email>"+email+"</email>"
				+"\n	<alerttype>"+alerttype+"</alerttype></request>";
		return xml;
	}

}
