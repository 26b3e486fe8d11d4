/*
 * Builds a PAUSE request for the data source URL with a trailing slash added, carrying the current
 * session id and using one sequence number.
 */
package com.zentalix.rock.rtsp.cmd.udp;

public class PauseRequest extends CommandRequest {

	public PauseRequest(Session rtspInfo) {
		super(rtspInfo);
	}

	public String getCommand() {
		String rtspUrl = rtspInfo.getDataSource().getRtspUrl();
		int seq = rtspInfo.getSeq();
		rtspInfo.addSeq();
		return Command.PAUSE + " " + rtspUrl + "/ RTSP/1.0\r\nCSeq: "
				+ seq + "\r\nSession: " + rtspInfo.getSessionid() + "\r\n\r\n";
	}

	@Override
	public byte[] getCommandBytes() {
		return getCommand().getBytes();
	}

}
