/*
 * A bean holding a camera ID, start and end time strings and an int maxFlag; it only stores and
 * returns them, with no checks or conversion.
 */
package com.zentalix.zb.version1;

/**
 * com.zentalix.zb.version1.AlertHistroryQueryBean
 * 
 */
public class AlertHistroryQueryBean {
	private String camID;
	private String startTime;
	private String endTime;
	private int maxFlag;
	public String getCamID() {
		return camID;
	}
	public void setCamID(String camID) {
		this.camID = camID;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public int getMaxFlag() {
		return maxFlag;
	}
	public void setMaxFlag(int maxFlag) {
		this.maxFlag = maxFlag;
	}
}
