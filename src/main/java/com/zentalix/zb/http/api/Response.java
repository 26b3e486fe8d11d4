/*
 * Holds the outcome of one command: the HTTP status, a carCodeLen string, the Request that
 * produced it and a ResponseXmlHandler chosen for each command. Commands create it with the
 * handler, pass it to HttpClientI.doAction, then hand it to a MessageCallbackI.
 */
package com.zentalix.zb.http.api;

import com.zentalix.zb.http.xmlhandler.ResponseXmlHandler;

public class Response {
	
	protected String  carCodeLen;
	/**
	 * Stays 0 until a status is set.
	 */
	protected int httpRespStatus;
	private Request request;
	private  ResponseXmlHandler xmlHandler;

	public Response(ResponseXmlHandler xmlHandler){
		this.xmlHandler=xmlHandler;
	}
	
	public int getHttpRespStatus() {
		return httpRespStatus;
	}
	public void setHttpRespStatus(int httpRespStatus) {
		this.httpRespStatus = httpRespStatus;
	}
	public ResponseXmlHandler getXmlHandler() {
		return xmlHandler;
	}
	public String getCarCodeLen() {
		return carCodeLen;
	}
	public void setCarCodeLen(String carCodeLen) {
		this.carCodeLen = carCodeLen;
	}
	
	public void setXmlHandler(ResponseXmlHandler xmlHandler) {
		this.xmlHandler = xmlHandler;
	}

	public void setRequest(Request request) {
		this.request = request;
	}

	public Request getRequest() {
		return request;
	}


}
