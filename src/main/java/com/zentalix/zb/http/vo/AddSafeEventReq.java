/*
 * Builds an add_safe_event request from the event fields set on this object. Every string field is
 * escaped and placed in its own element. A fixed clientType of ANDROID is added to them. Unlike
 * most requests here, auth comes from two fixed string literals, so the inherited username and
 * password play no part.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

/**
 * 关键安全事件添加
 */
public class AddSafeEventReq  extends Req{
	@Override
	public String getReqXml() {
		// Because auth is built from literals, setting a username or password on this object
		// leaves the XML unchanged. clientType is hard-coded and has no setter.
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
				"<request func=\"add_safe_event\" timestamp=\""+DateUtil.getTimestamp()+"\" " +
				"auth=\""+Base64Util.getBASE64("APP_USER_PLACEHOLDER"+":"+"APP_PASSWORD_PLACEHOLDER")+"\">\n"+
				"	<account>"+StringUtil.escapeXml(account)+"</account>\n"+
				"	<clientType>ANDROID</clientType>\n"+
				"	<safeLevel>"+StringUtil.escapeXml(safeLevel)+"</safeLevel>\n"+
				"	<operaDesc>"+StringUtil.escapeXml(operaDesc)+"</operaDesc>\n"+
				"	<operaTime>"+StringUtil.escapeXml(operaTime)+"</operaTime>\n"+
				"	<notifyStatus>"+StringUtil.escapeXml(notifyStatus)+"</notifyStatus>\n"+
				"</request>";
		return xml;
	}
	
	/**
	 * Sent exactly as given, with no date formatting applied, so the caller must supply the format
	 * the server expects.
	 */
	private String operaTime;
	private String account;
	
	private String safeLevel;
	
	private String operaDesc;
	
	/**
	 * Starts as "0", so an event built without calling setNotifyStatus still sends notifyStatus 0.
	 */
	private String notifyStatus="0";

	
	public String getOperaTime() {
		return operaTime;
	}

	public void setOperaTime(String operaTime) {
		this.operaTime = operaTime;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getSafeLevel() {
		return safeLevel;
	}

	public void setSafeLevel(String safeLevel) {
		this.safeLevel = safeLevel;
	}

	public String getOperaDesc() {
		return operaDesc;
	}

	public void setOperaDesc(String operaDesc) {
		this.operaDesc = operaDesc;
	}

	public String getNotifyStatus() {
		return notifyStatus;
	}

	public void setNotifyStatus(String notifyStatus) {
		this.notifyStatus = notifyStatus;
	}
	
	
}
