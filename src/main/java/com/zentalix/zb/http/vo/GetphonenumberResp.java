/*
 * Reply exposing one phone string through a getter, plus Resp's info.
 */
package com.zentalix.zb.http.vo;

public class GetphonenumberResp extends Resp {
	private String phone;
	public String getPhone() {
		return phone;
	}
}
