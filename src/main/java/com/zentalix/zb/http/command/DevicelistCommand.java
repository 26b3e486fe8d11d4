/*
 * Runs the device list request. It copies the task's DevicelistReq into a Request, lets the task's
 * HTTP client fill a Response that carries a DevicelistResponseXmlHandler, then passes that
 * Response to the task's callback handler.
 */
package com.zentalix.zb.http.command;

import com.zentalix.zb.http.api.Request;
import com.zentalix.zb.http.api.Response;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.DevicelistReq;
import com.zentalix.zb.http.xmlhandler.DevicelistResponseXmlHandler;

public class DevicelistCommand extends Command {

	
	public DevicelistCommand(Task task){
		super(task);
	}
	
	@Override
	public void startExecute() throws Exception {
		
		// The task's VO must be a DevicelistReq, or this cast throws ClassCastException.
		DevicelistReq  reqVo = (DevicelistReq) task.getReqVo();
		Request request = new Request();
		request.setReqVo(reqVo);
		request.setAccessUrl(reqVo.getAccessUrl());
		request.setCommand(task.getCmd());
		request.setData(reqVo.getReqXml());
		
		Response  resp  = new Response( new DevicelistResponseXmlHandler());
		task.getHttpClient().doAction(request, resp);
		
		task.getHandler().callback(resp);
		
	}

}
