/*
 * Flashes a TextView's text colour from the tick counter. The text is white through count 19, then
 * takes the platform dark edit-text colour for one tick at counts 31 and 35 of every 30-count
 * cycle, and is white otherwise.
 */
package com.zentalix.zb.flash;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

/**
 * 
 * 文字闪烁
 */
public class TextColorFlashHandler extends Handler {
	private TextView flashView;
	public TextColorFlashHandler (View view){
		// Any other view is rejected at construction, so handleMessage can call setTextColor
		// directly. FlashListener's type 2 swallows this exception, and no thread is started in
		// that case.
		if( !(view instanceof TextView)){
			throw new RuntimeException("TextColorFlashHandler view is only TextView");
		}else{
			flashView = (TextView)view;
		}
	}
	public void handleMessage(Message msg) {
		// 前20次为白色，之后每30次中两次变暗
		if((msg.what)<20){
			flashView.setTextColor(flashView.getResources().getColor(android.R.color.white));
		}else{
			if(((msg.what-5)%30)==0){
				flashView.setTextColor(flashView.getResources().getColor(android.R.color.widget_edittext_dark));
				
			}else if(((msg.what-3)%30)==0) {
				flashView.setTextColor(flashView.getResources().getColor(android.R.color.white));
				
			}else if(((msg.what-1)%30)==0) {
				flashView.setTextColor(flashView.getResources().getColor(android.R.color.widget_edittext_dark));
			}else{
				flashView.setTextColor(flashView.getResources().getColor(android.R.color.white));
			}
		}
	} 
}
