/*
 * Reply holding a password string alongside Resp's info text.
 */
package com.zentalix.zb.http.vo;

public class FindPwdResp extends Resp {
	private String password;
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
}
