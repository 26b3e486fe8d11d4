/*
 * Declares the callback accessors that Rtsp4NdispTask uses to deliver a reply, or null when
 * sending fails.
 */
package com.zentalix.zb.ndsip;

import com.zentalix.zb.http.api.MessageCallback4RtspI;

public interface RtspReqI {

	public MessageCallback4RtspI getCallback();
	
	public void setCallback(MessageCallback4RtspI callback);
}
