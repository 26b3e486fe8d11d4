/*
 * Builds the getbaseinfo request XML for a system id. The system id appears both in the systemid
 * element and as the user part of the auth value, which pairs it with a fixed password string.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class GetbaseinfoReq extends Req{
	private String systemid;

	public String getSystemid() {
		return systemid;
	}

	public void setSystemid(String systemid) {
		this.systemid = systemid;
	}

	@Override
	public String getReqXml() {
		// Auth depends on systemid, so setSystemid must be called before getReqXml for the
		// signature to match the element.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"getbaseinfo\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(systemid+":YOUR_SYSTEM_PASSWORD")+"\">"
				+ "\n\t<systemid>"+systemid+"</systemid>"
				+ "\n</request>";
		return commandXml;
	}
}
