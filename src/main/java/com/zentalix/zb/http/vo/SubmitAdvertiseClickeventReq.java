/*
 * Builds the submitadvertiseclickevent request, which reports a click on one advertisement by its
 * sequence id. Its auth attribute encodes the inherited DEFAULT_AUTH constant instead of the
 * caller's username and password.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

/**
 * 首页业务 请求参数VO
 * 
 */
public class SubmitAdvertiseClickeventReq extends Req {

	/**
	 * An int, so it is written as 0 when never set.
	 */
	private int advertiseseqid;
	private String account;

	@Override
	public String getReqXml() {
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "\n	<request func=\"submitadvertiseclickevent\" timestamp=\""+DateUtil.getTimestamp()+"\" "
				+ "auth=\""+Base64Util.getBASE64(DEFAULT_AUTH)+"\">"
				+ "\n	<advertiseseqid>"+advertiseseqid+"</advertiseseqid>"
				+ "\n</request>";
		return commandXml;
	}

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
