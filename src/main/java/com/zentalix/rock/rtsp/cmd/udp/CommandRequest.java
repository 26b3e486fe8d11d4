/*
 * Base for RTSP request builders: each subclass renders its request text, and its bytes, from the
 * shared Session it holds.
 */
package com.zentalix.rock.rtsp.cmd.udp;

public abstract class CommandRequest {
	/**
	 * Package-private so subclasses read the data source, sequence number and session id from it
	 * directly.
	 */
	Session rtspInfo;

	public CommandRequest(Session rtspInfo) {
		super();
		this.rtspInfo = rtspInfo;
	}

	/**
	 * 获取命令字符串
	 */
	public abstract String getCommand();
	/**
	 * 获取命令字节数组
	 */
	public abstract byte[] getCommandBytes();

	public Session getRtspInfo() {
		return rtspInfo;
	}

	public void setRtspInfo(Session rtspInfo) {
		this.rtspInfo = rtspInfo;
	}

}
