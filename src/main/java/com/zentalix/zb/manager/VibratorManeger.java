/*
 * Gives a short vibration on demand through one shared instance; vibratorAble switches it off, and
 * inits does nothing.
 */
package com.zentalix.zb.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * 震动控制管理器
 *
 */
public class VibratorManeger extends HardWareManeger {

	private boolean vibratorAble = true;
	
	/**
	 * 震动执行
	 * @param activity
	 */
	public void vibratorExecute(Activity activity){
		
		if( vibratorAble ){
			Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);   
	        // Vibrator patterns alternate off and on times: wait 600 ms, then vibrate 50 ms. A
	        // repeat index of -1 plays the pattern once.
	        long[] pattern = {600,50};   // 停止 开启
	        vibrator.vibrate(pattern,-1);  
		}
	}
    
    @Override
	public void inits(Context context) {}
    
    
    private static VibratorManeger instance;
    public static VibratorManeger getInstance(){
    	if (instance == null) {
    		instance = new VibratorManeger();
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
