/*
 * Reports one advertisement click by sending its advertiseseqid in a submitadvertiseclickevent
 * request, with auth taken from the inherited username and password.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

/**
 * 广告点击数统计
 */
public class AdvertiseClickEventReq extends Req {
	@Override
	public String getReqXml() {
		// The id is an int, so it prints as plain digits and needs no escaping. For example, 42
		// becomes the element advertiseseqid containing 42, and an unset id sends 0.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
				"	<request func=\"submitadvertiseclickevent\" timestamp=\""+DateUtil.getTimestamp()+"\"" +
				" auth=\""+Base64Util.getBASE64(getUsername() + ":" + getPassword())+"\">\n" +
					"\t<advertiseseqid>"+advertiseseqid+"</advertiseseqid>\n" +
				"</request>";
		return commandXml;
	}
	private int advertiseseqid; 
	private String account;
	
	
	
	public int getAdvertiseseqid() {
		return advertiseseqid;
	}
	public void setAdvertiseseqid(int advertiseseqid) {
		this.advertiseseqid = advertiseseqid;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}


}
