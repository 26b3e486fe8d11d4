/*
 * Builds the UDP SETUP request for track2, sending the voice client RTP/RTCP pair and the current
 * CSeq, then advances the counter.
 */
package com.zentalix.rock.rtsp.cmd.udp;

public class Setup2Request extends CommandRequest{

	public Setup2Request(Session rtspInfo) {
		super(rtspInfo);
	}

	@Override
	public String getCommand() {
		
		String rtspUrl = rtspInfo.getDataSource().getRtspUrl();	
		// Read before addSeq, so this request carries the current number.
		int seq = rtspInfo.getSeq();
		rtspInfo.addSeq();
		
		String transport = 
				  "Transport: RTP/AVP;UNICAST;"
				+ "client_port=" + rtspInfo.getVoiceClientRtpPort()
				+ "-" + rtspInfo.getVoiceClientRtcpPort()
				+ ";mode=play\r\n";
		
		return "SETUP "
				+ rtspUrl + "/track2"
				+ " RTSP/1.0\r\n"
				+ "CSeq: " + seq + "\r\n"
				+ transport
				+ "\r\n";
	}

	@Override
	public byte[] getCommandBytes() {

		return getCommand().getBytes();
	}

}
