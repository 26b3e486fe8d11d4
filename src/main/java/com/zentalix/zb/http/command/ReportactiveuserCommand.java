/*
 * Runs the active user report request. It copies the task's ReportactiveuserReq into a Request,
 * lets the task's HTTP client fill a Response holding a ReportactiveuserResponseXmlHandler, and
 * hands that Response to the task's callback handler.
 */
package com.zentalix.zb.http.command;

import com.zentalix.zb.http.api.Request;
import com.zentalix.zb.http.api.Response;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.ReportactiveuserReq;
import com.zentalix.zb.http.xmlhandler.ReportactiveuserResponseXmlHandler;

public class ReportactiveuserCommand  extends Command {

public ReportactiveuserCommand(Task task){
		super(task);
	}
	
	@Override
	public void startExecute() throws Exception {
		
		// A task whose VO is of another type fails here with ClassCastException before anything is
		// sent.
		ReportactiveuserReq  reqVo = (ReportactiveuserReq) task.getReqVo();
		Request request = new Request();
		request.setReqVo(reqVo);
		request.setAccessUrl(reqVo.getAccessUrl());
		request.setCommand(task.getCmd());
		request.setData(reqVo.getReqXml());
		
		Response  resp  = new Response( new ReportactiveuserResponseXmlHandler());
		task.getHttpClient().doAction(request, resp);
		
		task.getHandler().callback(resp);
		
	}
	

}
