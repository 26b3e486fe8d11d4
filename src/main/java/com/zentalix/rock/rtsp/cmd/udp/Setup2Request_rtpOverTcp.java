/*
 * Builds the SETUP request for track2 with RTP carried over the RTSP TCP connection on interleaved
 * channels 2 and 3, using the current CSeq and then advancing it.
 */
package com.zentalix.rock.rtsp.cmd.udp;

/**
 * rtpOverTcp
 */
public class Setup2Request_rtpOverTcp extends CommandRequest {

	public Setup2Request_rtpOverTcp(Session rtspInfo) {
		super(rtspInfo);
	}

	/* (non-Javadoc)
	 * @see com.zentalix.rock.rtsp.cmd.udp.CommandRequest#getCommand()
	 */
	@Override
	public String getCommand() {
		String rtspUrl = rtspInfo.getDataSource().getRtspUrl();
		int seq = rtspInfo.getSeq();
		rtspInfo.addSeq();
		
		// Channels 2-3 keep this track apart from the 0-1 pair that SetupRequest_rtpOverTcp asks
		// for.
		return "SETUP "
				+ rtspUrl + "/track2"
				+ " RTSP/1.0\r\n"
				+ "CSeq: " + seq + "\r\n"
				+ "Transport: RTP/AVP/TCP;interleaved=2-3" + "\r\n"
				+ "\r\n";
	}

	/* (non-Javadoc)
	 * @see com.zentalix.rock.rtsp.cmd.udp.CommandRequest#getCommandBytes()
	 */
	@Override
	public byte[] getCommandBytes() {

		return getCommand().getBytes();
	}


}
