/*
 * Base for parsed RTSP replies: it holds the raw reply text, lets subclasses copy values into a
 * Session, and rewrites the reply for relay to a local endpoint.
 */
package com.zentalix.rock.rtsp.cmd.udp;

import com.zentalix.zb.util.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class CommandResponse {
	String reponse;

	public CommandResponse(String reponse) {
		super();
		this.reponse = reponse;
	}
	
	/**
	 * True when "200 OK" appears anywhere in the raw text; a null reply gives false.
	 */
	public boolean isConnection(){
		return reponse != null && reponse.indexOf("200 OK") != -1;
	}

	/**
	 * 解析命令响应
	 * 
	 * @param session
	 */
	public abstract void parseResponse(Session session);

	public abstract String getCommand();

	public abstract String getReponse();

	@Override
	public String toString() {
		String tos = getCommand() + " Reponse start" + "==>\n" + getReponse();
		tos = tos + "\n " + getCommand() + " Reponse end";
		return tos;
	}

	/**
	 * Cuts the text after its last CRLF, renumbers CSeq to seqid with two spaces after the colon,
	 * and swaps the data source URL for a loopback URL on the session's JNI port. For "...CSeq:
	 * 3\r\n\r\nv=0" and seqid 7, the trailing "v=0" is dropped and the header becomes "CSeq:  7".
	 * If there is no CRLF at all, only the first character survives.
	 */
	public String getForServerInfo(int seqid, Session session) {
		String temp = reponse;
		int index = temp.lastIndexOf("\r\n");
		LogUtil.info(getClass(), "index " + index);
		temp = temp.substring(0, index + 2);
		// The class [s|S] matches 's', 'S' or '|', so both CSeq and Cseq headers are found, and
		// every match is replaced.
		Pattern p1 = Pattern.compile("C[s|S]eq: \\d+");
		Matcher m1 = p1.matcher(temp);
		if (m1.find()) {
			temp = m1.replaceAll("CSeq:  " + seqid);
			LogUtil.info(getClass(), "req seqid:" + seqid + " CSeq " + "  find");
		} else {
			LogUtil.info(getClass(), "req seqid:" + seqid + " CSeq not find");
		}
		String url = session.getDataSource().getRtspUrl();
		temp = temp.replace(url, "rtsp://" + "127.0.0.1" + ":"
				+ session.getJniRtspPort() + "/live");
		return temp;
	}

}
