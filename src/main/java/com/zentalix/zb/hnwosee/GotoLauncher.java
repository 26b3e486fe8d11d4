/*
 * Sleeps 200 ms on its own thread, then sends empty message 0 to the handler; an interrupt skips
 * the message.
 */
package com.zentalix.zb.hnwosee;

import android.os.Handler;

/***
 * 
 * 退出线程
 */
class GotoLauncher implements Runnable{
	Handler handler;
	
	public GotoLauncher(Handler _handler){
		this.handler = _handler;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(200);
			handler.sendEmptyMessage(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
