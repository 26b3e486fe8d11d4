/*
 * Holds the filters for a history alert query (device, date range, keyword and paging) and renders
 * them as the historyalert request XML. getReqXml reads the text fields through
 * StringUtil.trimNull and takes the page number from getPageon, so the page is clamped to at least
 * 1 whenever the XML is built.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

public class HistoryAlertReq extends Req {
	/**
	 *设备编号
	 */
    private String deviceid;
    /**
     * 开始日期
     */
    private String s_date;
    /**
     * 结束日期
     */
    private String e_date;
    /**
     * 关键词
     */
    private String key;
    /**
     * 页码
     */
    private int pageon;
    /**
     * 每页条数
     */
    private int pagesize;
	public String getDeviceid() {
		return deviceid;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
	public String getS_date() {
		return s_date;
	}
	public void setS_date(String s_date) {
		this.s_date = s_date;
	}
	public String getE_date() {
		return e_date;
	}
	public void setE_date(String e_date) {
		this.e_date = e_date;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public int getPageon() {
		// A page number of zero or below, including the unset default 0, is stored back as 1; for
		// example, setPageon(-3) followed by getPageon() returns 1 and leaves the field at 1.
		if(pageon<=0){
			pageon=1;
		}
		return pageon;
	}
	public void setPageon(int pageon) {
		this.pageon = pageon;
	}
	public int getPagesize() {
		return pagesize;
	}
	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}


	@Override
	public String getReqXml() {
		// The pageon field is sent under the element name pageno, while pagesize is sent as is, so
		// an unset page size goes out as 0.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"historyalert\" timestamp=\""+DateUtil.getTimestamp()+ "\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"
				+"<deviceid>"+StringUtil.trimNull(deviceid)+"</deviceid>\n"
				+"<s_date>"+StringUtil.trimNull(s_date)+"</s_date>\n"
				+"<e_date>"+StringUtil.trimNull(e_date)+"</e_date>\n"
				+"<key>"+StringUtil.trimNull(key)+"</key>\n"
				+"<pageno>"+getPageon()+"</pageno>\n"
				+"<pagesize>"+pagesize+"</pagesize>\n"
			    +"</request>";
		return commandXml;
	}
	
   
}
