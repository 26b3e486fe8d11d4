package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

/**
 * 关键安全事件添加
 */
public class AddSafeEventReq  extends Req{
	@Override
	public String getReqXml() {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
				"<request func=\"add_safe_event\" timestamp=\""+DateUtil.getTimestamp()+"\" " +
				"auth=\""+Base64Util.getBASE64("APP_USER_PLACEHOLDER"+":"+"APP_PASSWORD_PLACEHOLDER")+"\">\n"+
				"	<account>"+escapeXml(account)+"</account>\n"+
				"	<clientType>ANDROID</clientType>\n"+
				"	<safeLevel>"+escapeXml(safeLevel)+"</safeLevel>\n"+
				"	<operaDesc>"+escapeXml(operaDesc)+"</operaDesc>\n"+
				"	<operaTime>"+escapeXml(operaTime)+"</operaTime>\n"+
				"	<notifyStatus>"+escapeXml(notifyStatus)+"</notifyStatus>\n"+
				"</request>";
		return xml;
	}

	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	private String operaTime;
	private String account;
	
	private String safeLevel;
	
	private String operaDesc;
	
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
