/*
 * Parses the reply to the track2 TCP SETUP for its session ID only, keeping the ID already in the
 * Session when none is found. It also produces a copy of the reply with its CSeq renumbered to
 * seqid.
 */
package com.zentalix.rock.rtsp.cmd.udp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * rtpOverTcp
 */
public class Setup2Response_rtpOverTcp extends CommandResponse {

	String sessionid;
	
	int rtpPort ;
	int rtcpPort ;

	public Setup2Response_rtpOverTcp(String reponse) {
		super(reponse);
	}
	
	public String getCommand() {
		return "SETUP";
	}

	public String getReponse() {
		return reponse;
	}

	@Override
	public void parseResponse(Session session) {
		
		Pattern pattern = Pattern.compile(".*Session:\\s+([^;\\s]+).*");
		Matcher matcher = pattern.matcher(reponse);
		
		if(matcher.find()) {
			sessionid=matcher.group(1);
			session.setSessionid(sessionid);
		}else {
			// 没有会话ID时沿用第一次SETUP的会话
			sessionid=session.getSessionid();
		}
	}
	
	@Override
	public String getForServerInfo(int seqid, Session session) {
		String temp = reponse;
		
		// 将CSeq替换为指定序号
		Pattern pattern = Pattern.compile("C[s|S]eq: \\d+");
		Matcher matcher = pattern.matcher(temp);
		if(matcher.find()) {
			temp = matcher.replaceAll("CSeq: " + seqid );
		}
		
		// lastIndexOf keeps everything up to the final blank line. With none, -1+4 leaves only the
		// first three characters.
		return temp.substring(0,temp.lastIndexOf("\r\n\r\n")+4);
	}
	
	public String getSessionid() {
		return sessionid;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public int getRtpPort() {
		return rtpPort;
	}
	public void setRtpPort(int rtpPort) {
		this.rtpPort = rtpPort;
	}
	public int getRtcpPort() {
		return rtcpPort;
	}
	public void setRtcpPort(int rtcpPort) {
		this.rtcpPort = rtcpPort;
	}
	
}
