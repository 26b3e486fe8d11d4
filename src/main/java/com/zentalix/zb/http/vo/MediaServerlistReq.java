/*
 * Builds the mediaserverList request. It sends an account element and a usetype element that picks
 * which service address is wanted, with the usual timestamp and Base64 auth attributes.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class MediaServerlistReq extends Req {
	private String account;
	/**
	 * "0"参数可不填 ， 客户端登陆前权限模块调用 webservice 地址， ＂1＂为客户端 主功能模块调用 Webservice 地址，＂2＂供地图模块调用 Webservice 服务地址，＂3＂供点名模块调用 Webservice 服务地址，＂4＂供视讯模块调用 tcp 视频监控地址 ,"5"为视频综合业务ip地址
	 */
	private String usetype = "";
	
	public String getUsetype() {
		return usetype;
	}
	public void setUsetype(String usetype) {
		this.usetype = usetype;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	@Override
	public String getReqXml() {
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"mediaserverList\" timestamp=\""+DateUtil.getTimestamp()+ "\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"
				+"<account>"+account+"</account>\n"
				+"<usetype>"+usetype+"</usetype>\n"
			    +"</request>";
		return commandXml;
	}

	
	
}
