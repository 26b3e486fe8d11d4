/*
 * Sends the same camera actions over an RTSP socket: each method sets the command code and
 * parameter on an RtspReq4Ndisp, wraps it with the socket in an Rtsp4NdispTask and passes it to
 * HttpServices.sendPtzByRtsp. The socket lives in an instance field of the lazily created
 * singleton, so callers call setSocket before each action. For requests whose device CPU type is
 * FUHO, the parameter is emptied and the stop command is sent by a new thread after ctrlTime
 * milliseconds. Other devices get fixed parameters and, for zoom, an immediate stop.
 * deviceAlertControl instead opens its own socket to the request's RTSP address.
 */
package com.zentalix.zb.device.control;

import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.ndsip.Rtsp4NdispTask;
import com.zentalix.zb.ndsip.RtspReq4Ndisp;
import com.zentalix.zb.util.LogUtil;

import java.net.Socket;

/**
 * 摄像头rtsp控制
 * 
 *
 */

public class RtspControlUtil {
	private static final String TAG = RtspControlUtil.class.getSimpleName();

	private static RtspControlUtil instance = null;

	/**
	 * 发送停止指令前的延时（毫秒）
	 */
	private static final int ctrlTime = 500;

	/**
	 * The field is shared by every call on the singleton. The delayed stop threads read it when
	 * they wake, not when they start, so a setSocket made during the delay sends the pending stop
	 * to the new socket.
	 */
	Socket socket;

	/**
	 * 前端控制 视角移动
	 * 
	 * @param width  视图宽度
	 * @param height 视图高度
	 * @param x      点击参数x
	 * @param y      点击参数y
	 */
	void gotoPosition(float width, float height, float x, float y, RtspReq4Ndisp req) {

		LogUtil.info(getClass(), "send ptz command ");

		// Two clones let the X and Y moves carry different commands, while the original request
		// stays untouched and is used to build the stop command.
		RtspReq4Ndisp reqx = null, reqy = null;
		try {
			reqx = req.clone();
			reqy = req.clone();

		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		final RtspReq4Ndisp reqstop = req;
		StringBuffer strBuffer = new StringBuffer();
		String commandX = "";

		float centerX = width / 2;// 中心点x
		float centerY = height / 2;// 中心点y
		float dstaX = x - centerX;// x的偏移量
		float dstaY = y - centerY;// y的偏移量

		if (dstaX > 0) {

			commandX = "rtpr";
			strBuffer.append("right");
		} else {

			commandX = "ltpr";
			strBuffer.append("left");
		}

		String commandY;
		if (dstaY < 0) {
			commandY = "uppr";
			strBuffer.append(" up");
		} else {

			commandY = "dnpr";
			strBuffer.append("down");
		}

		// Uses the same tenths-of-view scaling and two-character hex padding as the HTTP path: a
		// 640x480 view clicked at (600, 100) gives rtpr with 04 and uppr with 02.
		float lethX = Math.abs(10 * dstaX / width);
		float lethY = Math.abs(10 * dstaY / height);
		strBuffer.append(": (lethX " + lethX + ", lethY " + lethY + ")");
		LogUtil.info(getClass(), " move to " + strBuffer.toString());
		reqx.setNdispCmd(commandX);
		reqx.setNdispParam((Integer.toHexString((int) lethX).length() > 1 ? "" : "0")
				+ Integer.toHexString((int) lethX));
		reqy.setNdispCmd(commandY);
		reqy.setNdispParam((Integer.toHexString((int) lethY).length() > 1 ? "" : "0")
				+ Integer.toHexString((int) lethY));
		// Only axes whose magnitude exceeds 1 are sent. getDeviceCpuType must be non-null, since
		// equals is called on it. For FUHO the parameter is cleared before sending.
		if (lethX > 1) {
			if (req.getDeviceCpuType().equals("FUHO")) {
				reqx.setNdispParam("");
				Rtsp4NdispTask r4n = new Rtsp4NdispTask(reqx, socket);// 发送指令
				HttpServices.getInstance().sendPtzByRtsp(r4n);

				LogUtil.info(getClass(), "send commandX ");
			} else {
				Rtsp4NdispTask r4n = new Rtsp4NdispTask(reqx, socket);// 发送指令
				HttpServices.getInstance().sendPtzByRtsp(r4n);

				LogUtil.info(getClass(), "send commandX ");
			}
		}
		if (lethY > 1) {
			if (req.getDeviceCpuType().equals("FUHO")) {
				reqy.setNdispParam("");
				Rtsp4NdispTask r4n = new Rtsp4NdispTask(reqy, socket);// 发送指令
				// When both axes move on FUHO, a delayed stop is scheduled here as well as the one
				// at the end, so two stops follow after ctrlTime.
				if (lethX > 1) {
					new Thread(new Runnable() {
						@Override
						public void run() {

							try {
								Thread.sleep(ctrlTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							HttpServices.getInstance().sendPtzByRtsp(new Rtsp4NdispTask(reqstop.convertToStopCmd(),
									socket));// 关闭指令
						}
					}).start();
				}
				HttpServices.getInstance().sendPtzByRtsp(r4n);
				LogUtil.info(getClass(), "send commandY ");
			} else {
				// For CPU types other than FUHO, this method sends only the move commands.
				Rtsp4NdispTask r4n = new Rtsp4NdispTask(reqy, socket);// 发送指令
				HttpServices.getInstance().sendPtzByRtsp(r4n);

				LogUtil.info(getClass(), "send commandY ");
			}
		}

		// 如设备为富昊，需要再发送一次关闭指令
		if (req.getDeviceCpuType().equals("FUHO")) {
			// This thread starts for every FUHO request, even when neither axis passed its
			// threshold.
			new Thread(new Runnable() {
				@Override
				public void run() {

					try {
						Thread.sleep(ctrlTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					HttpServices.getInstance().sendPtzByRtsp(new Rtsp4NdispTask(reqstop.convertToStopCmd(), socket));// 关闭指令
				}
			}).start();
		}

	}

	/**
	 * 前端控制 视角移动
	 */

	void ptzCtrl(RtspReq4Ndisp req) {
		// The command code is expected to be set on the request already. FUHO clears the parameter
		// and schedules a stop after ctrlTime; other types use parameter 20 and send no stop.
		if (req.getDeviceCpuType().equals("FUHO")) {
			req.setNdispParam("");
			Rtsp4NdispTask r4n = new Rtsp4NdispTask(req, socket);// 发送指令
			HttpServices.getInstance().sendPtzByRtsp(r4n);
			new Thread(new Runnable() {
				@Override
				public void run() {

					try {
						Thread.sleep(ctrlTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// req is read again after the delay, so any change made to it in that interval
					// appears in the stop command.
					HttpServices.getInstance().sendPtzByRtsp(new Rtsp4NdispTask(req.convertToStopCmd(), socket));// 关闭指令
				}
			}).start();
			LogUtil.info(getClass(), "send ptzCtrl ");
		} else {
			req.setNdispParam("20");
			Rtsp4NdispTask r4n = new Rtsp4NdispTask(req, socket);// 发送指令
			HttpServices.getInstance().sendPtzByRtsp(r4n);
			LogUtil.info(getClass(), "send ptzCtrl ");
		}
	}

	/**
	 * zoom+ 拉远
	 */
	void zoomIn(RtspReq4Ndisp req) {
		// On FUHO the command code is not set here, so the request must already carry it. Other
		// types set zapr with 01 and send the stop right after.
		if (req.getDeviceCpuType().equals("FUHO")) {
			req.setNdispParam("");
			Rtsp4NdispTask r4n = new Rtsp4NdispTask(req, socket);// 发送指令
			HttpServices.getInstance().sendPtzByRtsp(r4n);
			new Thread(new Runnable() {
				@Override
				public void run() {

					try {
						Thread.sleep(ctrlTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					HttpServices.getInstance().sendPtzByRtsp(new Rtsp4NdispTask(req.convertToStopCmd(), socket));// 关闭指令
				}
			}).start();
			LogUtil.info(getClass(), "send zoomIn ");
		} else {
			req.setNdispCmd("zapr");
			req.setNdispParam("01");
			Rtsp4NdispTask r4n = new Rtsp4NdispTask(req, socket);// 发送指令
			HttpServices.getInstance().sendPtzByRtsp(r4n);
			HttpServices.getInstance().sendPtzByRtsp(new Rtsp4NdispTask(req.convertToStopCmd(), socket));// 关闭指令
			LogUtil.info(getClass(), "send zoomIn ");
		}
	}

	/**
	 * zoom- 拉近
	 */
	void zoomOut(RtspReq4Ndisp req) {
		// Mirrors zoomIn; the non-FUHO branch uses zspr with 01.
		if (req.getDeviceCpuType().equals("FUHO")) {
			req.setNdispParam("");
			Rtsp4NdispTask r4n = new Rtsp4NdispTask(req, socket);// 发送指令
			HttpServices.getInstance().sendPtzByRtsp(r4n);

			new Thread(new Runnable() {
				@Override
				public void run() {

					try {
						Thread.sleep(ctrlTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					HttpServices.getInstance().sendPtzByRtsp(new Rtsp4NdispTask(req.convertToStopCmd(), socket));// 关闭指令

				}
			}).start();
			LogUtil.info(getClass(), "send zoomOut ");
		} else {
			req.setNdispCmd("zspr");
			req.setNdispParam("01");
			Rtsp4NdispTask r4n = new Rtsp4NdispTask(req, socket);// 发送指令
			HttpServices.getInstance().sendPtzByRtsp(r4n);
			HttpServices.getInstance().sendPtzByRtsp(new Rtsp4NdispTask(req.convertToStopCmd(), socket));// 关闭指令
			LogUtil.info(getClass(), "send zoomOut ");
		}

	}

	/**
	 * 切换通道
	 * 
	 * @param channel 通道
	 */
	void changeChannel(int channel, RtspReq4Ndisp req) {
		String num = String.valueOf(channel);
		// Single-digit channels are padded, so 3 becomes 03; no stop follows the switch.
		if (channel < 10) {
			num = 0 + num;
		}
		req.setNdispCmd("mchr");
		req.setNdispParam(num);
		Rtsp4NdispTask r4n = new Rtsp4NdispTask(req, socket);// 发送指令
		HttpServices.getInstance().sendPtzByRtsp(r4n);
		LogUtil.info(getClass(), "send changeChannel " + channel);
	}

	/**
	 * 切换分屏模式
	 * 
	 * @param model 分屏模式
	 */
	void changeModel(String model, RtspReq4Ndisp req) {
		req.setNdispCmd(model);
		req.setNdispParam("");
		Rtsp4NdispTask r4n = new Rtsp4NdispTask(req, socket);// 发送指令
		HttpServices.getInstance().sendPtzByRtsp(r4n);
		LogUtil.info(getClass(), "send changeModel " + model);
	}

	/**
	 * The lazy singleton is shared by all callers through ControlUtil.rtspCtrl.
	 */
	public static RtspControlUtil getInstance() {
		if (instance == null) {
			instance = new RtspControlUtil();
		}
		return instance;
	}

	public RtspControlUtil setSocket(Socket socket) {
		this.socket = socket;
		return this;
	}

	public void deviceAlertControl(String command,String switchOff,RtspReq4Ndisp req){
		try {
			// A new socket is opened to the request's RTSP IP and port instead of using the stored
			// field. The command with its switchOff parameter is sent, followed by the stop. Any
			// failure, including the connection, is only printed.
			Socket socket = new Socket(req.getRtspIp(), req.getRtspPort());
			req.setNdispCmd(command);
			req.setNdispParam(switchOff);
			Rtsp4NdispTask r4n = new Rtsp4NdispTask(req, socket);// 发送指令
			HttpServices.getInstance().sendPtzByRtsp(r4n);
			HttpServices.getInstance().sendPtzByRtsp(new Rtsp4NdispTask(req.convertToStopCmd(), socket));// 关闭指令
			LogUtil.info(getClass(), "send deviceAlertControl " + command);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
}
