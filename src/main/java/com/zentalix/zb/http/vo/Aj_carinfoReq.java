/*
 * Builds an aj_carinfo request from a plate number, plate type and engine number. Each value is
 * escaped and wrapped in its own element under an auth attribute made from the inherited username
 * and password.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

/**
 * 车辆的年检状态接口
 */
public class Aj_carinfoReq extends Req {
	@Override
	public String getReqXml() {
		// The elements appear in a fixed order: carnumber, carnumbertype, enginenumber. A field
		// left null is still handed to StringUtil.escapeXml, so what appears for it depends on
		// that method.
		String reqXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"aj_carinfo\" timestamp=\""
				+ DateUtil.getTimestamp()
				+ "\" auth=\""
				+ Base64Util.getBASE64(getUsername() + ":" + getPassword())
				+ "\">\n"
				+ "	<carnumber>"
				+ StringUtil.escapeXml(carnumber)
				+ "</carnumber>\n"
				+ "	<carnumbertype>"
				+ StringUtil.escapeXml(carnumbertype)
				+ "</carnumbertype>\n"
				+ "	<enginenumber>"
				+ StringUtil.escapeXml(enginenumber)
				+ "</enginenumber>\n" + "</request>";
		return reqXml;
	}

	private String carnumber; // 车牌号
	private String carnumbertype;// 车牌的类型

	private String enginenumber;// 车辆的发动机号

	public String getCarnumber() {
		return carnumber;
	}

	public void setCarnumber(String carnumber) {
		this.carnumber = carnumber;
	}

	public String getCarnumbertype() {
		return carnumbertype;
	}

	public void setCarnumbertype(String carnumbertype) {
		this.carnumbertype = carnumbertype;
	}

	public String getEnginenumber() {
		return enginenumber;
	}

	public void setEnginenumber(String enginenumber) {
		this.enginenumber = enginenumber;
	}

}
