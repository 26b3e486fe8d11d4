/*
 * Value holder for one item of the mobile client configuration: sequence number, module type,
 * title, location flag, sort order, client module code and web URL. The class only stores these
 * values; nothing here sorts by orderon or chooses between weburl and clientcode.
 */
package com.zentalix.zb.http.vo;

public class MobileclientcfgResp extends Resp{
	//	<typeid>序号</typeid>
	private int typeid;
//	<ModuleType>模块类型(1:表示按钮模块
//	2:表示分割线)</ModuleType>
	private int moduletype;
//	<title>标题</title>
	private String title;
//	<showlocaltion>需要定位的功能(0:表示不需要定位
//	1：表示需要定位)</showlocaltion>
	private int showlocaltion;
//	<orderon>排序号</orderon>
	private int orderon;
//	<clientcode>功能模块客户端编码</clientcode>
	private String clientcode;
//	<weburl>连接地址(连接地址则不执行 clientcode)</weburl>
	private String weburl;
	
	public int getTypeid() {
		return typeid;
	}
	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getOrderon() {
		return orderon;
	}
	public void setOrderon(int orderon) {
		this.orderon = orderon;
	}
	public int getModuletype() {
		return moduletype;
	}
	public void setModuletype(int moduletype) {
		this.moduletype = moduletype;
	}
	public int getShowlocaltion() {
		return showlocaltion;
	}
	public void setShowlocaltion(int showlocaltion) {
		this.showlocaltion = showlocaltion;
	}
	public String getClientcode() {
		return clientcode;
	}
	public void setClientcode(String clientcode) {
		this.clientcode = clientcode;
	}
	public String getWeburl() {
		return weburl;
	}
	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}

	
	
}
