/*
 * Collects a vehicle's plate, frame and engine numbers and renders them as a
 * search_violate_regulations request XML. Only those three values are filled in; the owner, date,
 * batch, data source and other elements go out empty, and entirequery is fixed at 1.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class IllegalinfoReq extends Req {
	//车牌号码:京ABC125
    private String carnumber;
    //车架号：CB034DE05
    private String carcode;
    //发动机号码： 9V35I9U0VG099IW0
    private String enginenumber;
    //账户
    private String account;
	@Override
	public String getReqXml() {
		// Values are concatenated unchanged, so a field that was never set appears as the text
		// null in its element.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"search_violate_regulations\" timestamp=\""+DateUtil.getTimestamp()+ "\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"
				+"\t<carnumber>"+carnumber+"</carnumber>\n"
				+"\t<carcode>"+carcode+"</carcode>\n"
				+"\t<cardrivenumber>"+enginenumber+"</cardrivenumber>\n"
				+"\t<carowner></carowner>\n"
				+"\t<begindate></begindate>\n"
				+"\t<enddate></enddate>\n"
				+"\t<entirequery>1</entirequery>\n"
				+"\t<batch></batch>\n"
				+"\t<datasourceid></datasourceid>\n"
				+"\t<other></other>\n"
			    +"</request>";
		return commandXml;
	}
	/**
	 * The account value is kept only through this getter and setter; getReqXml does not write it
	 * into the request.
	 */
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getCarnumber() {
		return carnumber;
	}
	public void setCarnumber(String carnumber) {
		this.carnumber = carnumber;
	}
	public String getCarcode() {
		return carcode;
	}
	public void setCarcode(String carcode) {
		this.carcode = carcode;
	}
	public String getEnginenumber() {
		return enginenumber;
	}
	public void setEnginenumber(String enginenumber) {
		this.enginenumber = enginenumber;
	}

	
	
}
