package com.zentalix.zb.ndsip;

public interface RtspTask {

	/**
	 * Отправить команду RTSP на сервер.
	 */
	public void sendReq() ;
}
