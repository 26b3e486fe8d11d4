/*
 * Builds the getphonenumber request XML as a request element with no children. Its auth value
 * comes from a fixed string rather than the inherited credentials.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class GetphonenumberReq extends Req{
	private String usernumber;

	@Override
	public String getReqXml() {
		// Only the timestamp attribute changes between calls; the auth value is fixed.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"getphonenumber\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64("YOUR_SYSTEM_USER:YOUR_SYSTEM_PASSWORD")+"\">"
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
