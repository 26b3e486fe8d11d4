/*
 * Runs HTTP tasks and device-control commands on background threads. A lazily created singleton
 * holds a task queue and a worker thread that keeps taking tasks from that queue while runFlag is
 * set. execTaskByOneThread instead runs a single task on a fresh thread. A task is run by loading
 * its response parser by reflection from the command name and passing the parser to
 * CommandExecute. PTZ commands go out either over RTSP or as a plain HTTP request, each on its own
 * thread.
 */
package com.zentalix.zb.http.services;

import android.util.Log;

import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.http.api.Request;
import com.zentalix.zb.http.command.CommandExecute;
import com.zentalix.zb.http.xmlhandler.ResponseXmlHandler;
import com.zentalix.zb.ndsip.RtspTask;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.version1.ControlCommand;

public class HttpServices {
	public Queues tasksQueues = new Queues();
	private boolean runFlag = false;

	private Thread thread;
	private static HttpServices services;

	private HttpServices() {
	}

	public static HttpServices getInstance() {
		if (services == null) {
			services = new HttpServices();
		}
		return services;
	}

	public void startServices() {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				while (runFlag) {
					// get blocks while the queue is empty, so a cleared runFlag is seen only after
					// the next task arrives.
					ITask task = tasksQueues.get();
					execTask(task);
				}
			}
		};
		thread = new Thread(run);
		// The flag check keeps a second call from starting another loop while one is running.
		if (!runFlag) {
			runFlag = true;
			thread.start();
		}
		LogUtil.info(HttpServices.class,
				"***************************Http start services***************************");
	}

	public void stopServices() {
		if (runFlag) {
			runFlag = false;
			try {
				// Waits at most 100 ms for the worker and then goes on whether or not it has
				// ended.
				thread.join(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Dropping the singleton makes the next getInstance build a new instance with an empty
		// queue and runFlag false.
		services = null;
		thread = null;
	}

	public void execTaskByOneThread(final ITask task) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				execTask(task);
			}
		}).start();
	}
	
	public void sendPtzByRtsp(final RtspTask rtspTask) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				LogUtil.info("sendReq");
				rtspTask.sendReq();
			}
		}).start();
	}

	public void sendPtzByHttp(final ControlCommand cmd) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Request req = new Request();
				// The target URL and the command string are joined directly, so any separator has
				// to be part of one of them; no Response is passed, so nothing reads the reply
				// here.
				req.setAccessUrl(cmd.getTargetURL() + cmd.getCommand());
				HttpClient.getInstance().sendRequest(req);
			}
		}).start();
	}

	private void execTask(ITask task) {
		try {
			if (task != null) {
				String command = task.getCmd();
				Log.i("data", "command:" + command);
				try {
					CommandExecute ce = new CommandExecute(task);
					// The parser class comes from the command name, so command "UserInfo" loads
					// com.zentalix.zb.http.xmlhandler.UserInfoResponseXmlHandler. A missing class
					// or a failed execution is only printed, and the task is dropped without any
					// callback.
					ResponseXmlHandler handler = (ResponseXmlHandler) Class.forName(
							"com.zentalix.zb.http.xmlhandler." + command
									+ "ResponseXmlHandler").newInstance();
					ce.startExecute(handler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// A null task is only logged.
				LogUtil.info(HttpServices.class, "添加了空的任务");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.info(HttpServices.class, e.getMessage());
		}
	}
}
