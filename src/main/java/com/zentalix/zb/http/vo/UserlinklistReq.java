/*
 * Builds a paged userlinklist contact query. Unlike UserlinkInfoReq, it writes schoolgroupid and
 * usertype as raw ints, including 0 or negative values, and it passes the key through
 * StringUtil.trimNull.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

public class UserlinklistReq extends Req{
	/**
	 * Page 1 with 100 entries applies until setPageno or setPagesize is called; values are sent
	 * unchecked.
	 */
	private int pageno = 1;
	private int pagesize = 100;
	private String key;
	private int schoolgroupid;
	private int usertype;
	
	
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
	@Override
	public String getReqXml() {
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
		+"\n<request func=\"userlinklist\" "
		+ "timestamp=\""+DateUtil.getTimestamp()+"\" "
		+ "auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">"
		+"\n	<schoolgroupid>"+schoolgroupid+"</schoolgroupid>"
		+"\n	<key>"+StringUtil.trimNull(key)+"</key>"
		+"\n	<usertype>"+usertype+"</usertype>"
		+"\n	<pageno>"+pageno+"</pageno>"
		+"\n	<pagesize>"+pagesize+"</pagesize>" 
		+"\n</request>";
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


}
