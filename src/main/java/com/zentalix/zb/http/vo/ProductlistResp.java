/*
 * Product entry with code, name, image URL, status, open and cancel keys, SP number, SMS text and
 * description, exposed only through getters. The int status reads 0 and the strings null when not
 * filled.
 */
package com.zentalix.zb.http.vo;

public class ProductlistResp extends Resp {
	private String code;
	private String name;
	private String imgurl;
	private int status;
	private String openkey;
	private String cancelkey;
	private String spnumber;
	private String smscontent;
	private String describe;
	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	public String getImgurl() {
		return imgurl;
	}
	public int getStatus() {
		return status;
	}
	public String getOpenkey() {
		return openkey;
	}
	public String getCancelkey() {
		return cancelkey;
	}
	public String getSpnumber() {
		return spnumber;
	}
	public String getSmscontent() {
		return smscontent;
	}
	public String getDescribe() {
		return describe;
	}
}
