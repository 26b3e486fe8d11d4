/*
 * Builds the grouplist request XML, sending the spCode field inside an opcode element with a
 * timestamp and the Base64 username:password auth attribute.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class GrouplistReq extends Req {
	private String spCode;
	public String getSpCode() {
		return spCode;
	}
	public void setSpCode(String spCode) {
		this.spCode = spCode;
	}
	
	@Override
	public String getReqXml() {
		// A null spCode is turned into an empty string before use, so the opcode element goes out
		// empty; the field itself is overwritten as a side effect.
		spCode=spCode==null?"":spCode;
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"grouplist\" timestamp=\""+DateUtil.getTimestamp()+ "\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"
				+"\t<opcode>"+spCode+"</opcode>\n"
			    +"</request>";
		return commandXml;
	}

}
