/*
 * Builds a paged userlinklist request that filters contacts by school group, keyword and user
 * type. getReqXml appends each element in a fixed order with a StringBuilder. It leaves a numeric
 * filter empty when it is negative, and it trims the key.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class UserlinkInfoReq  extends Req{
	/**
	 * Paging starts at page 1 with 50 entries per page unless the setters change it; neither value
	 * is range-checked.
	 */
	private int pageno = 1;
	private int pagesize = 50;
	private String key;
	private int schoolgroupid;
	private int usertype;
	
	@Override
	public String getReqXml() {
		
		String commandXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
		
		.append("\n<request func=\"userlinklist\" ")
		.append("timestamp=\"").append(DateUtil.getTimestamp()).append("\" ")
		.append("auth=\"").append(Base64Util.getBASE64(getUsername()+":"+getPassword())).append("\">")
		.append("\n	<schoolgroupid>").append(schoolgroupid<0?"":schoolgroupid).append("</schoolgroupid>")
		.append("\n	<key>").append(key==null?"":key.trim()).append("</key>")
		.append("\n	<usertype>").append(usertype<0?"":usertype).append("</usertype>")
		.append("\n	<pageno>").append(pageno).append("</pageno>")
		.append("\n	<pagesize>").append(pagesize).append("</pagesize>")
		.append("\n</request>").toString();
		return commandXml;
	}
	public int getSchoolgroupid() {
		return schoolgroupid;
	}
	public void setSchoolgroupid(int schoolgroupid) {
		this.schoolgroupid = schoolgroupid;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public int getUsertype() {
		return usertype;
	}
	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}
	public int getPageno() {
		return pageno;
	}
	public void setPageno(int pageno) {
		this.pageno = pageno;
	}
	public int getPagesize() {
		return pagesize;
	}
	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}


}
