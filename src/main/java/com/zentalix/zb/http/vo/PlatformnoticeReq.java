/*
 * Builds the platformnotice request XML from appid, last_seqid and level, which are set through
 * setters before getReqXml is called. The result also carries a fresh timestamp and the Base64
 * username:password auth.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class PlatformnoticeReq extends Req {
	private String appid;
	/**
	 * last_seqid and level are boxed Integers, so if they are never set they are written as the
	 * text null rather than 0.
	 */
	private Integer last_seqid;
    private Integer level;
	
	@Override
	public String getReqXml(){
		// The elements are written in the order last_seqid, level, appid, which differs from the
		// field order.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
									"<request func=\"platformnotice\" timestamp=\"" + DateUtil.getTimestamp() + "\" auth=\"" + Base64Util.getBASE64(getUsername() + ":" + getPassword()) + "\">\n" +
									"\t<last_seqid>"+last_seqid+"</last_seqid>\n" +
									"\t<level>"+level+"</level>\n" +
									"\t<appid>"+appid+"</appid>\n" +
									"</request>";
		return commandXml;
	}
	public Integer getLast_seqid() {
		return last_seqid;
	}
	public void setLast_seqid(Integer last_seqid) {
		this.last_seqid = last_seqid;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
}
