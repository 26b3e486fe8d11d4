/*
 * Device-list request whose XML carries a timestamp, an auth attribute holding Base64 of
 * username:password, and one opcode element.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class DevicelistReq extends Req {
	private String opcode;
	public void setOpcode(String opcode) {
		this.opcode = opcode;
	}

	@Override
	public String getReqXml() {
		// A null opcode is stored back as the empty string, giving an empty opcode element.
		opcode=opcode==null?"":opcode;
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"devicelist\" timestamp=\""+DateUtil.getTimestamp()+ "\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"
				+"\t<opcode>"+opcode+"</opcode>\n"
			    +"</request>";
		return commandXml;
	}

}
