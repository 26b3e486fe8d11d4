/*
 * Parses a DESCRIBE reply's SDP for the track id, the codec name and, for H264, the SPS and PPS
 * parameter sets, storing each in both this object and the Session. For relay, it first applies
 * the base rewrite and then fills empty connection addresses, correcting Content-length to match.
 * Each field stays null when its pattern does not match. samplingFrequency is set only through its
 * setter.
 */
package com.zentalix.rock.rtsp.cmd.udp;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DescribeResponse extends CommandResponse {
	String trackID;
	int samplingFrequency;
	String type;
	String spsBase64;
	String ppsBase64;

	public DescribeResponse(String reponse) {
		super(reponse);
	}

	@Override
	public void parseResponse(Session session) {
		// Dot does not cross line breaks, so the match stays within the line holding trackID=. The
		// Session receives the value with the "trackID=" prefix, for example "trackID=1".
		Pattern p = Pattern.compile(".*trackID=(\\d+).*");
		Matcher m = p.matcher(reponse);
		if (m.find()) {
			trackID = m.group(1);
			session.setTrackInfo("trackID=" + trackID);
			LogUtil.info(getClass(), "trackID : " + trackID);
		}

		// For "a=rtpmap:96 H264/90000" group 1 is "H264"; the clock rate in group 2 is not kept.
		p = Pattern.compile(".*a=rtpmap:\\d+\\s+([\\w|-]+)/(\\d+).*");
		m = p.matcher(reponse);
		if (m.find()) {
			type = m.group(1);
			session.setType(type);
		}

		// SPS and PPS are read only for H264. They are the first two comma-separated Base64 values
		// and are stored still encoded; the logs also show their decoded form.
		if (type != null && type.indexOf("H264") != -1) {
			Pattern pps = Pattern
					.compile("sprop-parameter-sets=([\\w+/=]*),([\\w+/=]*)");
			Matcher ppsm = pps.matcher(reponse);
			if (ppsm.find()) {
				LogUtil.info(getClass(), "sprop-parameter-sets sps:"
						+ ppsm.group(1) + " "
						+ Base64Util.getFromBASE64(ppsm.group(1)));
				LogUtil.info(getClass(), "sprop-parameter-sets pps:"
						+ ppsm.group(2) + " "
						+ Base64Util.getFromBASE64(ppsm.group(2)));
				spsBase64 = ppsm.group(1);
				ppsBase64 = ppsm.group(2);
				session.setSps(spsBase64);
				session.setPps(ppsBase64);
			}
		}
	}

	@Override
	public String getForServerInfo(int seqid, Session session) {
		String temp = super.getForServerInfo(seqid, session);
		return adapterCINIP4NOIP(temp);
	}

	/**
	 * 为没有地址的 c=IN IP4 行补上 0.0.0.0，并相应修正 Content-length
	 */
	public String adapterCINIP4NOIP(String str) {
		// The matcher runs over the original text while replace rewrites every occurrence at once,
		// so add ends up equal to the number of bare lines.
		Pattern p1 = Pattern.compile("(c=IN IP4 \r\n)");
		Matcher m1 = p1.matcher(str);
		int add = 0;
		while (m1.find()) {
			add++;
			str = str.replace(m1.group(1), "c=IN IP4 0.0.0.0\r\n");

		}
		// Each filled line grows by seven characters: two bare lines give addlen 14, which turns
		// Content-length: 300 into 314.
		int addlen = add * ("0.0.0.0".length());
		// Only the exact spelling "Content-length" is adjusted. A header with no digits makes
		// parseInt throw NumberFormatException.
		Pattern p2 = Pattern.compile("(Content-length: (\\d*))\r\n");
		Matcher m2 = p2.matcher(str);
		if (m2.find()) {
			int oldlen = Integer.parseInt(m2.group(2));
			str = str.replace(m2.group(1), "Content-length: " + (oldlen + addlen));
		}

		return str;
	}

	@Override
	public String getCommand() {
		return Command.DESCRIBE;
	}

	public String getTrackID() {
		return trackID;
	}

	public void setTrackID(String trackID) {
		this.trackID = trackID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getSamplingFrequency() {
		return samplingFrequency;
	}

	public void setSamplingFrequency(int samplingFrequency) {
		this.samplingFrequency = samplingFrequency;
	}

	public String getSpsBase64() {
		return spsBase64;
	}

	public void setSpsBase64(String spsBase64) {
		this.spsBase64 = spsBase64;
	}

	public String getPpsBase64() {
		return ppsBase64;
	}

	public void setPpsBase64(String ppsBase64) {
		this.ppsBase64 = ppsBase64;
	}

	@Override
	public String getReponse() {
		return reponse;
	}

}
