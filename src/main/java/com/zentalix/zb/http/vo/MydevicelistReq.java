/*
 * Builds the parameterless mydevicelist request XML with only a timestamp and the Base64
 * username:password auth attribute.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

/**
 * 获得我的设备（一级目录）
 *
 */
public class MydevicelistReq extends Req {
	private Integer last_seqid;

	@Override
	public String getReqXml() {
		// Nothing beyond the auth header is sent, so which devices are returned can depend only on
		// the credentials.
		String devicelist = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"mydevicelist\" timestamp=\""+DateUtil.getTimestamp()+ "\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"
			    +"</request>";
		return devicelist;
	}
	
   
}
