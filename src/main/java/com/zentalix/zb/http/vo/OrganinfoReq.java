/*
 * Builds the organinfo request XML for one group id, wrapped in the same timestamped,
 * Base64-authenticated request element as the other Req subclasses.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class OrganinfoReq extends Req {
	
	private String groupid;
    
	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	@Override
	public String getReqXml(){
		// groupid is concatenated as-is, so an unset value is written as the text null inside the
		// groupid element.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
									"<request func=\"organinfo\" timestamp=\"" + DateUtil.getTimestamp() + "\" auth=\"" + Base64Util.getBASE64(getUsername() + ":" + getPassword()) + "\">\n" +
							 				"<groupid >" + groupid+ "</groupid>\n" +
							 		"</request>";
		return commandXml;
	}
	
   
}
