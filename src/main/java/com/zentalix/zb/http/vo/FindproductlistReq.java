/*
 * Builds the findproductlist request XML with province and operators as child elements. The
 * request element carries DateUtil's timestamp and an auth value from the inherited username and
 * password passed through Base64Util.getBASE64.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class FindproductlistReq extends Req{
	private String province;
	private String operators;

	@Override
	public String getReqXml() {
		// Both values go in unchanged, so an unset province or operators field is written as the
		// text null.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"findproductlist\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">"
				+ "\n\t<province>"+province+"</province>"
				+ "\n\t<operators>"+operators+"</operators>"
				+ "\n</request>";
		return commandXml;
	}

	public String getOperators() {
		return operators;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
