/*
 * Carries three text values read back from a response: a file path, a start time and a device
 * name. They sit in plain fields with getters and setters, and the start time is kept as a string
 * with no parsing.
 */
package com.zentalix.zb.http.vo;

public class GetFtpFileResp extends Resp {
	private String filepath;
	private String starttime;
	private String devicename;
	
	
	public String getFilepath() {
		return filepath;
	}
	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getDevicename() {
		return devicename;
	}
	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}
	
}
