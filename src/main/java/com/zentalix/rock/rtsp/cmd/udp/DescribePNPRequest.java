/*
 * Builds a DESCRIBE request that carries device and account headers taken from the session's data
 * source, including a colon-separated MAC address. Each call to getCommand, and so each
 * getCommandBytes, reads the session's sequence number for CSeq and then calls addSeq. Building
 * the text twice therefore uses two numbers. Credentials are sent as Base64 of "user:password".
 */
package com.zentalix.rock.rtsp.cmd.udp;

import com.zentalix.zb.util.Base64Util;

public class DescribePNPRequest extends CommandRequest {

	public DescribePNPRequest(Session rtspInfo) {
		super(rtspInfo);
	}

	public String getCommand() {
		StringBuilder sb = new StringBuilder();
		sb.append("DESCRIBE ");
		sb.append(rtspInfo.getDataSource().getRtspUrl());
		sb.append(" RTSP/1.0\r\n");
		sb.append("CSeq: ");
		sb.append(rtspInfo.getSeq());
		rtspInfo.addSeq();
		sb.append("\r\nAccept: application/sdp");
		sb.append("\r\nUser-Agent: Andriod");
		sb.append("\r\nLanguage: zh-CN, zh, * ");
		sb.append("\r\nRegionData: 0 ");
		sb.append("\r\nDeviceType: "
				+ rtspInfo.getDataSource().getCpuType());
		sb.append("\r\nCH: " + rtspInfo.getDataSource().getCh());
		sb.append("\r\nAuth: "
				+ Base64Util.getBASE64(rtspInfo.getDataSource().getUsername()
						+ ":" + rtspInfo.getDataSource().getPassword()));
		// This first Auth2 header is added only when an Auth2 user name is set. A second Auth2
		// from the user account below is always added, so both can appear.
		if (rtspInfo.getDataSource().getAuth2_username() != null
				&& !"".equals(rtspInfo.getDataSource().getAuth2_username())) {
			sb.append("\r\nAuth2: "
					+ Base64Util.getBASE64(rtspInfo.getDataSource()
							.getAuth2_username()
							+ ":"
							+ rtspInfo.getDataSource().getAuth2_password()));
		}

		// 将12位的MAC字符串格式化为以冒号分隔的形式
		String tempMac = "";
		// Six pairs at offsets 0-1 through 10-11 are cut out, so a value shorter than 12
		// characters throws StringIndexOutOfBoundsException. A null or empty value leaves
		// MacAddress blank.
		String[] macAddress = new String[6];
		StringBuilder macSb = new StringBuilder();
		if (rtspInfo.getDataSource().getIpcammac() != null
				&& !"".equals(rtspInfo.getDataSource().getIpcammac())) {
			tempMac = rtspInfo.getDataSource().getIpcammac();
			for (int i = 0; i < macAddress.length; i++) {
				macAddress[i] = tempMac.substring(i * 2, i * 2 + 2);
				System.out.println(macAddress[i]);
				if(i == 0){
					macSb.append(macAddress[i]);
				}else{
					macSb.append(":").append(macAddress[i]);
				}
			}
			tempMac = macSb.toString();
		}
		sb.append("\r\nMacAddress: " + tempMac);
		sb.append("\r\nConnectType: "
				+ rtspInfo.getDataSource().getConntype());
		sb.append("\r\nAuth2: "
				+ Base64Util.getBASE64(rtspInfo.getDataSource()
						.getUseraccount()
						+ ":"
						+ rtspInfo.getDataSource().getUserpassword()));
		sb.append("\r\nAuthCode: "
				+ rtspInfo.getDataSource().getAuthocode());
		// ConnectType is written a second time here, after AuthCode.
		sb.append("\r\nConnectType: "
				+ rtspInfo.getDataSource().getConntype());
		sb.append("\r\nIotcUid: "
				+ rtspInfo.getDataSource().getTutk_uid());

		// The extra CRLF forms the blank line that ends the header block.
		sb.append("\r\n");
		sb.append("\r\n");

		return sb.toString();
	}

	@Override
	public byte[] getCommandBytes() {
		return getCommand().getBytes();
	}

}
