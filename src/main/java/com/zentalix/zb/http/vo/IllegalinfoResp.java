package com.zentalix.zb.http.vo;

/**
 * Response carrying one location string, exposed read-only.
 */
public class IllegalinfoResp extends Resp {
	private String location;
	public String getLocation() {
		return location;
	}
}
