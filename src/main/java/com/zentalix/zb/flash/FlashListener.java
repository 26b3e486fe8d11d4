/*
 * Starts and stops a flashing effect on one view by pairing a FlashThread counter with a handler
 * chosen by type. Type 1 toggles visibility, 2 toggles the text colour, 3 runs the inverted
 * visibility pattern, and any other type starts nothing.
 */
package com.zentalix.zb.flash;

import android.view.View;

public class FlashListener {
	/**
	 * Only the most recently started thread is kept. Starting again overwrites this reference, and
	 * cancelFlash stops just that one.
	 */
	private FlashThread flash;
	private View flashView;
	public FlashListener(View view){
		flashView = view;
	}
	public void startFlash(){
		 // The handler is created on the calling thread and runs its view updates there, so call
		 // this from the UI thread. Any error is swallowed, including the exception
		 // TextColorFlashHandler throws for a view that is not a TextView.
		 try{flashLoginOptionBtn() ;}catch(Exception ex){}
	}
	public void startFlash(int type ){
		 try{flashLoginOptionBtn(type) ;}catch(Exception ex){}
	}
	public void cancelFlash(){
		 try{stopFlashLoginOptionBtn() ;}catch(Exception ex){}
	}
	private void flashLoginOptionBtn(){
		FlashHandler flashHandler = new FlashHandler(flashView);
		 flash = new FlashThread(flashHandler);
		 flash.start();
	 } 
	private void flashLoginOptionBtn(int type ){
		switch (type) {
		case 1: {
			FlashHandler flashHandler = new FlashHandler(flashView);
			flash = new FlashThread(flashHandler);
			flash.start();
			break;
		}
		case 2: {
			TextColorFlashHandler flashHandler = new TextColorFlashHandler(flashView);
			flash = new FlashThread(flashHandler);
			flash.start();
			break;
		}
		case 3: {
			ReverseFlashHandler flashHandler = new ReverseFlashHandler(flashView);
			flash = new FlashThread(flashHandler);
			flash.start();
			break;
		}
		default:
			break;
		} 
	 } 
	 private void stopFlashLoginOptionBtn(){
		 if(flash!=null)
			 flash.stopFlash();
	 }
}
