/*
 * Builds the getmyinfo request XML with no child elements. Its auth value comes from
 * GetPwdAuthoUtil, which combines a random code, the user number and the same timestamp that is
 * written into the timestamp attribute.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.GetPwdAuthoUtil;

public class GetmyinfoReq extends Req{

	private String usernumber;

	@Override
	public String getReqXml() {
		// The timestamp is read once and reused, so the attribute and the value fed into getAutho
		// are identical.
		String timestamp = DateUtil.getTimestamp();
		// A new random code is drawn on every call, so successive calls produce different auth
		// values.
		String randomcode = GetPwdAuthoUtil.getRandomCode(8);
		String authoInfo = GetPwdAuthoUtil.getAutho(randomcode,usernumber,timestamp);
		
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"getmyinfo\" timestamp=\""+timestamp+"\" auth=\""+authoInfo+"\">"
				+ "\n</request>";
		return commandXml;
	}

	public String getUsernumber() {
		return usernumber;
	}

	public void setUsernumber(String usernumber) {
		this.usernumber = usernumber;
	}
}
