/*
 * Parses a PLAY reply's starting RTP sequence number and timestamp into the Session. It also
 * rewrites the reply for relay without changing its URL.
 */
package com.zentalix.rock.rtsp.cmd.udp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayResponse extends CommandResponse {
	long startSeq;
	long startTimestemp;

	public PlayResponse(String reponse) {
		super(reponse);
	}

	@Override
	public void parseResponse(Session session) {
		// For "seq=1234;rtptime=5678", startSeq becomes 1234 and startTimestemp becomes 5678. With
		// no match, both Session values are left as they were.
		Pattern p2 = Pattern.compile(".*seq=(\\d+);rtptime=(\\d+).*");
		Matcher m2 = p2.matcher(reponse);
		if (m2.find()) {
			String seq = m2.group(1);
			String time = m2.group(2);
			startSeq = Long.parseLong(seq);
			session.setStartSeq(startSeq);
			startTimestemp = Long.parseLong(time);
			session.setStartTimestemp(startTimestemp);
		}
	}

	@Override
	public String getCommand() {
		return Command.PLAY;
	}


	@Override
	public String getReponse() {
		return reponse;
	}

	/**
	 * Unlike the base version, only the exact "CSeq: " header is renumbered, keeping one space.
	 * The text is then cut after the last blank line; with no blank line, lastIndexOf gives -1 and
	 * only the first three characters remain.
	 */
	@Override
	public String getForServerInfo(int seqid, Session session) {
		String temp = reponse;
		Pattern p1 = Pattern.compile("CSeq: \\d+");
		Matcher m1 = p1.matcher(temp);
		if (m1.find()) {
			temp = m1.replaceAll("CSeq: " + seqid);
		}
		temp = temp.substring(0, temp.lastIndexOf("\r\n\r\n") + 4); // 截取完整的rtsp命令
		session.getDataSource().getRtspUrl();
		return temp;
	}

	public long getStartSeq() {
		return startSeq;
	}

	public void setStartSeq(long startSeq) {
		this.startSeq = startSeq;
	}

	public long getStartTimestemp() {
		return startTimestemp;
	}

	public void setStartTimestemp(long startTimestemp) {
		this.startTimestemp = startTimestemp;
	}

}
