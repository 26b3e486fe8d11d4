/*
 * Builds the findpwdv2 request XML carrying the account, the validation code and the new password.
 * Each value is passed through StringUtil.escapeXml before it is placed in its element. The auth
 * attribute comes from a fixed string, so the inherited username and password are not used.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

public class Findpwdv2Req extends Req{
	private String  account ;
	private String validcode;
	private String newpassword;
	
	
	@Override
	public String getReqXml() {
		// Only the three child values go through escapeXml; the timestamp and auth attributes are
		// inserted directly.
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"findpwdv2\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64("YOUR_APP_USER:YOUR_APP_PASSWORD")+"\">"
				+ "\n\t<account>"+StringUtil.escapeXml(account)+"</account>"
				+ "\n\t<validcode>"+StringUtil.escapeXml(validcode)+"</validcode>"
				+ "\n\t<newpassword>"+StringUtil.escapeXml(newpassword)+"</newpassword>"
				+ "\n</request>";
		return xml;
	}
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
	public String getNewpassword() {
		return newpassword;
	}
	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}
}
