/*
 * Reply exposing one password string through a getter, plus Resp's info.
 */
package com.zentalix.zb.http.vo;

public class GetmyinfoResp extends Resp {
	private String password;
	public String getPassword() {
		return password;
	}
}
