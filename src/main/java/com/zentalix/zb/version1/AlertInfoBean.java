/*
 * Holds one alert record as plain strings: camera id, saved file, file URL, alert style and time.
 * DataHelper fills one instance for each data line of an alert query response. It takes the five
 * tab-separated fields in the order the fields are declared here.
 */
package com.zentalix.zb.version1;

/**
 * com.zentalix.zb.version1.AlertInfoBean
 * 
 */
public class AlertInfoBean {
	private String camID;
	private String  alertSaveFile;
	private String  alertSaveFile_URL;
	private String alertStyle;
	private String alertTime;
	public String getCamID() {
		return camID;
	}
	public void setCamID(String camID) {
		this.camID = camID;
	}
	public String getAlertSaveFile() {
		return alertSaveFile;
	}
	public void setAlertSaveFile(String alertSaveFile) {
		this.alertSaveFile = alertSaveFile;
	}
	public String getAlertSaveFile_URL() {
		return alertSaveFile_URL;
	}
	public void setAlertSaveFile_URL(String alertSaveFile_URL) {
		this.alertSaveFile_URL = alertSaveFile_URL;
	}
	public String getAlertStyle() {
		return alertStyle;
	}
	public void setAlertStyle(String alertStyle) {
		this.alertStyle = alertStyle;
	}
	public String getAlertTime() {
		return alertTime;
	}
	public void setAlertTime(String alertTime) {
		this.alertTime = alertTime;
	}

	
	
}
