/*
 * Contract a task gives the executors: command, request object, HTTP client, response callback,
 * and timeout.
 */
package com.zentalix.zb.http.services;

import com.zentalix.zb.http.api.HttpClientI;
import com.zentalix.zb.http.api.MessageCallbackI;
import com.zentalix.zb.http.vo.Req;

public interface ITask {
	String getCmd();
	Req getReqVo();
	HttpClientI getHttpClient();
	MessageCallbackI getHandler();
	int getTimeout();	
}
