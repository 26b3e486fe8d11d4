/*
 * Builds an aj_licenseinfo request carrying a license number and a sequence id, each escaped,
 * under an auth attribute made from the inherited username and password.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

/**
 * 驾驶证年检接口
 */
public class Aj_licenseinfoReq extends Req {
	@Override
	public String getReqXml() {
		// The tag names are literal strings spelled the same as the fields, so renaming a Java
		// field leaves the XML unchanged unless the string is edited too.
		String reqXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"aj_licenseinfo\" timestamp=\""
				+ DateUtil.getTimestamp()
				+ "\" auth=\""
				+ Base64Util.getBASE64(getUsername() + ":" + getPassword())
				+ "\">\n"
				+ "	<liceneseNumber>"
				+ StringUtil.escapeXml(liceneseNumber)
				+ "</liceneseNumber>\n"
				+ "	<liceneseSeqid>"
				+ StringUtil.escapeXml(liceneseSeqid)
				+ "</liceneseSeqid>\n" + "</request>";
		return reqXml;
	}

	private String liceneseNumber; // 驾驶证或行驶证的号码
	private String liceneseSeqid;// 序列号

	public String getLiceneseNumber() {
		return liceneseNumber;
	}

	public void setLiceneseNumber(String liceneseNumber) {
		this.liceneseNumber = liceneseNumber;
	}

	public String getLiceneseSeqid() {
		return liceneseSeqid;
	}

	public void setLiceneseSeqid(String liceneseSeqid) {
		this.liceneseSeqid = liceneseSeqid;
	}

}
