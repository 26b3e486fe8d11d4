/*
 * Builds a PLAY request for the full data source URL, with the Session header ahead of CSeq. The
 * sequence number is read before addSeq is called, so that value goes into CSeq.
 */
package com.zentalix.rock.rtsp.cmd.udp;

public class PlayRequest extends CommandRequest {

	public PlayRequest(Session rtspInfo) {
		super(rtspInfo);
	}

	public String getCommand() {

		String rtspUrl = rtspInfo.getDataSource().getRtspUrl();
		String sessionid = rtspInfo.getSessionid();
		int seq = rtspInfo.getSeq();
		rtspInfo.addSeq();
		return Command.PLAY + " " + rtspUrl
				+ " RTSP/1.0\r\n" + "Session: " + sessionid + "\r\n" + "CSeq: "
				+ seq + "\r\n\r\n";
	}

	@Override
	public byte[] getCommandBytes() {
		return getCommand().getBytes();
	}

}
