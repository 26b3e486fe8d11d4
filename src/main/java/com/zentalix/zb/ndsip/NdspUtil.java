/*
 * Opens a TCP connection to a device's RTSP address and hands an NDISP request over it to
 * HttpServices. sendNdsp copies device fields into the request, connects with a 20-second timeout,
 * wraps request and socket in an Rtsp4NdispTask, and returns 200 once handed over or 400 if any
 * step throws.
 */
package com.zentalix.zb.ndsip;

import com.zentalix.zb.device.control.ControlUtil;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.vo.DevicelistResp;
import com.zentalix.zb.util.LogUtil;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class NdspUtil {
	
	private static NdspUtil instance;
	
	public static NdspUtil getInstance() {
		if (instance == null) {
			instance = new NdspUtil();
		}
		return instance;
	}

	public static void setInstance(NdspUtil instance) {
		NdspUtil.instance = instance;
	}

	public int sendNdsp(DevicelistResp item,RtspReq4Ndisp reqbase){
		int result = 400;
		ControlUtil.setRtspReq4Ndisp(reqbase, item.getUrl());
		reqbase.setTutk_uid(item.getTutk_uid());
		reqbase.setDeviceCpuType(item.getType());
		reqbase.setConntype(item.getConntype());
		reqbase.setDeviceUsername(item.getDevice_username());
		reqbase.setDevicePwd(item.getDevice_password());
		Socket socket = null;
		try {
			socket = new Socket();
			SocketAddress remoteAddr = new InetSocketAddress(reqbase.getRtspIp(), reqbase.getRtspPort());
			// A freshly created Socket is never connected, so this check always passes and connect
			// always runs.
			if (socket.isConnected() == false) {
				socket.connect(remoteAddr, 20000);
			}
			LogUtil.info(getClass(), "getClass ch:"+reqbase.getDeviceCh());
			Rtsp4NdispTask r4n = new Rtsp4NdispTask(reqbase, socket);
			HttpServices.getInstance().sendPtzByRtsp(r4n);
			// 200 only means the task was handed over; the device's reply is reported through the
			// request's callback, not through this return value.
			result = 200;
		} catch (Exception e) {
			e.printStackTrace();
			// The socket is closed only on failure; on success it stays open for the task to use.
			try {
				socket.close();
			} catch (Exception e1) {
			}
		} 
		return result;
	}
}
