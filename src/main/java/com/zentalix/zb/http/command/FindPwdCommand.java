/*
 * Sends the find-password request from the task's FindPwdReq through the task's HTTP client. It
 * delivers the Response, set up with a FindPwdResponseXmlHandler, to the task's callback.
 */
package com.zentalix.zb.http.command;

import com.zentalix.zb.http.api.Request;
import com.zentalix.zb.http.api.Response;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.FindPwdReq;
import com.zentalix.zb.http.xmlhandler.FindPwdResponseXmlHandler;

public class FindPwdCommand extends Command {
	
	
public FindPwdCommand(Task task){
	super(task);
}

@Override
public void startExecute() throws Exception {
	
	FindPwdReq  reqVo = (FindPwdReq) task.getReqVo();
	Request request = new Request();
	request.setReqVo(reqVo);
	request.setAccessUrl(reqVo.getAccessUrl());
	// The command name comes from the task, while the URL and XML body come from the VO.
	request.setCommand(task.getCmd());
	request.setData(reqVo.getReqXml());
	
	Response  resp  = new Response( new FindPwdResponseXmlHandler());
	task.getHttpClient().doAction(request, resp);
	
	task.getHandler().callback(resp);
	
}



}
