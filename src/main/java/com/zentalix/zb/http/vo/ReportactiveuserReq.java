/*
 * Builds the reportactiveuser request XML from six client details. getReqXml and three of the
 * getters replace null fields with empty strings in place, so once either has run, the stored
 * value is "" and no longer null.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class ReportactiveuserReq extends Req {
	private String account; //平台客户passport
	private String application; //应用标识
	private String os;
	private String ipaddress;
	private String imsi;
	private String usernumber;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	/**
	 * The getter writes the normalized value back into the field, so reading it also changes the
	 * object's state.
	 */
	public String getIpaddress() {
		ipaddress = ipaddress == null ? "" : ipaddress;
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getImsi() {
		imsi  = imsi == null ? "" : imsi;
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getUsernumber() {
		usernumber = usernumber == null ? "" : usernumber;
		return usernumber;
	}

	public void setUsernumber(String usernumber) {
		this.usernumber = usernumber;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}
	
	@Override
	public String getReqXml(){
		// Only these four fields are normalized. application and os are left as they are, so a
		// null one is written as the text null.
		this.account  = account == null ? "" : account;
		this.ipaddress  = ipaddress == null ? "" : ipaddress;
		this.imsi  = imsi == null ? "" : imsi;
		this.usernumber  = usernumber == null ? "" : usernumber;
		// The auth attribute encodes the fixed literal given in this call instead of getUsername()
		// and getPassword(). The imsi value is written inside an element named msi.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + "<request func=\"reportactiveuser\" timestamp=\""
				+ DateUtil.getTimestamp() + "\" auth=\"" + Base64Util.getBASE64("USERNAME_PLACEHOLDER:PASSWORD_PLACEHOLDER") + "\">\n" + 
				"<account>" + account + "</account>\n" +
				"<application>" + application + "</application>\n" +  
				"<os>" + os + "</os>\n" +  
				"<ipaddress>" + ipaddress + "</ipaddress>\n" +  
				"<msi>" + imsi + "</msi>\n" +  
				"<usernumber>" + usernumber + "</usernumber>\n" +  
				"</request>";
				
		return commandXml;
	}
}
