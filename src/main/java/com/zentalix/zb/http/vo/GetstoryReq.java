/*
 * Builds the getstory request XML for one media id, signed with the inherited username and
 * password.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class GetstoryReq extends Req{
	/**
	 * An int, so a request built without setMediaid sends mediaid 0.
	 */
	private int mediaid;

	@Override
	public String getReqXml() {
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"getstory\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">"
				+ "\n<mediaid>"+mediaid+"</mediaid>"
				+ "\n</request>";
		return commandXml;
	}

	public int getMediaid() {
		return mediaid;
	}

	public void setMediaid(int mediaid) {
		this.mediaid = mediaid;
	}
	
}
