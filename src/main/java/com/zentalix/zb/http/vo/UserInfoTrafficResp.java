/*
 * Traffic user reply: name, number, city, email, adslaccount and authrule as strings; sex and type
 * as ints that stay 0 until set.
 */
package com.zentalix.zb.http.vo;

public class UserInfoTrafficResp extends Resp {
	private String name;
	private String usernumber;
	private String city;
	private String email;
	private int sex;
	private String adslaccount;
	private int type;
	private String authrule;
	public void setName(String name) {
		this.name = name;
	}
	public void setUsernumber(String usernumber) {
		this.usernumber = usernumber;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setAdslaccount(String adslaccount) {
		this.adslaccount = adslaccount;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setAuthrule(String authrule) {
		this.authrule = authrule;
	}
}
