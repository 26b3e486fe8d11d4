/*
 * Parses the reply to the track2 UDP SETUP, storing any session ID and the voice server RTP/RTCP
 * ports in the Session. It also rebuilds the reply with substituted port numbers for another
 * consumer.
 */
package com.zentalix.rock.rtsp.cmd.udp;

import com.zentalix.zb.util.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Setup2Response extends CommandResponse {
	
	String sessionid;
	
	int rtpPort ; 		// 服务端RTP端口
	int rtcpPort ;

	public Setup2Response(String reponse) {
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
		
		// With find, '.' does not cross line breaks, so this matches within the Session line. The
		// ID stops at ';' or whitespace, so "Session: 4F2A;timeout=60" yields 4F2A. With no match,
		// the ID from the first SETUP is kept.
		Pattern pattern = Pattern.compile(".*Session:\\s+([^;\\s]+).*");
		Matcher matcher = pattern.matcher(reponse);
		
		if(matcher.find()) {
			sessionid=matcher.group(1);
			session.setSessionid(sessionid);
		}else {
			// 没有会话ID时沿用第一次SETUP的会话
			sessionid=session.getSessionid();
		}
		
		pattern = Pattern.compile(".*server_port=(\\d+)-(\\d+).*");
		matcher = pattern.matcher(reponse);
				
		// A missing server_port range throws RuntimeException. Digits beyond int range make
		// parseInt throw NumberFormatException.
		if(matcher.find()) {
			//通过java正则表达式获取server_port数据
			rtpPort=Integer.parseInt(matcher.group(1)); // UDP 服务器端口
			session.setVoiceServerRtpPort(rtpPort);
			rtcpPort=Integer.parseInt(matcher.group(2));
			
			session.setVoiceServerRtcpPort(rtcpPort);
		}else {
			throw new RuntimeException("没有找到RTP服务端口");
		}
	}
	
	@Override
	public String getForServerInfo(int seqid, Session session) {
		String temp = super.getForServerInfo(seqid, session);
		
		Pattern pattern = Pattern.compile("client_port=\\d+-\\d+;server_port=\\d+-\\d+");
		Matcher matcher = pattern.matcher(temp);
		LogUtil.info(this.getClass(), "getForServerInfo len:"+temp.length());
		// Replaces every match: client_port gets the voice jni pair and server_port gets the voice
		// client pair, so the rewritten reply names this client's voice ports as the server side.
		if(matcher.find()) {
			temp = matcher.replaceAll("client_port=" 
										+ session.getVoiceJniRtpPort() 
										+ "-" 
										+ session.getVoiceJniRtcpPort() 
										+ ";server_port=" 
										+ session.getVoiceClientRtpPort() 
										+ "-" 
										+ session.getVoiceClientRtcpPort() 
										);
		}
		
		// Cuts at the first blank line, keeping the header block and its CRLFCRLF. Without a blank
		// line, indexOf gives -1, so -1+4 leaves only the first three characters.
		return temp.substring(0,temp.indexOf("\r\n\r\n")+4);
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
