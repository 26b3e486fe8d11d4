/*
 * Builds the fixedserver request XML with the app id as its single child. The auth attribute comes
 * from a fixed string rather than the inherited credentials.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class FixedserverReq extends Req{
	private String appID;

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	@Override
	public String getReqXml() {
		// The appID field is written inside a code element, so the tag name differs from the
		// property name.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"fixedserver\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64("YOUR_APP_USER:YOUR_APP_PASSWORD")+"\">"
				+ "\n<code>"+appID+"</code>"
				+ "\n</request>";
		return commandXml;
	}
	
}
