package com.zentalix.zb.device.control;

import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.version1.ControlCommand;

/**
 * 摄像头http控制
 * 
 *
 */

public class HttpControlUtil {
	private static final String TAG = HttpControlUtil.class.getSimpleName();

	/**
	 * 控制工具要单例
	 */
	private static HttpControlUtil instance = null;

	/**
	 * 前端控制 视角移动
	 * 
	 * @param width  视图宽度
	 * @param height 视图高度
	 * @param x      点击参数x
	 * @param y      点击参数y
	 */
	void gotoPosition(float width, float height, float x, float y, String ip, int port) {

		StringBuffer strBuffer = new StringBuffer();
		String commandX = "";
		// The offset from the view centre picks the direction: a positive dx gives rtpr, otherwise
		// ltpr (a dx of 0 also takes ltpr). A negative dy gives uppr, otherwise dnpr.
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
			strBuffer.append(" down");
		}

		// Magnitude is the offset in tenths of the view size, so a click inside the view gives 0
		// to 5. For a 640x480 view clicked at (600, 100): dx is 280 and dy is -140, so lethX is
		// 4.375 and lethY is about 2.92.
		float lethX = Math.abs(10 * dstaX / width);
		float lethY = Math.abs(10 * dstaY / height);
		strBuffer.append(": (" + lethX + ", " + lethY + ")");
		LogUtil.info(getClass(), "move to " + strBuffer.toString());
		// Each value is truncated to int, written in hex and padded to two characters: 4.375
		// becomes 04 and 2.92 becomes 02, giving ndisp&rtpr04 and ndisp&uppr02.
		commandX = "ndisp&" + commandX + (Integer.toHexString((int) lethX).length() > 1 ? "" : "0")
				+ Integer.toHexString((int) lethX);
		commandY = "ndisp&" + commandY + (Integer.toHexString((int) lethY).length() > 1 ? "" : "0")
				+ Integer.toHexString((int) lethY);
		String cmdURL = "http://" + ip + ":" + port + "/";
		ControlCommand cmdX = new ControlCommand();
		cmdX.setCommand(commandX);
		cmdX.setTargetURL(cmdURL);
		ControlCommand cmdY = new ControlCommand();
		cmdY.setCommand(commandY);
		cmdY.setTargetURL(cmdURL);
		// An axis is sent only when its magnitude exceeds 1. A click within about a tenth of the
		// view from the centre on that axis sends nothing for it. Each move that is sent is
		// followed by its stop command.
		if (lethX > 1) {
			HttpServices.getInstance().sendPtzByHttp(cmdX);// 发送指令
			HttpServices.getInstance().sendPtzByHttp(cmdX.convertToStopCmd());// 关闭指令
			LogUtil.info(getClass(), "send commandX ");
		}
		if (lethY > 1) {
			HttpServices.getInstance().sendPtzByHttp(cmdY);
			HttpServices.getInstance().sendPtzByHttp(cmdY.convertToStopCmd());

			LogUtil.info(getClass(), "send commandY ");
		}

	}

	/**
	 * 前端控制 视角移动
	 * 
	 * @param ctrlstr 控制指令参数 如 ltpr uppr dnpr rtpr
	 */

	void ptzCtrl(String ctrlstr,String ip,int port) {
		String cmdURL = "http://" + ip+ ":" + port + "/";

		// The speed parameter is fixed at 10, and the direction code comes from the caller; ltpr,
		// for example, gives ndisp&ltpr10.
		String cmdstr = "ndisp&" + ctrlstr + "10";
		ControlCommand cmdBean = new ControlCommand();
		cmdBean.setCommand(cmdstr);
		cmdBean.setTargetURL(cmdURL);
		HttpServices.getInstance().sendPtzByHttp(cmdBean);
		HttpServices.getInstance().sendPtzByHttp(cmdBean.convertToStopCmd());
		LogUtil.info(getClass(), "send ptzCtrl " + ctrlstr);
	}

	/**
	 * zoom+ 拉远
	 */
	void zoomIn(String ip,int port) {
		String cmdURL = "http://" + ip + ":"+port + "/";
		String cmdstr = "ndisp&zapr01";
		ControlCommand cmdBean = new ControlCommand();
		cmdBean.setCommand(cmdstr);
		cmdBean.setTargetURL(cmdURL);
		HttpServices.getInstance().sendPtzByHttp(cmdBean);
		HttpServices.getInstance().sendPtzByHttp(cmdBean.convertToStopCmd());
		LogUtil.info(getClass(), "send zoomIn ");
	}

	/**
	 * zoom- 拉近
	 */
	void zoomOut(String ip,int port) {
		String cmdURL = "http://" + ip+ ":" + port + "/";
		String cmdstr = "ndisp&zspr01";
		ControlCommand cmdBean = new ControlCommand();
		cmdBean.setCommand(cmdstr);
		cmdBean.setTargetURL(cmdURL);
		HttpServices.getInstance().sendPtzByHttp(cmdBean);
		HttpServices.getInstance().sendPtzByHttp(cmdBean.convertToStopCmd());
		LogUtil.info(getClass(), "send zoomOut ");
	}

	/**
	 * 切换通道
	 * 
	 * @param channel 通道
	 */
	void changeChannel(int channel,String ip,int port) {
		String num = String.valueOf(channel);
		// Single-digit channels are padded to two characters: 5 becomes 05, while 12 stays 12.
		if (channel < 10) {
			num = 0 + num;
		}
		String cmdURL = "http://" + ip+ ":" + port + "/";
		
		String cmdstr = "ndisp&mchr" + num;
		ControlCommand cmdBean = new ControlCommand();
		cmdBean.setCommand(cmdstr);
		cmdBean.setTargetURL(cmdURL);
		// No stop command follows a channel switch.
		HttpServices.getInstance().sendPtzByHttp(cmdBean);
		LogUtil.info(getClass(), "send changeChannel " + channel);
	}

	/**
	 * 切换分屏模式
	 * 
	 * @param model 分屏模式
	 */
	void changeModel(String model, String ip,int port) {
		String cmdURL = "http://" +  ip + ":" + port + "/";
		
		// The model string is used as the whole command code, with no parameter appended.
		String cmdstr = "ndisp&" + model;
		ControlCommand cmdBean = new ControlCommand();
		cmdBean.setCommand(cmdstr);
		cmdBean.setTargetURL(cmdURL);
		HttpServices.getInstance().sendPtzByHttp(cmdBean);
		LogUtil.info(getClass(), "send changeModel " + model);
	}

	public static HttpControlUtil getInstance() {
		if (instance == null) {
			instance = new HttpControlUtil();
		}
		return instance;
	}

}
