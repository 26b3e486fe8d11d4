/*
 * Front door for camera control: each static method takes the session request and a socket and
 * forwards the action to either the RTSP or the HTTP singleton controller, chosen by usePtzRtsp.
 * enablePtz blocks the movement and zoom actions but not channel or split-screen changes. The RTSP
 * path needs the caller's socket, which is stored on the shared RTSP controller before each call.
 * The HTTP path uses only the device IP and port from the request. The getRtspReq4Ndisp and
 * setRtspReq4Ndisp helpers fill a request from the positional parameters that MediaServerUtil
 * extracts from an RTSP URL.
 */
package com.zentalix.zb.device.control;

import com.zentalix.zb.defaulted.vo.DataSource;
import com.zentalix.zb.ndsip.RtspReq4Ndisp;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.util.MediaServerUtil;

import java.net.Socket;
import java.util.List;

/**
 * 摄像头控制工具
 *
 */

public class ControlUtil {

	/**
	 * Global switch read by gotoPosition, ptzCtrl, zoomIn and zoomOut; while false they only log
	 * and return. It starts false, so these actions send nothing until some code sets it.
	 */
	public static boolean enablePtz = false;
	/**
	 * Selects the transport for every action here: true routes to rtspCtrl, false to httpCtrl.
	 */
	public static boolean usePtzRtsp = true;
	/**
	 * http 控制
	 */
	public static HttpControlUtil httpCtrl = HttpControlUtil.getInstance();
	/**
	 * rtsp 控制
	 */
	public static RtspControlUtil rtspCtrl = RtspControlUtil.getInstance();

	/**
	 * 前端控制 视角移动
	 */
	public static void gotoPosition(float width, float height, float x, float y, RtspReq4Ndisp req, Socket socket) {
		if(!enablePtz){
			LogUtil.info(ControlUtil.class, "send ptz enable is false ");
			return ;
		}
		if (usePtzRtsp) {
			// setSocket stores the socket on the shared singleton and returns it, so the socket is
			// set in the same chain as the call that reads it.
			rtspCtrl.setSocket(socket).gotoPosition(width, height, x, y, req);
		} else {
				httpCtrl.gotoPosition(width, height, x, y, req.getDeviceIp(), req.getDevicePort());
		}
	}

	/**
	 * 前端控制 视角移动
	 */

	public static void ptzCtrl( RtspReq4Ndisp req, Socket socket) {
		if(!enablePtz){
			LogUtil.info(ControlUtil.class, "send ptz enable is false ");
			return ;
		}
		if (usePtzRtsp) {
			rtspCtrl.setSocket(socket).ptzCtrl(req);
		} else {
			httpCtrl.ptzCtrl(req.getNdispCmd(),req.getDeviceIp(), req.getDevicePort());
		}
	}


	/**
	 * zoom+ 拉远
	 */

	public static void zoomIn( RtspReq4Ndisp req, Socket socket) {
		if(!enablePtz){
			LogUtil.info(ControlUtil.class, "send ptz enable is false ");
			return ;
		}
		if (usePtzRtsp) {
			rtspCtrl.setSocket(socket).zoomIn(req);
		} else {
				httpCtrl.zoomIn(req.getDeviceIp(),req.getDevicePort());
		}
	}

	/**
	 * zoom- 拉近
	 */

	public static void zoomOut(RtspReq4Ndisp req, Socket socket) {
		if(!enablePtz){
			LogUtil.info(ControlUtil.class, "send ptz enable is false ");
			return ;
		}
		if (usePtzRtsp) {
			rtspCtrl.setSocket(socket).zoomOut(req);
		} else {
				httpCtrl.zoomOut(req.getDeviceIp(),req.getDevicePort());
		}
	}

	/**
	 * 切换通道
	 *
	 * @param channel 通道
	 */
	public static void changeChannel(int channel, RtspReq4Ndisp req, Socket socket) {
		// No enablePtz check here, so channel switches are sent even when PTZ is disabled;
		// changeModel below behaves the same.
		if (usePtzRtsp) {
			rtspCtrl.setSocket(socket).changeChannel(channel, req);
		} else {
				httpCtrl.changeChannel(channel,req.getDeviceIp(),req.getDevicePort());
		}

	}

	/**
	 * 切换分屏模式
	 *
	 * @param model 分屏模式
	 */
	public static void changeModel(String model, RtspReq4Ndisp req, Socket socket) {
		if (usePtzRtsp) {
			rtspCtrl.setSocket(socket).changeModel(model, req);
		} else {
				httpCtrl.changeModel(model, req.getDeviceIp(), req.getDevicePort());
		}

	}



	/**
	 * 获取rtsp 连接会话信息
	 * 
	 * @param rtspUrl
	 * @return
	 */
	public static RtspReq4Ndisp getRtspReq4Ndisp(String rtspUrl) {
		// The list is read by position: 0 RTSP IP, 1 RTSP port, 2 device IP, 3 device port, 4
		// device id, 5 channel. A non-empty list with fewer than six entries throws
		// IndexOutOfBoundsException, and a non-numeric port or channel throws
		// NumberFormatException.
		List<String> params = MediaServerUtil.getParams(rtspUrl);
		RtspReq4Ndisp req = new RtspReq4Ndisp();
		req.setCallback(null);
		// An empty list returns a request with only the null callback set.
		if (params.size() > 0) {
			req.setRtspIp(params.get(0));
			req.setRtspPort(Integer.parseInt(params.get(1)));
			req.setDeviceIp(params.get(2));
			req.setDevicePort(Integer.parseInt(params.get(3)));
			req.setDeviceId(params.get(4));
			req.setDeviceCh(Integer.parseInt(params.get(5)));
		}
		return req;
	}

	/**
	 * 设置rtsp 连接会话信息
	 * 
	 * @param req
	 * @param rtspUrl
	 */
	public static void setRtspReq4Ndisp(RtspReq4Ndisp req, String rtspUrl) {
		// Unlike getRtspReq4Ndisp(String), the channel is not read, so the request keeps whatever
		// channel it already had and only five entries are needed.
		List<String> params = MediaServerUtil.getParams(rtspUrl);
		if (params.size() > 0) {
			req.setRtspIp(params.get(0));
			req.setRtspPort(Integer.parseInt(params.get(1)));
			req.setDeviceIp(params.get(2));
			req.setDevicePort(Integer.parseInt(params.get(3)));
			req.setDeviceId(params.get(4));

		}
	}
	/**
	 * 获取rtsp 连接会话信息
	 * 
	 * @param ds
	 * @return
	 */
	public static RtspReq4Ndisp getRtspReq4Ndisp(DataSource ds) {
		List<String> params = MediaServerUtil.getParams(ds.getRtspUrl());
		RtspReq4Ndisp req = new RtspReq4Ndisp();
		req.setCallback(null);
		if (params.size() > 0) {
			req.setRtspIp(params.get(0));
			req.setRtspPort(Integer.parseInt(params.get(1)));
			req.setDeviceIp(params.get(2));
			req.setDevicePort(Integer.parseInt(params.get(3)));
			req.setDeviceId(params.get(4));
			// Channel and the remaining connection fields come from the DataSource rather than the
			// URL, so only the first five URL parameters are used.
			req.setDeviceCh(ds.getCh());
			req.setIpcammac(ds.getIpcammac());
			req.setConntype(ds.getConntype());
			req.setAuthocode(ds.getAuthocode());
			req.setTutk_uid(ds.getTutk_uid());
		}
		return req;
	}
}
