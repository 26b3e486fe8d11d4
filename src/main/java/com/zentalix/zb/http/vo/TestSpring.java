/*
 * Builds a test_spring request whose body holds one account element, unescaped. Its auth attribute
 * encodes a fixed credential string rather than the inherited username and password.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class TestSpring extends Req {
	private String  account;
	
	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	@Override
	public String getReqXml() {
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+"\n<request func=\"test_spring\" "
				+ "timestamp=\""+DateUtil.getTimestamp()+"\" "
				+ "auth=\""+Base64Util.getBASE64("YOUR_APP_ID:YOUR_APP_SECRET")+"\">" 
				+"\n	<account>"+account+"</account>" 
				+"\n</request>";
		return commandXml;
	}

}
