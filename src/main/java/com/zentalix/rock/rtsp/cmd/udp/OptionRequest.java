package com.zentalix.rock.rtsp.cmd.udp;

public class OptionRequest extends CommandRequest {

	public OptionRequest(Session rtspInfo) {
		super(rtspInfo);
	}

	public String getCommand() {
		String s = rtspInfo.getDataSource().getRtspUrl()
				.substring(0, rtspInfo.getDataSource().getRtspUrl().lastIndexOf("/"));
		int seq = rtspInfo.getSeq();
		rtspInfo.addSeq();
		return Command.OPTIONS + " " + s + " RTSP/1.0\r\nCSeq: "
				+ seq + "\r\n\r\n";
	}

	@Override
	public byte[] getCommandBytes() {
		return getCommand().getBytes();
	}

}
