/*
 * Passes a ready GetbaseinfoResp to a GetAppIdCallBack when any message arrives, so the timer
 * thread in BaseinfoHandler can trigger the delayed success callback.
 */
package com.zentalix.zb.util;

import android.os.Message;

import com.zentalix.zb.defaulted.callback.GetAppIdCallBack;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.http.vo.GetbaseinfoResp;

class BaseinfoCallbackHandler extends MessageHandler {
	private final GetAppIdCallBack callback;
	private final GetbaseinfoResp baseinfo_callback;

	BaseinfoCallbackHandler(final GetAppIdCallBack callback,
			final GetbaseinfoResp baseinfo_callback) {
		this.callback = callback;
		this.baseinfo_callback = baseinfo_callback;
	}
	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// The message contents are ignored, and the response fixed at construction is always
		// reported with code 1.
		callback.callback(baseinfo_callback, 1);
	}
}
