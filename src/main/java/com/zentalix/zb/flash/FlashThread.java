/*
 * Background counter that sends the next integer (0, 1, 2, ...) as the message code to its handler
 * every 100 ms until flashFlag is cleared. The handler therefore sees the elapsed tick count.
 */
package com.zentalix.zb.flash;

import android.os.Handler;

public class FlashThread extends Thread {
	private volatile boolean flashFlag = true;
	int count = 0;
	Handler handler; 
	public FlashThread(Handler _handler){
		this.handler = _handler;
	}
	public void stopFlash(){
		flashFlag=false;
		try {
			// Waits at most 100 ms for the loop to end. One more message can still be sent after
			// the flag is cleared, because the flag is only checked before each sleep.
			this.join(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	public void run() {
		try {
			while (flashFlag) {
				Thread.sleep(100);
				handler.sendEmptyMessage(count++);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	public boolean isFlashFlag() {
		return flashFlag;
	}
	public void setFlashFlag(boolean flashFlag) {
		this.flashFlag = flashFlag;
	}
}
