/*
 * Asks for an advertisement list. getReqXml writes the count, the slot id in type, and the escaped
 * appid, under an auth attribute built from fixed literals.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

/**
 * 获取广告列表
 */
public class AdvertiseReq extends Req {
	@Override
	public String getReqXml() {
		// count and type are ints, so they print as digits without escaping and default to 0 when
		// unset. For example, count 5 and type 3 give count element 5 and type element 3.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"advertise\" timestamp=\""
				+ DateUtil.getTimestamp()
				+ "\" auth=\""
				+ Base64Util.getBASE64("APP_USER_PLACEHOLDER" + ":" + "APP_PASSWORD_PLACEHOLDER") + "\">\n"
				+ "	<count>" + count + "</count>\n" +
						"	<type>" + type + "</type>\n" +
						"	<appid>" + StringUtil.escapeXml(appid)
				+ "</appid>\n" + "</request>";

		return commandXml;
	}

	private int count;
	private int type;	//广告位id
	private String appid;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

}
