/*
 * Runs an ITask's request generically, with the caller supplying the ResponseXmlHandler in place
 * of a command subclass. Both methods copy the timeout, request VO, access URL, command and XML
 * body from the task into a new Request. They pass it with a new Response to the task's HTTP
 * client. startExecute then gives the Response to the task's callback handler, while
 * startExecuteForResponse returns it to the caller.
 */
package com.zentalix.zb.http.command;

import com.zentalix.zb.http.api.Request;
import com.zentalix.zb.http.api.Response;
import com.zentalix.zb.http.services.ITask;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.xmlhandler.ResponseXmlHandler;

public class CommandExecute  {

	ITask task;
	
	public CommandExecute(ITask task){
		this.task =task ;
	}

	
	public ITask getTask() {
		return task;
	}


	public void setTask(Task task) {
		this.task = task;
	}
	
	
	public void   startExecute(ResponseXmlHandler xmlHandle) throws Exception{
		
		Request request = new Request();
		
		request.setTimeout(getTask().getTimeout());
		request.setReqVo(getTask().getReqVo());
		request.setAccessUrl(getTask().getReqVo().getAccessUrl());
		
		request.setCommand(getTask().getCmd());
	
		request.setData(getTask().getReqVo().getReqXml());
		
		Response resp=new Response(xmlHandle);
		
		getTask().getHttpClient().doAction(request, resp);
		
		// The request is attached only after doAction, so during doAction getRequest is still
		// null; startExecuteForResponse attaches it before the call.
		resp.setRequest(request);
		this.getTask().getHandler().callback(resp);
		

	}
	
	public Response   startExecuteForResponse(ResponseXmlHandler xmlHandler) throws Exception{
		
		Request request = new Request();
		request.setReqVo(getTask().getReqVo());
		request.setTimeout(getTask().getTimeout());
		request.setAccessUrl(getTask().getReqVo().getAccessUrl());	
		request.setCommand(getTask().getCmd());
		request.setData(getTask().getReqVo().getReqXml());
		Response resp = new Response(xmlHandler);
		resp.setRequest(request);
		getTask().getHttpClient().doAction(request, resp);
		
		return resp ;
		
	}
	
	
	
	
	
}
