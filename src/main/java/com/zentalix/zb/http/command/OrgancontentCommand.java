/*
 * Runs the organization content request from the task's OrgancontentReq. The task's HTTP client
 * fills a Response holding an OrgancontentResponseXmlHandler, which the task's callback then
 * receives.
 */
package com.zentalix.zb.http.command;

import com.zentalix.zb.http.api.Request;
import com.zentalix.zb.http.api.Response;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.OrgancontentReq;
import com.zentalix.zb.http.xmlhandler.OrgancontentResponseXmlHandler;

public class OrgancontentCommand extends Command {

public OrgancontentCommand(Task task){
		
		super(task);
		
	}
	
	@Override
	public void startExecute() throws Exception {
		
		// The task's VO must be an OrgancontentReq, or this cast throws ClassCastException.
		OrgancontentReq  reqVo = (OrgancontentReq) task.getReqVo();
		Request request = new Request();
		request.setReqVo(reqVo);
		request.setAccessUrl(reqVo.getAccessUrl());
		request.setCommand(task.getCmd());
		request.setData(reqVo.getReqXml());
		
		Response  resp  = new Response( new OrgancontentResponseXmlHandler());
		task.getHttpClient().doAction(request, resp);
		
		task.getHandler().callback(resp);
		
	}
}
