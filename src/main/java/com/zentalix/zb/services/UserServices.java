/*
 * Logs a user in by queuing a login request with the user's credentials to the mobile URL from the
 * base info. It maps the reply to one of three outcomes on a LoginServicesCallBack. HTTP 200 with
 * XML 200 is success. HTTP 200 with any other XML code is an authentication failure, and any other
 * HTTP code is a network failure. cancel() sets a flag that stops the callback once the reply
 * arrives.
 */
package com.zentalix.zb.services;

import android.app.Activity;
import android.os.Message;

import com.zentalix.zb.common.super_activity.ServicesI;
import com.zentalix.zb.defaulted.constant.HttpCmd;
import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.defaulted.vo.DefaultUser;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.GetbaseinfoResp;
import com.zentalix.zb.http.vo.LoginReq;
import com.zentalix.zb.http.vo.Resp;
import com.zentalix.zb.util.LogUtil;

import java.util.Vector;

/**
 * 用户登录服务
 */
public class UserServices implements ServicesI {
	Activity context;
	/**
	 * Read in each handler branch; once true, no LoginServicesCallBack method is called for this
	 * instance.
	 */
	boolean cancel = false;

	@Override
	public void cancel() {
		this.cancel = true;
	}

	/***
	 * 登录
	 * 
	 * @param user
	 * @param getBaseinfo
	 * @param callback
	 */
	public void login(final DefaultUser user,
			final GetbaseinfoResp getBaseinfo,
			final LoginServicesCallBack callback) {
		LogUtil.info(UserServices.class, "onCreate login...");
		MessageHandler messageHandler = new MessageHandler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (this.getHttpRespStatus()) {
				case 200:
					switch (this.getXmlRespStatus()) {
					case 200:
						// Only the number of returned items is logged; the success callback
						// receives no data.
						Vector<Resp> datas = this.getDatas();
						LogUtil.info(this.getClass(),
								datas.size() + "");
						if (!UserServices.this.cancel)
							callback.successLoginCallback();
						break;
					default:
						// Gets the XML status, for example 401 under HTTP 200, as the reason the
						// credentials were rejected.
						if (!UserServices.this.cancel)
							callback.authoUserFailureCallback(this
									.getXmlRespStatus());
						break;
					}
					break;
				default:
					// Any non-200 HTTP status is treated as a network failure, and the HTTP code
					// is passed along.
					if (!UserServices.this.cancel)
						callback.accessNetworkFailureCallback(this
								.getHttpRespStatus());
					break;
				}

			}
		};

		Task task = new Task();
		task.setCmd(HttpCmd.login.getValue());
		LoginReq loginReq = new LoginReq();
		loginReq.setUsername(user.getUsername());
		loginReq.setPassword(user.getPassword());
		loginReq.setAccessUrl(getBaseinfo.getMobileUrl());
		task.setReqVo(loginReq);
		task.setHttpClient(HttpClient.getInstance());
		task.setHandler(messageHandler);
		// Queued on the shared HttpServices queue; the result arrives later through the handler.
		HttpServices.getInstance().tasksQueues.put(task);
	}

	@Override
	public void setContext(Activity context) {
		this.context = context;
	}

	/**
	 * Separates the two failure kinds: authoUserFailureCallback receives the XML status and
	 * accessNetworkFailureCallback the HTTP status.
	 */
	public static abstract class LoginServicesCallBack {
		public abstract void successLoginCallback();

		public abstract void authoUserFailureCallback(int code);

		public abstract void accessNetworkFailureCallback(int code);
	}
}
