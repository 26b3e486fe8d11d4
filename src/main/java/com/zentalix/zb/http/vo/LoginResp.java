/*
 * Login reply carrying user type, session id and token, filled through setters.
 */
package com.zentalix.zb.http.vo;

public class LoginResp extends Resp {
	private int usertype;
	private String sessionid;
	private String token;
	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
