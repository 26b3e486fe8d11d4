/*
 * Builds a bindimei request holding a new password and an IMEI. Both are escaped and sit under an
 * auth attribute made from the current username and password.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

/**
 * 修改密码接口
 */
public class BindimeiReq  extends Req{
	private String imei;
	private String newpassword;
	@Override
	public String getReqXml() {
		// newpassword is written before imei. Auth still uses the inherited password, not
		// newpassword, so the old password must still be set when this is called.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<request func=\"bindimei\" timestamp=\""+DateUtil.getTimestamp()+"\" " +
		"auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"+
		"	<newpassword>"+StringUtil.escapeXml(newpassword)+"</newpassword>\n"+
		"	<imei>"+StringUtil.escapeXml(imei)+"</imei>\n"+
		"</request>";
		return commandXml;
	}
	public String getImei() {
		return imei;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public String getNewpassword() {
		return newpassword;
	}
	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}

}
