/*
 * Builds the editpwd request XML with a timestamp and an auth attribute taken from the current
 * username and password, while the account and new password are XML-escaped.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

public class EditPwdReq extends Req {
	private String newpassword;
	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}

	@Override
	public String getReqXml() {
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"editpwd\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">"
				+ "\n\t<account>"+StringUtil.escapeXml(getUsername())+"</account>"
				+ "\n\t<newpassword>"+StringUtil.escapeXml(newpassword)+"</newpassword>"
				+ "\n</request>";
		return commandXml;
	}
}
