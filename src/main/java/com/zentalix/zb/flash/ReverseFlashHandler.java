/*
 * Inverse of FlashHandler's pattern: the view stays gone through count 19. After that it is shown
 * for one tick at counts 31 and 35 of each 30-count cycle, and gone otherwise.
 */
package com.zentalix.zb.flash;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class ReverseFlashHandler extends Handler {
	private View flashView;
	public ReverseFlashHandler (View view){
		flashView=view;
	}
	public void handleMessage(Message msg) {
		// 前20次保持隐藏，之后每30次中显示两次
		if((msg.what)<20){
			flashView.setVisibility(View.GONE);
		}else{
			if(((msg.what-5)%30)==0){
				flashView.setVisibility(View.VISIBLE);
				
			}else if(((msg.what-3)%30)==0) {
				flashView.setVisibility(View.GONE);
				
			}else if(((msg.what-1)%30)==0) {
				flashView.setVisibility(View.VISIBLE);
			}else{
				flashView.setVisibility(View.GONE);
			}
		}
	} 
}
