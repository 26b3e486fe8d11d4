/*
 * Builds the setautopayment request XML, carrying the single isautopayment value alongside a
 * timestamp and an auth attribute built from the inherited username and password.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

/**
 * 首页业务 请求参数VO 设置校讯通续费状态
 */
public class SetAutoPaymentReq extends Req{

	/**
	 * Inserted as given, so leaving it unset writes the text null into the element.
	 */
	private String isautopayment;

	@Override
	public String getReqXml() {
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+"\n<request func=\"setautopayment\" timestamp=\""+DateUtil.getTimestamp()+"\""
				+" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">"
				+"\n<isautopayment>"+isautopayment+"</isautopayment>"
				+"\n</request> ";
		return commandXml;
	}

	public String getIsautopayment() {
		return isautopayment;
	}

	public void setIsautopayment(String isautopayment) {
		this.isautopayment = isautopayment;
	}
	
	
	
}
