/*
 * Android Handler that receives login results from LoginGetDeviceListHttpTask. callback stores the
 * camera list, the response command name and both status codes in fields, then posts an empty
 * Message to itself. The results are then read through the getters when that Message is handled on
 * this handler's Looper thread.
 */
package com.zentalix.zb.version1;

import android.os.Handler;
import android.os.Message;

import com.zentalix.zb.util.LogUtil;

public class MessageHandlerFor1login extends Handler {
	/** xml解析的消息 */
	protected int xmlRespStatus;
	/** httpclient响应的消息 */
	protected int httpRespStatus;

	protected String respCmd;

	private CameraLocationBean[] datas;

	public int getXmlRespStatus() {
		return xmlRespStatus;
	}

	public void setXmlRespStatus(int xmlRespStatus) {
		this.xmlRespStatus = xmlRespStatus;
	}

	public String getRespCmd() {
		return respCmd;
	}

	public void setRespCmd(String respCmd) {
		this.respCmd = respCmd;
	}

	public CameraLocationBean[] getDatas() {
		return datas;
	}

	public void setDatas(CameraLocationBean[] datas) {
		this.datas = datas;
	}

	public void callback(int httpstatus, int xmlstatus, CameraLocationBean[] datas,
			String cmd) {
		this.datas = datas;
		this.respCmd = cmd;

		this.setHttpRespStatus(httpstatus);
		this.setXmlRespStatus(xmlstatus);
		// The Message carries no data. A second callback before this one is handled overwrites the
		// fields the first one set.
		this.sendMessage(Message.obtain(this)); // 执行回调操作.

		int i = datas == null ? 0 : datas.length;
		LogUtil.info(this.getClass(), "cmd : " + cmd + " http:" + httpRespStatus
				+ " xml " + this.xmlRespStatus + " datas length: " + i);
	}

	public int getHttpRespStatus() {
		return httpRespStatus;
	}

	public void setHttpRespStatus(int httpRespStatus) {
		this.httpRespStatus = httpRespStatus;
	}

}
