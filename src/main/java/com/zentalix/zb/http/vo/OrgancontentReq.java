/*
 * Builds the organcontent request XML for a single integer id, inside the request element that
 * carries a fresh timestamp and Base64 username:password auth.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class OrgancontentReq extends Req {
	private int id;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	@Override
	public String getReqXml(){
		// id is an int, so a request built without setId sends <id>0</id>.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<request func=\"organcontent\" timestamp=\"" + DateUtil.getTimestamp() + "\" auth=\"" + Base64Util.getBASE64(getUsername() + ":" + getPassword()) + "\">\n<id>"+ id +"</id>\n</request>";
		return commandXml;
	}
}
