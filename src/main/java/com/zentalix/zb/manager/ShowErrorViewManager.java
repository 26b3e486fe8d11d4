/*
 * Shakes a view to signal an error. A background thread posts ten numbered messages 60 ms apart,
 * and a Handler turns each into a short horizontal TranslateAnimation. The view moves right and
 * left by 4 pixels in turn, about 600 ms in all.
 */
package com.zentalix.zb.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 错误指示管理器
 *
 */
public class ShowErrorViewManager  extends HardWareManeger {

	int [] xtos= new int[]{4,-4,4,-4,4,-4,4,-4,4,-4};
	int [] times= new int[]{60,60,60,60,60,60,60,60,60,60};
	 
	private boolean vibratorAble = true;
	
	/**
	 * 错误指示执行
	 * @param view
	 */
	public void showErrorView( final View view ){
		
		// This Handler is built with no Looper argument, so it runs messages on the calling
		// thread. showErrorView must therefore be called from a thread with a Looper, such as the
		// UI thread.
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				
				int index = msg.what;
				TranslateAnimation animation = new TranslateAnimation(0,xtos[index],0, 0);
				animation.setInterpolator(new LinearInterpolator());
				animation.setDuration(times[index]);
				view.startAnimation(animation);
				view.requestFocus();
			}
		};
		
		final Thread t = new Thread(new Runnable(){
			@Override
			public void run() {
				
				// The loop runs ten steps, so xtos and times need at least ten entries; message i
				// uses entry i.
				for( int i = 0;i< 10;i++ ){
					
					handler.sendEmptyMessage(i);
					
			        try {
						Thread.sleep(times[i]);
					} catch (Exception e) {}
				}
			}
		});
		t.start();
	}
    
    @Override
	public void inits(Context context) {}
    
    private static ShowErrorViewManager instance;
    public static ShowErrorViewManager getInstance(){
    	if (instance == null) {
    		instance = new ShowErrorViewManager();
    	}
    	return instance;
    }
	public boolean isVibratorAble() {
		return vibratorAble;
	}
	public void setVibratorAble(boolean vibratorAble) {
		this.vibratorAble = vibratorAble;
	}
}
