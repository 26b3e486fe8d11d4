/*
 * Builds a validcodelogin request carrying an account, a validcode value and an imei. The client
 * type is fixed to ANDROID, and the auth attribute is encoded from a fixed credential string.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

/**
 * 首页业务 请求参数VO 验证码登录服务
 * 
 */
public class ValidcodeloginReq extends Req {

	private String account;
	private String validcode;
	/**
	 * Starts as "" rather than null, so a request built without setImei sends an empty imei
	 * element instead of the text null. The account and validcode fields have no such default.
	 */
	private String imei="";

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

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	@Override
	public String getReqXml() {
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "\n<request func=\"validcodelogin\" timestamp=\""+DateUtil.getTimestamp()+"\" "
				+ "auth=\""+Base64Util.getBASE64("YOUR_APP_ID:YOUR_APP_SECRET")+"\">"
				+ "\n<account>"+account+"</account>"
				+ "\n<validcode>"+validcode+"</validcode>"
				+ "\n<clienttype>ANDROID</clienttype>"
				+ "\n<imei>"+imei+"</imei>"
				+ "\n</request>";
		return commandXml;
	}

}
