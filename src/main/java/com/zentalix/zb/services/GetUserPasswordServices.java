/*
 * Requests the password for a given user number. It sends a GetmyinfoReq carrying the number to
 * the mobile URL from the base info, and passes the reply to a ServicesCallBack. The request is
 * queued on the shared HttpServices task queue. The anonymous handler routes the reply by HTTP
 * status first, then by XML status. A cancel flag set through cancel() silences whichever callback
 * would have run.
 */
package com.zentalix.zb.services;

import android.app.Activity;
import android.os.Message;

import com.zentalix.zb.common.super_activity.ServicesCallBack;
import com.zentalix.zb.common.super_activity.ServicesI;
import com.zentalix.zb.defaulted.constant.HttpCmd;
import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.GetbaseinfoResp;
import com.zentalix.zb.http.vo.GetmyinfoReq;
import com.zentalix.zb.http.vo.Resp;

import java.util.Vector;

public class GetUserPasswordServices implements ServicesI {
	Activity context;
	/**
	 * Read when the reply arrives, not when the request is sent, so cancelling after the call
	 * still stops the callback.
	 */
	boolean cancel = false;

	@Override
	public void cancel() {
		this.cancel = true;
	}

	/**
	 * 获取密码
	 * 
	 * @param usernumber
	 * @param baseinfo
	 * @param callback
	 */
	public void getUserPassword(String usernumber,
			final GetbaseinfoResp baseinfo, final ServicesCallBack callback) {
		MessageHandler messageHandler = new MessageHandler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// A non-200 HTTP code goes straight to shandleHttpNot200; the XML code is examined
				// only under HTTP 200.
				switch (this.getHttpRespStatus()) {
				case 200:
					switch (this.getXmlRespStatus()) {
					case 200:
						// Reached only when both codes are 200; the whole reply vector is passed
						// on unchanged.
						Vector<Resp> datas = this.getDatas();
						if (!GetUserPasswordServices.this.cancel)
							callback.successCallback(datas);
						break;
					default:
						if (!GetUserPasswordServices.this.cancel)
							callback.shandleXmlNot200(this.getXmlRespStatus());
						break;
					}
					break;
				default:
					if (!GetUserPasswordServices.this.cancel)
						callback.shandleHttpNot200(this.getHttpRespStatus());
					break;
				}

			}
		};

		Task task = new Task();
		task.setCmd(HttpCmd.getuserpassword.getValue());
		GetmyinfoReq getmyinfoReq = new GetmyinfoReq();
		// The number is sent as given; no check for null or empty is made here.
		getmyinfoReq.setUsernumber(usernumber);
		// The request goes to the mobile URL, not the phone-number URL used for the number lookup.
		getmyinfoReq.setAccessUrl(baseinfo.getMobileUrl());
		task.setReqVo(getmyinfoReq);
		task.setHttpClient(HttpClient.getInstance());
		task.setHandler(messageHandler);
		HttpServices.getInstance().tasksQueues.put(task);
	}

	@Override
	public void setContext(Activity context) {
		this.context = context;
	}
}
