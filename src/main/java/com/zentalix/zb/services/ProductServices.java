/*
 * Fetches the product list for a user. It builds a ProductlistReq with the user's credentials and
 * the mobile URL from the base info, and queues it on the shared HttpServices task queue. The
 * reply goes to a ServicesCallBack. The handler passes data on only when both the HTTP and XML
 * statuses are 200; otherwise it forwards the failing code. cancel() sets a flag that suppresses
 * the callback when the reply arrives.
 */
package com.zentalix.zb.services;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.zentalix.zb.common.super_activity.ServicesCallBack;
import com.zentalix.zb.common.super_activity.ServicesI;
import com.zentalix.zb.defaulted.constant.HttpCmd;
import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.defaulted.vo.DefaultUser;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.GetbaseinfoResp;
import com.zentalix.zb.http.vo.ProductlistReq;
import com.zentalix.zb.http.vo.Resp;

import java.util.Vector;

/***
 * 获取产品列表
 */
public class ProductServices implements ServicesI {
	Activity context;
	/**
	 * Checked in every branch of the handler; set only by cancel() and never reset.
	 */
	boolean cancel=false;
	@Override
	public void cancel() {
		this.cancel=true;
	}

	/***
	 * 获取产品列表
	 * @param callback
	 */
	public void getProducts( DefaultUser user , final GetbaseinfoResp baseinfo , final ServicesCallBack callback ){
		MessageHandler messageHandler = new MessageHandler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Branches on HTTP status first. For example, HTTP 404 calls
				// shandleHttpNot200(404) without looking at the XML status.
				switch (this.getHttpRespStatus()) {
				case 200:
					switch (this.getXmlRespStatus()) {
					case 200:
						// Logs the item count and the reply command, then passes the same vector
						// to the callback.
						Log.i("PRODUCT ", "PRODUCT LIST 成功"+this.getDatas().size()+" "+this.getRespCmd());
						Vector<Resp> datas = this.getDatas();
						if(!ProductServices.this.cancel)
							callback.successCallback( datas );
						break;
					default:
						if(!ProductServices.this.cancel)
							callback.shandleXmlNot200(this.getXmlRespStatus());
						break;
					}
					break;
				default:
					if(!ProductServices.this.cancel)
						callback.shandleHttpNot200(this.getHttpRespStatus());
					break;
				}
				
			}
		};
		
		Task task = new Task();
		task.setCmd(HttpCmd.productlist.getValue());
		ProductlistReq productlistReq = new ProductlistReq();
		// The user's username and password are sent with the request, so user must not be null.
		productlistReq.setUsername(user.getUsername());
		productlistReq.setPassword(user.getPassword());
		productlistReq.setAccessUrl(baseinfo.getMobileUrl());
		task.setReqVo(productlistReq);
		task.setHttpClient(HttpClient.getInstance());
		task.setHandler(messageHandler);
		// Queued rather than run directly; the handler receives the reply later.
		HttpServices.getInstance().tasksQueues.put(task);
	}
	@Override
	public void setContext(Activity context) {
		this.context=context;
	}
}
