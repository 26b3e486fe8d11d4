/*
 * Maps each request command to a wire name that is the constant's own name in lowercase. HttpCmd
 * is the capitalized counterpart with more entries.
 */
package com.zentalix.zb.defaulted.constant;

public enum CopyOfHttpCmd {
	getbaseinfo("getbaseinfo"),
	login("login"),
	productlist("productlist"),
	grouplist("grouplist"),
	devicelist("devicelist"),
	mediaserverList("mediaserverList"),
	querynotice("querynotice"),
	querycontent("querycontent"),
	organinfo("organinfo"),
	organcontent("organcontent"),
	reportbits("reportbits"),
	reportactiveuser("reportactiveuser"),

	getversion("getversion"),
	editpwd("editpwd"),
	findpwd("findpwd"),

	validcode("validcode"),

	lastalert("lastalert"),
	historyalert("historyalert"),
	userinfo("userinfo"),

	noticemessage("noticemessage"),
	
	
	
	
	reguser("reguser"),
	//提交运营商帐号密码
	sumbitadslaccount("sumbitadslaccount");
	private String value;

	/**
	 * Stores the wire name; getValue returns it unchanged.
	 */
	private CopyOfHttpCmd(String _value) {
		value = _value;
	}

	public String getValue() {
		return value;
	}

}
