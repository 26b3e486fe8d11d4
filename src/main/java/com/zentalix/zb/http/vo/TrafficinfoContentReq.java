/*
 * Builds a trafficinfocontent request for a single traffic info entry, sending the id field as the
 * trafficinfoseqid element.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class TrafficinfoContentReq extends Req {
	/**
	 * A boxed Integer, so an unset id is written as the text null.
	 */
	private Integer id;

	@Override
	public String getReqXml() {
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "\n<request func=\"trafficinfocontent\" "
				+ "timestamp=\""+DateUtil.getTimestamp()+"\" "
				+ "auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">"
				+ "\n	<trafficinfoseqid >"+id+"</trafficinfoseqid >"
				+ "\n</request>";
		return commandXml;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
}
