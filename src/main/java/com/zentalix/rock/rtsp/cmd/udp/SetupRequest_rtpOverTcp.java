/*
 * Builds the first SETUP request with RTP interleaved on the RTSP TCP connection. It names the
 * session's track, or track1, and uses up one CSeq without sending any client ports.
 */
package com.zentalix.rock.rtsp.cmd.udp;

/**
 * rtpOverTcp
 */
public class SetupRequest_rtpOverTcp extends CommandRequest {

	public SetupRequest_rtpOverTcp(Session rtspInfo) {
		super(rtspInfo);
	}
	
	/* (non-Javadoc)
	 * @see com.zentalix.rock.rtsp.cmd.udp.CommandRequest#getCommand()
	 */
	@Override
	public String getCommand() {
		StringBuilder sb = new StringBuilder();
		sb.append("SETUP ");
		sb.append(rtspInfo.getDataSource().getRtspUrl());
		sb.append("/");
		// Null or empty trackInfo falls back to track1.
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
		// Asks for channels 0 and 1. The track2 TCP SETUP asks for channels 2-3.
		sb.append("Transport: RTP/AVP/TCP;interleaved=0-1\r\n");
		sb.append("\r\n");
		
		return sb.toString();
	}


	/* (non-Javadoc)
	 * @see com.zentalix.rock.rtsp.cmd.udp.CommandRequest#getCommandBytes()
	 */
	@Override
	public byte[] getCommandBytes() {

		return getCommand().getBytes();
	}

}
