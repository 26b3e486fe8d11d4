/*
 * Builds a paged devicelist request XML from a status, page number and page size. The request
 * element is signed with the inherited username and password and stamped with DateUtil's
 * timestamp.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class G3DevicelistReq extends Req{
	/**
	 * With no setters called, a request sends status 0, pageno 1 and pagesize 1000.
	 */
	private int status = 0;
	private int pageno = 1;
	private int pagesize = 1000;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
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
	@Override
	public String getReqXml() {
		// The ints are written as decimal text; no range check is applied, so a zero or negative
		// page value is sent as given.
		String devicelist = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"devicelist\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">"
				+ "\n\t<status>"+status+"</status>"
				+ "\n\t<pageno>"+pageno+"</pageno>"
				+ "\n\t<pagesize>"+pagesize+"</pagesize>"
				+ "\n</request>";
		return devicelist;
	}
}
