/*
 * Serializable base of response objects; info starts as the empty string rather than null.
 */
package com.zentalix.zb.http.vo;

import java.io.Serializable;

public class Resp implements Serializable {
	private static final long serialVersionUID = 1L;
	private String info = "";

	public String getInfo() {
		return info;
	}

}
