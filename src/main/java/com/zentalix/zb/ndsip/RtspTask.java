package com.zentalix.zb.ndsip;

/**
 * Unit of work handed to HttpServices.sendPtzByRtsp; Rtsp4NdispTask implements it.
 */
public interface RtspTask {

	/**
	 * Send the RTSP command to the server.
	 */
	public void sendReq() ;
}
