/*
 * Builds the device_alert_info request XML, with the device id and alert type as child elements
 * under a request element. That element is stamped with DateUtil's timestamp and an auth value
 * made from the inherited username and password.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class DeviceAlertinfoReq extends Req{
	private String deviceid;
	private String alerttype;
	@Override
	public String getReqXml() {
		// Both fields are inserted unchanged, so a null deviceid or alerttype is written as the
		// text null.
		String xml = "<?xml version=\"1.0\" encoding=\"utf8\"?>\n"
				+ "<request func=\"device_alert_info\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">"
				+ "\n\t<deviceid>"+deviceid+"</deviceid>"
				+ "\n\t<alerttype>"+alerttype+"</alerttype>"
				+ "\n</request>";
		return xml;
	}
	public String getDeviceid() {
		return deviceid;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
	public String getAlerttype() {
		return alerttype;
	}
	public void setAlerttype(String alerttype) {
		this.alerttype = alerttype;
	}
}
