/*
 * Callback contract that receives an RTSP response object.
 */
package com.zentalix.zb.http.api;

import com.zentalix.zb.ndsip.RtspRespI;

public interface MessageCallback4RtspI {

	
	public void callback4Rtsp(RtspRespI rtspResp);
	
}
