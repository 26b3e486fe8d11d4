/*
 * Plain holder for one request, which implements ITask. Callers fill it through setters, as
 * ReqService does, and then hand it to the services queue; executors read it through the ITask
 * getters.
 */
package com.zentalix.zb.http.services;

import com.zentalix.zb.http.api.HttpClientI;
import com.zentalix.zb.http.api.MessageCallbackI;
import com.zentalix.zb.http.vo.Req;

public class Task implements ITask {
	private String cmd;
	private Req reqVo;
	private HttpClientI httpClient;
	/**
	 * Receives the Response after the command has run; it stays null unless it is set.
	 */
	private MessageCallbackI handler;
	
	/**
	 * Default timeout returned by getTimeout unless setTimeout replaces it.
	 */
	private int timeout = 50000;
	
	@Override
	public String getCmd() {
		return cmd;
	}
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	@Override
	public Req getReqVo() {
		return reqVo;
	}
	public void setReqVo(Req reqVo) {
		this.reqVo = reqVo;
	}
	@Override
	public MessageCallbackI getHandler() {
		return handler;
	}
	public void setHandler(MessageCallbackI handler) {
		this.handler = handler;
	}
	@Override
	public HttpClientI getHttpClient() {
		return httpClient;
	}
	public void setHttpClient(HttpClientI httpClient) {
		this.httpClient = httpClient;
	}
	@Override
	public int getTimeout() {
		return timeout;
	}
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
}
