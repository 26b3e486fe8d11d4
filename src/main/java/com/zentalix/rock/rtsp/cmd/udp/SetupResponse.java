/*
 * Parses the reply to the first UDP SETUP, storing the session ID and the server RTP/RTCP ports in
 * the Session. It also rewrites the reply's transport ports for another consumer.
 */
package com.zentalix.rock.rtsp.cmd.udp;

import com.zentalix.zb.util.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置消息响应
 */
public class SetupResponse extends CommandResponse {
	
	String sessionid;
	
	int rtpPort ; 		// 服务端RTP端口
	int rtcpPort ;

	public SetupResponse(String reponse) {
		
		super(reponse);
		
	}

	public String getCommand() {
		
		return "SETUP";
		
	}

	public String getReponse() {
		
		return reponse;
		
	}
	
	/**
	 * 解析recv对象，读取rtpPort，rtcpPort信息。
	 */
	@Override
	public void parseResponse(Session session) {
		
		Pattern pattern = Pattern.compile(".*Session:\\s+([^;\\s]+).*");
		Matcher matcher = pattern.matcher(reponse);
		
		// Without a Session header the fixed ID 123456789 is stored, so the session ID is never
		// left empty after this reply. The ID stops at ';' or whitespace.
		if(matcher.find()) {
			sessionid=matcher.group(1);
			session.setSessionid(sessionid);
		}else {
			sessionid="123456789";
			session.setSessionid(sessionid);
		}
		
		pattern = Pattern.compile(".*server_port=(\\d+)-(\\d+).*");
		matcher = pattern.matcher(reponse);
				
		// Stores the pair through setServerRtpPort/setServerRtcpPort, which log each value. A
		// missing range throws RuntimeException, and digits beyond int range throw
		// NumberFormatException.
		if(matcher.find()) {
			
			//通过java正则表达式获取server_port数据
			rtpPort=Integer.parseInt(matcher.group(1)); // UDP 服务器端口
			
			session.setServerRtpPort(rtpPort);
			
			rtcpPort=Integer.parseInt(matcher.group(2));
			
			session.setServerRtcpPort(rtcpPort);
		}else {
			throw new RuntimeException("没有找到RTP RTCP服务端口");
		}
	}
	
	@Override
	public String getForServerInfo(int seqid, Session session) {
		String temp = super.getForServerInfo(seqid, session);
		
		Pattern pattern = Pattern.compile("client_port=\\d+-\\d+;server_port=\\d+-\\d+");
		Matcher matcher = pattern.matcher(temp);
		LogUtil.info(this.getClass(), "getForServerInfo len:"+temp.length());
		// client_port gets the jni pair and server_port gets the client pair. For example, with
		// client ports 13000-13001 the rewritten reply reads server_port=13000-13001 whatever the
		// server sent.
		if(matcher.find()) {
			temp = matcher.replaceAll("client_port=" 
										+ session.getJniRtpPort() 
										+ "-" 
										+ session.getJniRtcpPort() 
										+ ";server_port=" 
										+ session.getClientRtpPort() 
										+ "-" 
										+ session.getClientRtcpPort() 
										);
		}
		
		// Keeps text up to and including the first CRLFCRLF. If there is none, -1+4 leaves only
		// three characters.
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
