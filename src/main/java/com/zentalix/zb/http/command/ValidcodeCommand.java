/*
 * Sends a valid-code request for a task through the task's HTTP client. It builds the Request from
 * the task's request object and command, reads the reply with ReportBitsResponseXmlHandler, and
 * then hands the Response to the task's callback.
 */
package com.zentalix.zb.http.command;

import com.zentalix.zb.http.api.Request;
import com.zentalix.zb.http.api.Response;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.ValidcodeReq;
import com.zentalix.zb.http.xmlhandler.ReportBitsResponseXmlHandler;

public class ValidcodeCommand extends Command {

	public ValidcodeCommand(Task task) {
		super(task);
	}

	@Override
	public void startExecute() throws Exception {
		ValidcodeReq reqVo = (ValidcodeReq)task.getReqVo();
		Request request = new Request();
		request.setReqVo(reqVo);
		request.setAccessUrl(reqVo.getAccessUrl());
		request.setCommand(task.getCmd());
		request.setData(reqVo.getReqXml());
		Response resp = new Response(new ReportBitsResponseXmlHandler());
		task.getHttpClient().doAction(request, resp);
		task.getHandler().callback(resp);
	}

}
