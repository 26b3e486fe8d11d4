/*
 * Builds the schoolgrouplist request XML for one school id, using the same timestamp and Base64
 * username:password header as the other requests.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class SchoolGroupListReq extends Req {

	private String schoolid;

	@Override
	public String getReqXml() {
		// schoolid is inserted without escaping, and if it was never set the element contains the
		// text null.
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"schoolgrouplist\" timestamp=\""
				+ DateUtil.getTimestamp() + "\" auth=\""
				+ Base64Util.getBASE64(getUsername() + ":" + getPassword())
				+ "\">\n" + "<schoolid>" + schoolid + "</schoolid>\n"
				+ "</request>";
		return xml;
	}

	public String getSchoolid() {
		return schoolid;
	}

	public void setSchoolid(String schoolid) {
		this.schoolid = schoolid;
	}

	
}
