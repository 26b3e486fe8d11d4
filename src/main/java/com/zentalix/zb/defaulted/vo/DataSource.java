/*
 * Carries the connection settings for one stream source: an RTSP URL, two username/password pairs,
 * a channel number, an array of RTSP server addresses, a TCP flag, a connection type and several
 * identifier strings. Every value has a plain getter/setter pair with no validation; nothing in
 * this class connects to anything or parses anything.
 */
package com.zentalix.zb.defaulted.vo;

import java.net.InetSocketAddress;

public class DataSource {
	private String rtspUrl;
	private String username;
	private String password;
	/**
	 * Defaults to 0 until setCh is called.
	 */
	private int ch;
	/**
	 * setRtspServers keeps the caller's array reference rather than a copy, so later changes to
	 * that array are visible here, and the getter hands the same array out.
	 */
	private InetSocketAddress[] rtspServers;
	private String auth2_username;
	private String auth2_password;
	/**
	 * Package-private and false until set, so same-package code can change it without calling
	 * setStreamUsingTCP.
	 */
	boolean streamUsingTCP = false;
	/**
	 * Defaults to 0 when never set.
	 */
	private int conntype;
	private String tutk_uid;
	private String authocode;
	/**
	 * The accessor comes before its field's declaration; Java resolves fields across the whole
	 * class body, so this order compiles.
	 */
	public String getCpuType() {
		return cpuType;
	}

	public void setCpuType(String cpuType) {
		this.cpuType = cpuType;
	}

	private String cpuType;
	private String useraccount;
	private String userpassword;
	private String ipcammac;
	private String deviceName;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRtspUrl() {
		return rtspUrl;
	}

	public void setRtspUrl(String rtspUrl) {
		this.rtspUrl = rtspUrl;
	}

	public int getCh() {
		return ch;
	}

	public void setCh(int ch) {
		this.ch = ch;
	}

	public InetSocketAddress[] getRtspServers() {
		return rtspServers;
	}

	public void setRtspServers(InetSocketAddress[] rtspServers) {
		this.rtspServers = rtspServers;
	}

	public boolean isStreamUsingTCP() {
		return streamUsingTCP;
	}

	public void setStreamUsingTCP(boolean streamUsingTCP) {
		this.streamUsingTCP = streamUsingTCP;
	}

	public String getAuth2_username() {
		return auth2_username;
	}

	public void setAuth2_username(String auth2_username) {
		this.auth2_username = auth2_username;
	}

	public String getAuth2_password() {
		return auth2_password;
	}

	public void setAuth2_password(String auth2_password) {
		this.auth2_password = auth2_password;
	}

	public String getIpcammac() {
		return ipcammac;
	}

	public void setIpcammac(String ipcammac) {
		this.ipcammac = ipcammac;
	}

	//连接类型
	public int getConntype() {
		return conntype;
	}

	public void setConntype(int conntype) {
		this.conntype = conntype;
	}

	public String getAuthocode() {
		return authocode;
	}

	public void setAuthocode(String authocode) {
		this.authocode = authocode;
	}

	public String getTutk_uid() {
		return tutk_uid;
	}

	public void setTutk_uid(String tutk_uid) {
		this.tutk_uid = tutk_uid;
	}

	public String getUseraccount() {
		return useraccount;
	}

	public void setUseraccount(String useraccount) {
		this.useraccount = useraccount;
	}

	public String getUserpassword() {
		return userpassword;
	}

	public void setUserpassword(String userpassword) {
		this.userpassword = userpassword;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

}
