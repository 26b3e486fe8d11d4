/*
 * Builds the plain DESCRIBE request: the same header family as the PNP variant, but without
 * MacAddress and with an empty AuthCode. It logs the finished text before returning it. As with
 * the other builders, every call to getCommand uses one sequence number through addSeq.
 */
package com.zentalix.rock.rtsp.cmd.udp;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.LogUtil;

public class DescribeRequest extends CommandRequest {

	public DescribeRequest(Session rtspInfo) {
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

		// This optional Auth2 comes before CH. The account Auth2 further down is always sent, so
		// two Auth2 headers appear when an Auth2 user name is set.
		if (rtspInfo.getDataSource().getAuth2_username() != null
				&& !"".equals(rtspInfo.getDataSource().getAuth2_username())) {
			sb.append("\r\nAuth2: "
					+ Base64Util.getBASE64(rtspInfo.getDataSource()
							.getAuth2_username()
							+ ":"
							+ rtspInfo.getDataSource().getAuth2_password()));
		}

		sb.append("\r\nCH: " + rtspInfo.getDataSource().getCh());
		sb.append("\r\nAuth: "
				+ Base64Util.getBASE64(rtspInfo.getDataSource().getUsername()
						+ ":" + rtspInfo.getDataSource().getPassword()));
		sb.append("\r\nAuth2: "
				+ Base64Util.getBASE64(rtspInfo.getDataSource()
						.getUseraccount()
						+ ":"
						+ rtspInfo.getDataSource().getUserpassword()));
		// AuthCode is sent with no value.
		sb.append("\r\nAuthCode: ");
		sb.append("\r\nConnectType: "
				+ rtspInfo.getDataSource().getConntype());
		sb.append("\r\nIotcUid: "
				+ rtspInfo.getDataSource().getTutk_uid());
		// The second CRLF ends the headers. The logged copy masks the "Auth: " and "Auth2: "
		// values but not AuthCode, since the regex needs a colon right after Auth or Auth2.
		sb.append("\r\n");
		sb.append("\r\n");
		// 日志中隐藏认证信息
		LogUtil.info("DescribeRequest:" + sb.toString().replaceAll("(Auth2?: )[^\r\n]*", "$1***"));
		return sb.toString();
	}

	@Override
	public byte[] getCommandBytes() {
		return getCommand().getBytes();
	}

}
