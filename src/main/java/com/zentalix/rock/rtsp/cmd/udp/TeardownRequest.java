/*
 * Builds the TEARDOWN request for the data source's URL with a trailing slash, sending the stored
 * session ID and using up one CSeq.
 */
package com.zentalix.rock.rtsp.cmd.udp;

/**
 * rtsp停止请求
 */
public class TeardownRequest extends CommandRequest {
	public TeardownRequest(Session rtspInfo) {
		super(rtspInfo);
	}

	@Override
	public String getCommand() {

		String rtspUrl = rtspInfo.getDataSource().getRtspUrl();
		// If no SETUP reply was parsed, the Session line carries whatever sessionid holds.
		int seq = rtspInfo.getSeq();
		rtspInfo.addSeq();

		return "TEARDOWN " + rtspUrl + "/" + " RTSP/1.0\r\n"
						+ "CSeq: " + seq + "\r\n"
						+ "User-Agent: Andriod\r\n"
						+ "Session: " + rtspInfo.getSessionid() + "\r\n"
						+ "\r\n";
	}

	@Override
	public byte[] getCommandBytes() {
		return getCommand().getBytes();
	}
	
}
