/*
 * Builds the findpwd request XML from an account and a validation code. The auth attribute comes
 * from a fixed string in the code rather than from getUsername and getPassword, so the inherited
 * credentials have no effect on this request.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class FindPwdReq extends Req{
	private String  account ;
	private String validcode;
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getValidcode() {
		return validcode;
	}
	public void setValidcode(String validcode) {
		this.validcode = validcode;
	}
	@Override
	public String getReqXml() {
		// Account and validcode are inserted without escaping; a null field is written as the text
		// null.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"findpwd\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64("YOUR_APP_USER:YOUR_APP_PASSWORD")+"\">"
				+ "\n<account>"+account+"</account>"
				+ "\n<validcode>"+validcode+"</validcode>"
				+ "\n</request>";
		return commandXml;
	}
}
