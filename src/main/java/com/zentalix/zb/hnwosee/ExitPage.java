/*
 * Shows the exit layout, asks the application object to release its resources, then closes this
 * page shortly after through a background GotoLauncher thread that signals a handler.
 */
package com.zentalix.zb.hnwosee;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zentalix.zb.common.super_activity.SuperActivity;
import com.zentalix.zb.util.LogUtil;

/**
 * 
 * 退出
 */

public class ExitPage extends SuperActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_page);
		try{
			WoApplication woApp = (WoApplication)getApplication();
			woApp.destroyApplication();
			
			LogUtil.info(getClass(), "退出时释放资源");
		}catch(Exception ee){
			ee.printStackTrace();
		}
		
		// Created in onCreate on the main thread, so finish() runs there when GotoLauncher sends
		// its message.
		Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				finish();
			}
		};
		Thread t = new Thread(new GotoLauncher(handler));
		t.start();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
