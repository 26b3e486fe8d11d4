/*
 * Builds the v2platformnotice request XML, which takes a lasttime string in place of the sequence
 * id used by PlatformnoticeReq. Each call to getReqXml reads a new timestamp, so two calls can
 * give different XML.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class PlatformnoticeV2Req extends Req {
	private String appid;
	private String lasttime;
    /**
     * Unlike PlatformnoticeReq, level here is a primitive int, so an unset level is sent as 0 and
     * not as null.
     */
    private  int level;
	@Override
	public String getReqXml(){
		// lasttime and appid are inserted verbatim, and a null one is written as the text null.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
									"<request func=\"v2platformnotice\" timestamp=\"" + DateUtil.getTimestamp() + "\" auth=\"" + Base64Util.getBASE64(getUsername() + ":" + getPassword()) + "\">\n" +
									"\t<lasttime>"+lasttime+"</lasttime>\n" +
									"\t<level>"+level+"</level>\n" +
									"\t<appid>"+appid+"</appid>\n" +
									"</request>";
		return commandXml;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getLasttime() {
		return lasttime;
	}
	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}
}
