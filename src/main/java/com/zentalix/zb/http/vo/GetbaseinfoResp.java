/*
 * Base configuration returned by the server and kept in DataCache through
 * WoApplication.setBaseinfo. SuperActivity reads its app id, submit URL and mobile URL to build
 * the phone-info report and the version check; the other fields hold name, type, status, service
 * addresses, version, operators and province.
 */
package com.zentalix.zb.http.vo;

public class GetbaseinfoResp extends Resp {
	/**
	 * Sent as the application field of the phone-info report.
	 */
	private String appid;
	private String applicationName;
	private String applicationType;
	/**
	 * Unset int fields, this one and bopPort, read as 0.
	 */
	private int applicationStatus;
	/**
	 * Endpoint used by checkSoftVersion.
	 */
	private String mobileUrl;
	private String alertServerUrl;
	private String version;
	private String iceUrl;
	private String bopIp;
	private int bopPort;
	private String operators;
	private String province;
	/**
	 * Endpoint for the phone-info report that submitPhoneInfo queues.
	 */
	private String submitUrl;
	private String phoneNumberUrl;
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getApplicationName() {
		return applicationName;
	}
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	public void setApplicationType(String applicationType) {
		this.applicationType = applicationType;
	}
	public int getApplicationStatus() {
		return applicationStatus;
	}
	public void setApplicationStatus(int applicationStatus) {
		this.applicationStatus = applicationStatus;
	}
	public String getMobileUrl() {
		return mobileUrl;
	}
	public void setMobileUrl(String mobileUrl) {
		this.mobileUrl = mobileUrl;
	}
	public void setAlertServerUrl(String alertServerUrl) {
		this.alertServerUrl = alertServerUrl;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getIceUrl() {
		return iceUrl;
	}
	public void setIceUrl(String iceUrl) {
		this.iceUrl = iceUrl;
	}
	public String getBopIp() {
		return bopIp;
	}
	public void setBopIp(String bopIp) {
		this.bopIp = bopIp;
	}
	public int getBopPort() {
		return bopPort;
	}
	public void setBopPort(int bopPort) {
		this.bopPort = bopPort;
	}
	public String getOperators() {
		return operators;
	}
	public void setOperators(String operators) {
		this.operators = operators;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getSubmitUrl() {
		return submitUrl;
	}
	public void setSubmitUrl(String submitUrl) {
		this.submitUrl = submitUrl;
	}
	public String getPhoneNumberUrl() {
		return phoneNumberUrl;
	}
	public void setPhoneNumberUrl(String phoneNumberUrl) {
		this.phoneNumberUrl = phoneNumberUrl;
	}
}
