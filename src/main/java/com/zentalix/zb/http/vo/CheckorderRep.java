/*
 * Builds the search_orders request XML for one vehicle. The car code, engine number and car number
 * come from the setters, and the order status starts at "1". The request element carries a
 * timestamp from DateUtil and an auth attribute made from the inherited getUsername and
 * getPassword joined by a colon and passed through Base64Util.getBASE64.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class CheckorderRep extends Req{
	/**
	 * Defaults to "1", so the orderstatus element is filled even when setOrderstatus is never
	 * called.
	 */
	private String orderstatus = "1";
	private String carcode;
	private String carengine;
	private String carnumber;
	
	
	public String getOrderstatus() {
		return orderstatus;
	}

	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}

	public String getCarcode() {
		return carcode;
	}

	public void setCarcode(String carcode) {
		this.carcode = carcode;
	}

	public String getCarengine() {
		return carengine;
	}

	public void setCarengine(String carengine) {
		this.carengine = carengine;
	}

	public String getCarnumber() {
		return carnumber;
	}

	public void setCarnumber(String carnumber) {
		this.carnumber = carnumber;
	}

	@Override
	public String getReqXml() {
		// Fields are inserted as they stand, so an unset carcode, carengine or carnumber is
		// written as the text null.
		String reqXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"search_orders\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">"
				+ "\n\t<carcode>"+carcode+"</carcode>"
				+ "\n\t<carengine>"+carengine+"</carengine>"
				+ "\n\t<carnumber>"+carnumber+"</carnumber>"
				+ "\n\t<orderstatus>"+orderstatus+"</orderstatus>"
				+ "\n</request>";
		return reqXml;
	}
}
