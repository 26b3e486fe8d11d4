/*
 * Builds a UDP SETUP request for track2 that carries an "interleaved: 2-3" header next to a
 * Transport line, using the current CSeq and then advancing it.
 */
package com.zentalix.rock.rtsp.cmd.udp;

public class SetupRequestVoice extends CommandRequest {

	public SetupRequestVoice(Session rtspInfo) {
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
		
		// Sends clientRtpPort/clientRtcpPort, the same pair SetupRequest sends, not the voice pair
		// that Setup2Request uses.
		String transport = 
				  "Transport: RTP/AVP;UNICAST;"
				+ "client_port=" + rtspInfo.getClientRtpPort() + "-" + rtspInfo.getClientRtcpPort()
				+ ";mode=play\r\n";
		
		return "SETUP "
				+ rtspUrl + "/track2"
				+ " RTSP/1.0\r\n"
				+ "CSeq: " + seq + "\r\n"
				+ "interleaved: 2-3\r\n"
				+ "User-Agent: Andriod\r\n"
				+ transport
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
