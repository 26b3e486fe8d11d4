package com.zentalix.zb.defaulted.vo;

/**
 * Holds one alert configuration as plain strings. Switch, ftpsnap, ftprec, sdsnap, sdrec, ptz,
 * emailsnap and relay all start as "off", and the inline comments give "on" as the other value.
 * flag starts as "0", sensitivity and interval start null, and type starts at 0. The get/set pairs
 * do no checking, so any string, including null, can be stored. The master field is spelled Switch
 * because switch is a Java keyword, and setSwitch takes switch1 for the same reason.
 */
public class AlertConfigModel {
	private int type;
	private String Switch="off";// on
	private String ftpsnap="off";// on
	private String ftprec="off";// on
	private String sdsnap="off";// on
	private String sdrec="off";// on
	private String ptz="off";// on
	private String emailsnap="off";
	private String relay="off";
	private String flag="0";
	private String sensitivity;
	private String interval;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getSensitivity() {
		return sensitivity;
	}

	public void setSensitivity(String sensitivity) {
		this.sensitivity = sensitivity;
	}

	public String getEmailsnap() {
		return emailsnap;
	}

	public void setEmailsnap(String emailsnap) {
		this.emailsnap = emailsnap;
	}

	public String getRelay() {
		return relay;
	}

	public void setRelay(String relay) {
		this.relay = relay;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSwitch() {
		return Switch;
	}

	public void setSwitch(String switch1) {
		Switch = switch1;
	}

	public String getFtpsnap() {
		return ftpsnap;
	}

	public void setFtpsnap(String ftpsnap) {
		this.ftpsnap = ftpsnap;
	}

	public String getFtprec() {
		return ftprec;
	}

	public void setFtprec(String ftprec) {
		this.ftprec = ftprec;
	}

	public String getSdsnap() {
		return sdsnap;
	}

	public void setSdsnap(String sdsnap) {
		this.sdsnap = sdsnap;
	}

	public String getSdrec() {
		return sdrec;
	}

	public void setSdrec(String sdrec) {
		this.sdrec = sdrec;
	}

	public String getPtz() {
		return ptz;
	}

	public void setPtz(String ptz) {
		this.ptz = ptz;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}
	
}
