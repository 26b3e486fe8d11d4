/*
 * Holds one outgoing call's endpoint URL, command name, serialized body, timeout and the request
 * object it was built from; command and request object have setters only.
 */
package com.zentalix.zb.http.api;

import com.zentalix.zb.http.vo.Req;

public class Request {
	private String accessUrl;
	private String command;
	private String data;
	private int timeout;
	private Req reqVo;

	public String getAccessUrl() {
		return accessUrl;
	}
	public void setAccessUrl(String accessUrl) {
		this.accessUrl = accessUrl;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public int getTimeout() {
		return timeout;
	}
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	public void setReqVo(Req reqVo) {
		this.reqVo = reqVo;
	}

}
