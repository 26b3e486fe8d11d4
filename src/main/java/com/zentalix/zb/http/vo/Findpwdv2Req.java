package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class Findpwdv2Req extends Req{
	private String  account ;
	private String validcode;
	private String newpassword;
	
	
	@Override
	public String getReqXml() {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"findpwdv2\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64("YOUR_APP_USER:YOUR_APP_PASSWORD")+"\">"
				+ "\n\t<account>"+escapeXml(account)+"</account>"
				+ "\n\t<validcode>"+escapeXml(validcode)+"</validcode>"
				+ "\n\t<newpassword>"+escapeXml(newpassword)+"</newpassword>"
				+ "\n</request>";
		return xml;
	}
	private static String escapeXml(Object value) {
		String s = String.valueOf(value);
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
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
