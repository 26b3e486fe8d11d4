/*
 * Turns the counter sent by FlashThread into visibility. The view is shown through count 19. After
 * that it is hidden for one tick at counts 31 and 35 of each 30-count cycle (61, 65, ...), and
 * shown otherwise.
 */
package com.zentalix.zb.flash;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class FlashHandler extends Handler {
	private View flashView;
	public FlashHandler (View view){
		flashView=view;
	}
	public void handleMessage(Message msg) {
		// 前20次保持显示，之后每30次中隐藏两次
		if((msg.what)<20){
			flashView.setVisibility(View.VISIBLE);
		}else{
			if(((msg.what-5)%30)==0){
				flashView.setVisibility(View.GONE);
				
			}else if(((msg.what-3)%30)==0) {
				flashView.setVisibility(View.VISIBLE);
				
			}else if(((msg.what-1)%30)==0) {
				flashView.setVisibility(View.GONE);
			}else{
				flashView.setVisibility(View.VISIBLE);
			}
		}
	} 
}
