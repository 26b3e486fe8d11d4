/*
 * Builds the first SETUP request over UDP. It names the session's track, or track1 when none is
 * set, sends the random client RTP/RTCP pair, and uses up one CSeq.
 */
package com.zentalix.rock.rtsp.cmd.udp;

//rtsp设置请求
public class SetupRequest extends CommandRequest {
	
	public SetupRequest(Session rtspInfo) {
		super(rtspInfo);
	}

	@Override
	public String getCommand() {
		StringBuilder sb = new StringBuilder();
		sb.append("SETUP ");
		sb.append(rtspInfo.getDataSource().getRtspUrl());
		sb.append("/");
		// Null and empty trackInfo both fall back to track1. The DataSource constructor sets
		// trackInfo to empty.
		if (rtspInfo.getTrackInfo() != null && !rtspInfo.getTrackInfo().equals("")) {
			sb.append(rtspInfo.getTrackInfo());
		} else {
			sb.append("track1");
		}
		sb.append(" RTSP/1.0\r\n");
		sb.append("CSeq: ");
		sb.append(rtspInfo.getSeq());
		rtspInfo.addSeq();
		sb.append("\r\n");
		sb.append("User-Agent: Andriod\r\n");
		// 本地随机UDP端口
		sb.append("Transport: RTP/AVP;UNICAST;client_port="+rtspInfo.getClientRtpPort()+"-"+rtspInfo.getClientRtcpPort()+";mode=play\r\n");
		sb.append("\r\n");
		
		return sb.toString();
	}

	@Override
	public byte[] getCommandBytes() {

		return getCommand().getBytes();
	}
}
