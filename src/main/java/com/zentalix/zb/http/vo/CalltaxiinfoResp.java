/*
 * Holds one company's listing as simple properties. Seven of the fields are strings and updatetime
 * is a java.util.Date, so only that field carries a typed value.
 */
package com.zentalix.zb.http.vo;

import java.util.Date;

public class CalltaxiinfoResp extends Resp {
	private String bringcomplaintstel;
	private String companyname;
	private String hotcount;
	private String imageurl;
	private String note; 
	private String orderon;
	private String phone;
	/**
	 * The only non-String field, so whatever fills this object must supply a Date rather than
	 * text.
	 */
	private Date updatetime;
	
	
	public String getBringcomplaintstel() {
		return bringcomplaintstel;
	}
	public String getCompanyname() {
		return companyname;
	}
	public String getHotcount() {
		return hotcount;
	}
	public String getImageurl() {
		return imageurl;
	}
	public String getNote() {
		return note;
	}
	public String getOrderon() {
		return orderon;
	}
	public String getPhone() {
		return phone;
	}
	/**
	 * Returns the stored Date object itself, so any change a caller makes to it is seen by this
	 * response too.
	 */
	public Date getUpdatetime() {
		return updatetime;
	}
	public void setBringcomplaintstel(String bringcomplaintstel) {
		this.bringcomplaintstel = bringcomplaintstel;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	public void setHotcount(String hotcount) {
		this.hotcount = hotcount;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setOrderon(String orderon) {
		this.orderon = orderon;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
	}
	
	
	
}
