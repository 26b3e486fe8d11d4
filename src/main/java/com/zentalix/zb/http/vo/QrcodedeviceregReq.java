/*
 * Builds the qrcodedevicereg request XML for one qrcode string, using the usual header with a
 * timestamp and Base64 credentials.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

public class QrcodedeviceregReq extends Req {
	private String qrcode;

	@Override
	public String getReqXml() {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
				"<request func=\"qrcodedevicereg\" timestamp=\"" + DateUtil.getTimestamp() + "\" auth=\"" + Base64Util.getBASE64(getUsername() + ":" + getPassword()) + "\">\n" +
				"\t<qrcode>"+StringUtil.escapeXml(qrcode)+"</qrcode>\n" +
				"</request>";
		return xml;
	}

	public String getQrcode() {
		return qrcode;
	}
	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

}
