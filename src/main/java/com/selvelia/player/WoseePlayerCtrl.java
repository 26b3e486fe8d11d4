/*
 * Runs one RTSP playback session and reports its outcome to an outer callback. startPlay creates a
 * Session, picks the TCP or UDP RTSP client, and sends every message from the view, the timeout
 * manager and that client through one handler. The handler starts native playback, updates a
 * spinner dialog with status text and a countdown, and on the first success or error records the
 * session status and sends 200 or 500 outward. The handler and showVedioLoadProgress use the
 * dialog, so initsVedioLoadProgress needs to run before startPlay.
 */
package com.selvelia.player;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Message;

import com.zentalix.rock.client.overtcp.RtspClient_rtpOverTcp;
import com.zentalix.rock.client.overudp.RtspClient_rtpOverUdp;
import com.zentalix.rock.info.PlayInfo.Code;
import com.zentalix.rock.rtsp.cmd.udp.Session;
import com.zentalix.zb.util.timeout.VideoDisplayTimeoutManager;
import com.zentalix.rock.utils.CallBack;
import com.zentalix.zb.defaulted.vo.DataSource;
import com.zentalix.zb.util.LogUtil;

import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class WoseePlayerCtrl {
	RtspClient_rtpOverTcp rtspClient_rtpOverTcp;
	RtspClient_rtpOverUdp rtspClient_rtpOverUdp;
	Session session;
	/**
	 * Started with the same handler as the RTSP client; cancelled on the first success and stopped
	 * by stopVideo.
	 */
	VideoDisplayTimeoutManager timeoutManager = new VideoDisplayTimeoutManager();
	private ProgressDialog vedioLoadProgress;
	/**
	 * Shown in brackets before the status text, and replaced by the value of each
	 * C_TIMEOUT_COUNTER_600 message.
	 */
	private int vedioLoadProgressCounter = 40;
	private String vedioLoadProgressMessage = "正在准备与服务器连接";

	String errorMessage = "";
	SelveliaPlayer cameraView;
	CallBack callback;

	public WoseePlayerCtrl(SelveliaPlayer view, CallBack callback) {
		this.cameraView = view;
		this.callback = callback;
	}

	/**
	 * Prefers the TCP client when both fields are set; throws if startPlay has not created either
	 * client.
	 */
	public Socket getRtspSocket() {
		if (rtspClient_rtpOverTcp != null) {
			return rtspClient_rtpOverTcp.getRtspSocket();
		} else if (rtspClient_rtpOverUdp != null) {
			return rtspClient_rtpOverUdp.getRtspSocket();
		}
		throw new RuntimeException("Null Rtsp Socket ");
	}

	public void showVedioLoadProgress() {
		if (!vedioLoadProgress.isShowing())
			vedioLoadProgress.show();

	}

	/**
	 * Throws a NullPointerException if called before startPlay creates the session.
	 */
	public int getPlayStatus() {
		return session.getStatus();
	}

	public String getErrorString() {
		return errorMessage;
	}


	public void initsVedioLoadProgress(boolean show) {
		vedioLoadProgress = new ProgressDialog(cameraView.getContext());
		vedioLoadProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		vedioLoadProgress.setMessage("[" + this.vedioLoadProgressCounter
				+ "] " + this.vedioLoadProgressMessage);
		// Cancelling the dialog stops playback and sends 600 to the outer callback.
		vedioLoadProgress
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						stopVideo();
						callback.sendEmptyMessage(600);
					}
				});
		if (show) {
			try {
				vedioLoadProgress.show();
			} catch (Exception e) {
			}
		}
	}
	public void test(){
		
	}
	public void startPlay(final DataSource ds) {
		// Each call replaces the session, so status checks below apply only to this playback.
		session = new Session(ds);
		final CallBack callBack = new CallBack() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// C_JNI_PLAY_0 starts the native player; every other code goes to callBackInfo.
				if (msg.what == Code.C_JNI_PLAY_0) {
					callBackPlay(msg.what);
				} else {
					callBackInfo(msg);
				}
			}

			public void callBackPlay(int start) {
				boolean player_status = false;
				try {
					player_status = cameraView.play("rtsp://"
							+ InetAddress.getLocalHost().getHostAddress() + ":"
							+ session.getJniRtspPort() + "/live",
							ds.isStreamUsingTCP());
				} catch (UnknownHostException e) {
					e.printStackTrace();
					// A failed address lookup is handed to callBackInfo as a Code.C500 message.
					Message message = new Message();
					message.what = Code.C500;
					callBackInfo(message);
				}
				LogUtil.info(this.getClass(), "player.play:" + player_status);
			}

			public void callBackInfo(Message msg) {
				if (msg.what == Code.C200) {
					// Only the first C200 cancels the timeout, closes the dialog and notifies the
					// caller; repeats are ignored.
					if (session.getStatus() != 200) {
						session.setStatus(200);
						try {
							timeoutManager.cancelService();
							vedioLoadProgress.dismiss();
						} catch (Exception e) {
						}
						callback.sendEmptyMessage(200);

					}

				} else if (msg.what >= 200 && msg.what < 300) {
					cameraView.drowInfo(msg.what, msg.getData().getString(
							"INFO"));
					vedioLoadProgressMessage = msg.getData().getString("INFO");
					showInfo();
				} else if (msg.what >= 500 && msg.what < 600) {
					// Only the first 5xx code stops playback and notifies the caller, so later
					// errors do not overwrite errorMessage.
					if (session.getStatus() != 500) {
						session.setStatus(500);
						stopVideo();
						try {
							vedioLoadProgress.dismiss();
						} catch (Exception e) {
						}
						DialogInterface.OnClickListener Listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						};
						cameraView.drowInfo(msg.what, msg.getData().getString(
								"INFO"));
						errorMessage = msg.getData().getString("INFO");
						callback.sendEmptyMessage(500);
					}

				} else if (msg.what == Code.C_TIMEOUT_COUNTER_600) {
					vedioLoadProgressCounter = msg.getData().getInt("INFO");
					showInfo();
				}
			}

			public void showInfo() {
				// Pads single digits, so a counter of 7 shows "[07] " and 40 shows "[40] ".
				String info = vedioLoadProgressCounter < 10 ? "0"
						+ vedioLoadProgressCounter
						: "" + vedioLoadProgressCounter;
				vedioLoadProgress.setMessage("[" + info + "] "
						+ vedioLoadProgressMessage);
			}
		};
		// Both branches attach the handler to the view and start the timeout before the client, so
		// early messages have a receiver.
		if (ds.isStreamUsingTCP()) {
			rtspClient_rtpOverTcp = new RtspClient_rtpOverTcp(session);
			cameraView.setMessageHandler(callBack);
			timeoutManager.startService(callBack);
			rtspClient_rtpOverTcp.startService(cameraView, callBack);
			LogUtil.info(WoseePlayerCtrl.this.getClass(), "url:"
					+ ds.getRtspUrl());
		} else {
			rtspClient_rtpOverUdp = new RtspClient_rtpOverUdp(session);
			cameraView.setMessageHandler(callBack);
			timeoutManager.startService(callBack);
			rtspClient_rtpOverUdp.startService(cameraView, callBack);
			LogUtil.info(WoseePlayerCtrl.this.getClass(), "url:"
					+ ds.getRtspUrl());
		}

	}

	/**
	 * Stops whichever clients exist; native_stop and the timeout stop run in every case.
	 */
	public void stopVideo() {
		if (rtspClient_rtpOverTcp != null)
			rtspClient_rtpOverTcp.stopService();
		if (rtspClient_rtpOverUdp != null) {
			rtspClient_rtpOverUdp.stopService();
		}
		cameraView.native_stop();
		timeoutManager.stopService();
	}

	public void showAlertDialog(String title, String message,
			DialogInterface.OnClickListener listener) {
		LogUtil.info(this.getClass(), message);
		// Dialog failures are only printed, so the caller is not told.
		try {
			new AlertDialog.Builder(cameraView.getContext())
					.setIcon(android.R.drawable.ic_dialog_alert).setTitle(title)
					.setMessage(message)
					.setPositiveButton("确定", listener).show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
