/*
 * Builds the reportbits request XML from an account, a client type and a float bits count, inside
 * the standard timestamped request element with Base64 auth.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class ReportbitsReq extends Req {
	private String account;
	private String clienttype;
	/**
	 * bits is formatted by Java's float-to-string rules, so 1.5f becomes 1.5 and 10000000f becomes
	 * 1.0E7.
	 */
	private float bits;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getClienttype() {
		return clienttype;
	}

	public void setClienttype(String clienttype) {
		this.clienttype = clienttype;
	}

	public float getBits() {
		return bits;
	}

	public void setBits(float bits) {
		this.bits = bits;
	}

	@Override
	public String getReqXml(){
		// account and clienttype are concatenated directly, so a null one appears as the text
		// null.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + "<request func=\"reportbits\" timestamp=\""
				+ DateUtil.getTimestamp() + "\" auth=\"" + Base64Util.getBASE64(getUsername() + ":" + getPassword()) + "\">\n" + 
				"<account>" + account + "</account>\n" +
				"<clienttype>" + clienttype + "</clienttype>\n" +  
				"<bits>" + bits + "</bits>\n" +  
				"</request>";
				
		return commandXml;
	}
	
	
}
