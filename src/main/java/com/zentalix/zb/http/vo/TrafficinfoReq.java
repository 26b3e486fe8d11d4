/*
 * Builds trafficinfo query requests filtered by app id, date range and type id, in two XML forms
 * that share the same fields. getReqXml passes each string filter through StringUtil.trimNull and
 * encodes the auth attribute. getOldReqXml writes the same elements from the raw fields, with the
 * credentials joined by a colon. Either method reads whatever the setters last stored.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

public class TrafficinfoReq extends Req {
	private String appid;
	private String startdate;
	private String enddate;
	private int typeid;

	@Override
	public String getReqXml() {
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "\n	<request func=\"trafficinfo\" timestamp=\""+DateUtil.getTimestamp()+"\" "
				+ "auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">"
				+ "\n	<appid>"+StringUtil.trimNull(appid)+"</appid>"
				+ "\n	<startdate>"+StringUtil.trimNull(startdate)+"</startdate>"
				+ "\n	<enddate>"+StringUtil.trimNull(enddate)+"</enddate>"
				+ "\n	<typeid>"+typeid+"</typeid>"
				+ "\n</request>";
		return commandXml;
	}
	/**
	 * 旧格式: 不做空值处理, auth 不经 Base64 编码
	 * @return
	 */
	public String getOldReqXml(){
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "\n	<request func=\"trafficinfo\" timestamp=\""+DateUtil.getTimestamp()+"\" "
				+ "auth=\""+getUsername()+":"+getPassword()+"\">"
				+ "\n	<appid>"+appid+"</appid>"
				+ "\n	<startdate>"+startdate+"</startdate>"
				+ "\n	<enddate>"+enddate+"</enddate>"
				+ "\n	<typeid>"+typeid+"</typeid>"
				+ "\n</request>";
		return commandXml;
	}
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getStartdate() {
		return startdate;
	}
	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}
	public String getEnddate() {
		return enddate;
	}
	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}
	public int getTypeid() {
		return typeid;
	}
	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}
	

}
