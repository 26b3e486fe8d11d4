/*
 * Builds the querycontent request XML from an integer id and type, inside the standard request
 * element with a timestamp and Base64 auth.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class QuerycontentReq extends Req {
	private int id;
	private int type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String getReqXml() {
		// Both values are ints, so one left unset is sent as 0; for example, id 12 and type 3 give
		// <id>12</id> followed by <type>3</type>.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"querycontent\" timestamp=\"" + DateUtil.getTimestamp() + "\" auth=\""
				+ Base64Util.getBASE64(getUsername() + ":" + getPassword()) + "\">\n" + "<id>" + id + "</id>\n"
				+ "<type>" + type + "</type>\n" + "</request>";
		return commandXml;
	}

}
