/*
 * Receives a stream player's events: URL switch, load start, progress, success and error.
 */
package com.zentalix.zb.play;

public interface PlayCallBack {
	
	void loadedError();
	
	void loadingProgressPercentage(int percent);
	
	void loadedOk();
	
	void startLoadStream();
	
	void switchRtspUrl(String rtspUrl);
}
