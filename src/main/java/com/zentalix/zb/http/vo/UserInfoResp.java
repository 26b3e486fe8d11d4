/*
 * User profile reply filled through setters. Strings cover name, number, registration date,
 * address, city, email, birthday, cash_balance, grant_balance, istopaccount, isautopayment and
 * alias; the ints type, sex, isptz and deviceAlertControl stay 0 until set.
 */
package com.zentalix.zb.http.vo;

public class UserInfoResp extends Resp {
	private String name;
	private String usernumber;
	private int type;
	private String reg_date;
	private String address;
	private String city;
	private String email;
	private String birthday;
	private int sex;
	private int isptz;
	private int deviceAlertControl;
	/**
	 * Balances are kept as text; no numeric conversion happens here.
	 */
	private String cash_balance;
	private String grant_balance;
	private String istopaccount;
	private String isautopayment;
	private String alias;
	public void setName(String name) {
		this.name = name;
	}
	public void setUsernumber(String usernumber) {
		this.usernumber = usernumber;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setReg_date(String reg_date) {
		this.reg_date = reg_date;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setIsptz(int isptz) {
		this.isptz = isptz;
	}
	public void setDeviceAlertControl(int deviceAlertControl) {
		this.deviceAlertControl = deviceAlertControl;
	}
	public void setCash_balance(String cash_balance) {
		this.cash_balance = cash_balance;
	}
	public void setGrant_balance(String grant_balance) {
		this.grant_balance = grant_balance;
	}
	public void setIstopaccount(String istopaccount) {
		this.istopaccount = istopaccount;
	}
	public void setIsautopayment(String isautopayment) {
		this.isautopayment = isautopayment;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
}
