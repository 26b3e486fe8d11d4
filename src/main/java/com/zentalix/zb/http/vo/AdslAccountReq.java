/*
 * Wraps one ADSL account in a sumbitadslaccount request, with auth built from fixed string
 * literals rather than the inherited credentials.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

/**
 * 根据adsl账号获取基本的用户信息
 */
public class AdslAccountReq extends Req {
	@Override
	public String getReqXml() {
		// The func value must stay exactly as written, since it is sent as-is.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<request func=\"sumbitadslaccount\" timestamp=\""
				+ DateUtil.getTimestamp()
				+ "\" auth=\""
				+ Base64Util.getBASE64("APP_USER_PLACEHOLDER" + ":" + "APP_PASSWORD_PLACEHOLDER") + "\">\n"+
						"	<adslaccount>" + StringUtil.escapeXml(adsaccount) + "</adslaccount>\n"+ "</request>";
		return commandXml;
	}
	
	
	/**
	 * Stored as adsaccount but written into the adslaccount element.
	 */
	private String adsaccount;
	public String getAdsaccount() {
		return adsaccount;
	}
	public void setAdsaccount(String adsaccount) {
		this.adsaccount = adsaccount;
	}

}
