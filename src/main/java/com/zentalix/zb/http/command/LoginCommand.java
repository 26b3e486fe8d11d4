/*
 * Sends the login request built from the task's LoginReq through the task's HTTP client, logging
 * before the request is built and after the client returns. It then gives the Response, created
 * with a LoginResponseXmlHandler, to the task's callback.
 */
package com.zentalix.zb.http.command;

import com.zentalix.zb.http.api.Request;
import com.zentalix.zb.http.api.Response;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.LoginReq;
import com.zentalix.zb.http.xmlhandler.LoginResponseXmlHandler;
import com.zentalix.zb.util.LogUtil;

public class LoginCommand extends Command {

	
public LoginCommand(Task task){
		super(task);
	}
	
	@Override
	public void startExecute() throws Exception {
		
		
		LogUtil.info(LoginCommand.class, "LoginCommand startExecute........" );
		LoginReq  reqVo = (LoginReq) task.getReqVo();
		Request request = new Request();
		request.setReqVo(reqVo);
		request.setAccessUrl(reqVo.getAccessUrl());
		request.setCommand(task.getCmd());
		request.setData(reqVo.getReqXml());
		
		Response  resp  = new Response( new LoginResponseXmlHandler());
		task.getHttpClient().doAction(request, resp);
		
		// Logged only when doAction returns normally; an exception skips both this log line and
		// the callback.
		LogUtil.info(LoginCommand.class, "task.getHttpClient().doAction(request , resp) ok..... " );
		task.getHandler().callback(resp);
		
	}
	
	
}
