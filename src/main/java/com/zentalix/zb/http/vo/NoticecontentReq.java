/*
 * Builds the noticecontent request XML with the id of one notice in an id element, plus a
 * timestamp and the Base64 username:password auth attribute.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

/**
 * 获得通知信息列表
 *
 */
public class NoticecontentReq extends Req {
	private Integer id;
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	@Override
	public String getReqXml() {
		// id is an Integer, so a request built before setId is called sends the text null.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"noticecontent\" timestamp=\""+DateUtil.getTimestamp()+ "\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"
				+"\t<id>"+id+"</id>\n"
			    +"</request>";
		return commandXml;
	}
	
   
}
