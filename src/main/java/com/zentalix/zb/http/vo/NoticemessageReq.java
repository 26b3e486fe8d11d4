/*
 * Builds the noticemessage request XML for one device, with a timestamp and the Base64
 * username:password auth attribute.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

/**
 * 判断是否有未读的报警信息和该设别的历史报警信息
 *
 */
public class NoticemessageReq extends Req {
	private String deviceid;

	public String getDeviceid() {
		return deviceid;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	@Override
	public String getReqXml() {
		// The deviceid field is sent under the element name deviceseqid, and a null value appears
		// as the text null.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"noticemessage\" timestamp=\""+DateUtil.getTimestamp()+ "\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"
				+"<deviceseqid>"+deviceid+"</deviceseqid>\n"
			    +"</request>";
		return commandXml;
	}
	
   
}
