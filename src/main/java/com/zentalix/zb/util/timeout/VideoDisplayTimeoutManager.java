/*
 * Runs a one-second countdown on its own thread and reports to a CallBack with Android Messages.
 * startService stores the callback, sets runFlag and starts a thread running run(). After each
 * tick, run sends a TIMEOUT_COUNTER_600 message with the seconds left. When the count reaches
 * timeout_configer, it sends TIMEOUT_OVER_500 and ends. cancelService and stopService do the same
 * thing: they clear runFlag and wait at most 10 ms for the thread.
 */
package com.zentalix.zb.util.timeout;

import android.os.Message;

import com.zentalix.rock.info.PlayInfo;
import com.zentalix.rock.utils.CallBack;
import com.zentalix.zb.util.LogUtil;

/**
 * com.zentalix.zb.util.timeout.VideoDisplayTimeoutManager<br>
 * 类功能描述:超时处理服务<br>
 */
public class VideoDisplayTimeoutManager implements Runnable {
	/** 超时时间为timeout_configer 秒 */
	public static final int timeout_configer = TimeConstant.video_display_time_configer;
	/** TIMEOUT_COUNTER_OVER */
	public static int TIMEOUT_COUNTER_600=600;
	/** TIMEOUT_OVER */
	public static int TIMEOUT_OVER_500=500;
	/**
	 * 开启一个线程计数来 判断截帧的超时
	 */
	private Thread timeoutManagerThread;
	/**
	 * Counts ticks so far; it starts at 0 and is only ever increased, never reset by startService.
	 */
	int timout_counter = 0;
	/**
	 * The loop in run checks this once per pass, so clearing it ends the thread at the next check
	 * rather than at once.
	 */
	boolean runFlag = true;
	static VideoDisplayTimeoutManager instance = null;

	public VideoDisplayTimeoutManager() {
	}

	/**开启超时处理线程*/
	public void startService(CallBack newcallback) {
		// The callback must be set before the thread starts, because run may send its first
		// message about one second later.
		callback = newcallback;
		timeoutManagerThread = new Thread(this); // run invoked.
		runFlag = true;
		timeoutManagerThread.start();
	}
	/**取消超时线程*/
	public void cancelService() {
		LogUtil.info(this.getClass(), "TimeoutManager cancelService");
		// join(10) returns after at most 10 ms. The thread may still be in its one-second sleep,
		// and when it wakes it sends one more countdown message before it sees runFlag is false.
		if (runFlag == true) {
			try {
				runFlag = false;
				if (timeoutManagerThread != null)
					timeoutManagerThread.join(10); // control time out.
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}
	/**停止超时线程*/
	public void stopService() {
		LogUtil.info(this.getClass(), "TimeoutManager stopService");
		if (runFlag == true) {
			try {
				runFlag = false;
				if (timeoutManagerThread != null)
					timeoutManagerThread.join(10); // control time out.
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}
	/**超时处理线程执行方法*/
	public void run() {
		while (runFlag) {
			// The post-increment compares the old value. With 20, the counts 0 to 19 pass, and
			// each sends 19 down to 0 seconds left. The next pass sees 20 >= 20 and sends the
			// timeout message, about 20 seconds after start.
			if (timout_counter++ >= timeout_configer) {
				sendMessage(VideoDisplayTimeoutManager.TIMEOUT_OVER_500); // 发送一个通知，超时啦。
				break;
			}
			try {
				Thread.sleep(1000);
				LogUtil.info(this.getClass(),
						"VideoDisplayTimeoutManager 超时时间:timeout_configer:"
								+ timeout_configer + " timout_counter:"
								+ timout_counter);
			} catch (InterruptedException e) {
			
				// An interrupt does not stop the loop; only runFlag or reaching the limit does.
				e.printStackTrace();
			}
			sendMessage(VideoDisplayTimeoutManager.TIMEOUT_COUNTER_600,timout_counter);  // 发送剩余秒数的通知
		}
	}
	/**
	 * Null means no messages are sent, but the countdown still runs.
	 */
	CallBack callback;

	/**
	 * sendMessage
	 */
	private void sendMessage(int status) {
		if (callback != null) {
			LogUtil.info(this.getClass(), PlayInfo
					.getInfo(status));
			Message msg = new Message();
			// Here INFO holds a String, while the countdown message puts an int under the same
			// key, so a receiver must pick the getter by msg.what.
			msg.getData().putString("INFO", PlayInfo.getInfo(status));
			msg.what = status;

			callback.sendMessage(msg);
		}
	}

	private void sendMessage(int status, int timeout_counter) {
		if (callback != null) {
			LogUtil.info(this.getClass(), PlayInfo
					.getInfo(status));
			Message msg = new Message();
			msg.getData()
					.putInt("INFO", timeout_configer - timeout_counter);
			msg.what = status;

			callback.sendMessage(msg);
		}
	}

}
