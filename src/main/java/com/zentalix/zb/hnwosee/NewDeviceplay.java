/*
 * Plays one camera's live video on a full page, using the device stored as the current play device
 * in the shared data cache. onCreate reads the intent extras, builds the views, registers click
 * and sensor listeners and starts playback through a player controller. The controller gets a data
 * source holding credentials, the RTSP URL and the account's deduplicated media servers. Half a
 * second later a map and info popup opens; on its success the controller's status decides between
 * showing the angle indicator with rotating notices, an error dialog, or the load progress.
 * Default users also get a viewing timeout, and pausing or stopping the page stops playback and
 * finishes the activity.
 */
package com.zentalix.zb.hnwosee;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvelia.player.SelveliaPlayer;
import com.selvelia.player.WoseePlayerCtrl;
import com.zentalix.rock.utils.CallBack;
import com.zentalix.zb.common.super_activity.ServicesCallBack;
import com.zentalix.zb.common.super_activity.SuperTopTitleActivity;
import com.zentalix.zb.defaulted.vo.DataSource;
import com.zentalix.zb.hnwosee.subview.ShowMapWindownNewPlay;
import com.zentalix.zb.hnwosee.subview.ShowOrderUserLoginPop;
import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.http.vo.DevicelistResp;
import com.zentalix.zb.http.vo.MediaServerlistResp;
import com.zentalix.zb.http.vo.NoticemessageResp;
import com.zentalix.zb.ndsip.RtspReq4Ndisp;
import com.zentalix.zb.services.Services;
import com.zentalix.zb.util.ImageUtil;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.util.MediaServerUtil;
import com.zentalix.zb.util.timeout.VideoDisplayTimeoutManager;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * State is shared between the UI thread, a timer thread and the notice-rotation thread; playerCtrl
 * is built in displayVideoByPlay and then used by the popup handler, the timeout callback and
 * onPause.
 */
public class NewDeviceplay extends SuperTopTitleActivity {
	private SelveliaPlayer cameraView;

	WoseePlayerCtrl playerCtrl;

	private String ipcam_info;
	private String show_more_info;
	ImageView angle_count, angle_bg;
	private Vibrator vibrator;
	// 加速度x,y,z
	private float x;
	private float y;
	private float z;
	private ImageView image_full_screen, image_go_back;
	TextView tips;
	private String url;
	private ProgressDialog showMapProgressBar;
	ShowMapWindownNewPlay showMapWindown;
	/**
	 * Filled from the same "show_more_info" extra as show_more_info and used as the key for the
	 * notice query in showMoreInfo.
	 */
	String seqid = "";
	/**
	 * Set once the default-user timeout runs out; after that a 500 status from the controller no
	 * longer raises the error dialog.
	 */
	private boolean needLogin = false;
	/**
	 * Started only for default users in startVideoDisplayTimeout and cancelled in onPause.
	 */
	VideoDisplayTimeoutManager videoTimeout = new VideoDisplayTimeoutManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		info("CameraPlayActiviy.onCreate()");
		// requestWindowFeature has to run before any content view is set, so it comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// A failure here is only logged, because displayVideoByPlay reads the same account's
		// servers from the cache again.
		try {
			mediaServerlistResps = DataCache.getInstance()
					.getCurrentAccoutMediaServers()
					.get(getApp().getLoginUser().getUsername());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			setContentView(R.layout.new_device_play_page);
			// This dialog is handed to the map popup in initBundleValue; nothing else in this
			// class dismisses it.
			showMapProgressBar = ProgressDialog.show(NewDeviceplay.this, null,
					"页面加载中。。。", true, false);
			tips = (TextView) findViewById(R.id.tips);
			// The order matters: extras such as ipcam_info and ipcamAngle must be read before
			// initShowViews shows them, and cameraView must exist before displayVideoByPlay wraps
			// it in the controller.
			initBundleValue();
			initShowViews();
			regCtrlListener();
			initSensor();
			displayVideoByPlay();
		} catch (Exception e) {
			e.printStackTrace();
			showToolTipText("对不起.程序出现异常,现在返回上一个页面");
			Intent it = new Intent();
			setResult(Activity.RESULT_CANCELED, it);
			this.finish();
		}
		gestureScanner = new GestureDetector(this, new MyGestureListener());
	}

	private GestureDetector gestureScanner;

	/**
	 * Every touch goes to the gesture detector, and only double taps are acted on.
	 */
	public boolean onTouchEvent(MotionEvent me) {
		return gestureScanner.onTouchEvent(me);
	}

	class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			Log.i("data", "当前屏幕状态" + getRequestedOrientation());
			// The check reads the requested orientation, not the current one, so any value other
			// than portrait, including an unspecified one, switches to portrait first; the hint
			// text is shown only in portrait.
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				switchScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				tips.setText("");
			} else {
				switchScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				tips.setText("提示：双击屏幕可以切换横屏竖屏！");
			}
			// Returning false leaves the double tap unconsumed.
			return false;
		}
	}

	private void initBundleValue() {
		// Each extra is read in its own try block, so a null bundle or a failing key leaves that
		// field at its default without stopping the others; a missing "ipcam_angle" gives 0.
		Bundle bundle = getIntent().getExtras();
		try {
			ipcamAngle = bundle.getFloat("ipcam_angle");
		} catch (Exception e) {
		}
		try {
			seqid = bundle.getString("show_more_info");
		} catch (Exception e) {
		}
		try {
			url = bundle.getString("url");
		} catch (Exception e) {
		}
		try {
			ipcam_info = bundle.getString("ipcam_info");
		} catch (Exception e) {
		}
		try {
			show_more_info = bundle.getString("show_more_info");
		} catch (Exception e) {
		}
		LogUtil.info(getClass(), url + " " + ipcam_info + " " + show_more_info);
		// The handler belongs to the thread running onCreate, so the popup is built there even
		// though the Timer thread posts message 1 after 500 ms.
		Handler mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					showMapWindown = new ShowMapWindownNewPlay(
							NewDeviceplay.this, url, ipcam_info, DataCache
									.getInstance().getCurrentPalyDevice()
									.getImgurl(), show_more_info);
					showMapWindown
							.showPopWindows(new Handler() {
								public void handleMessage(android.os.Message msg) {
									// 是否加载成功
									if (msg.what == 200) {
										// A 200 from the popup means it loaded; only then does the
										// timeout start and the controller's current status get
										// checked, since playback may already have succeeded,
										// failed or still be loading.
										startVideoDisplayTimeout();
										if (playerCtrl != null) {
											if (playerCtrl.getPlayStatus() == 200) {
												displayIsOkAfterShowMoreInfo();
											} else if (playerCtrl
													.getPlayStatus() == 500) {
												DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface paramDialogInterface,
															int paramInt) {
														playerCtrl.stopVideo();
														finish();
													}
												};
												LogUtil.info("needLogin:"
														+ needLogin);
												showAlertDialog("系统提示",
														"对不起:无法播放视频:"
																+ playerCtrl
																		.getErrorString(),
														listener);
											} else {
												// Neither 200 nor 500 counts as still loading, so
												// the controller's progress view is shown.
												playerCtrl
														.showVedioLoadProgress();
											}

										}
									} else {
										// Any popup result other than 200 stops playback.
										if (playerCtrl != null) {
											playerCtrl.stopVideo();
										}
									}
								}
							},
							-1,
							showMapProgressBar);
					break;
				}
			};
		};
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			}
		}, 500);
	}

	@SuppressWarnings("deprecation")
	private void startVideoDisplayTimeout() {
		// Only the default user gets a timeout; counter ticks are just logged, while the over
		// event sets needLogin and, if video is playing with status 200, stops it and offers the
		// login popup.
		if (getApp().getLoginUser().isDefaultUser()) {
			videoTimeout.startService(new CallBack() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (msg.what == VideoDisplayTimeoutManager.TIMEOUT_COUNTER_600) {
						LogUtil.info(
								getClass(),
								"到计时:" + msg.getData().get("INFO"));
					} else if (msg.what == VideoDisplayTimeoutManager.TIMEOUT_OVER_500
							&& getApp().getLoginUser().isDefaultUser()) {
						needLogin = true;
						if (playerCtrl.getPlayStatus() == 200) {
							if (playerCtrl != null) {
								playerCtrl.stopVideo();
							}
							ShowOrderUserLoginPop soulp = new ShowOrderUserLoginPop(
									NewDeviceplay.this);
							soulp.showSelectLoginPopWindows();
						}
					}
				}
			});
		}
	}

	/**
	 * Reached from the controller's 200 callback and from the popup when the status is already
	 * 200. Angles of exactly 0, 90, 180 or 270 are nudged by 0.1, so 90 becomes 90.1, before
	 * angle_count is rotated; if the cache lookup throws, the angle from the extras is kept.
	 */
	private void displayIsOkAfterShowMoreInfo() {
		showMoreInfo(seqid);
		angle_count.setVisibility(View.VISIBLE);
		try {
			ipcamAngle = DataCache.getInstance().getCurrentPalyDevice()
					.getAngle();
			if (ipcamAngle == 0 || ipcamAngle == 90 || ipcamAngle == 270
					|| ipcamAngle == 180) {
				ipcamAngle = ipcamAngle + (float) 0.1;
			}
		} catch (Exception e) {
		}
		LogUtil.info(getClass(), "ipcamAngle:" + ipcamAngle);
		ImageUtil.setRotate(NewDeviceplay.this, ipcamAngle, angle_count,
				R.drawable.angle_all);
	}

	public void showAlertDialog(String title, String msg,
			DialogInterface.OnClickListener listener) {
		LogUtil.info(getClass(), msg);
		try {
			// The dialog is built on the player view's context, and any failure while showing it
			// is only logged.
			new AlertDialog.Builder(cameraView.getContext())
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(title)
					.setMessage(msg)
					.setPositiveButton("确定",
							listener).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private TextView tv_ipcam_info;
	/**
	 * Boxed angle starting at 0, set first from the "ipcam_angle" extra and later from the cached
	 * device.
	 */
	Float ipcamAngle = (float) 0;

	private void initShowViews() {
		tv_ipcam_info = (TextView) findViewById(R.id.ipcam_info);
		// Concatenating with "" turns a null ipcam_info into the text "null" instead of throwing.
		tv_ipcam_info.setText(ipcam_info + "");

		cameraView = (SelveliaPlayer) findViewById(R.id.CameraView);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		angle_bg = (ImageView) findViewById(R.id.angle_bg);
		angle_bg.setVisibility(View.GONE);
		angle_count = (ImageView) findViewById(R.id.angle_count);
		angle_count.setVisibility(View.GONE);
		// The fullscreen flag follows the orientation the page opens in.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// The first rotation uses the angle from the extras; the indicator stays hidden until
		// playback succeeds.
		ImageUtil.setRotate(NewDeviceplay.this, ipcamAngle, angle_count,
				R.drawable.angle_all);
	}

	private void displayVideoByPlay() {
		DevicelistResp resp = DataCache.getInstance()
				.getCurrentPalyDevice();
		// An empty type selects the device id with a fixed password; the type check below sets
		// both fields on every path, so its result replaces this choice.
		DataSource ds = new DataSource();
		ds.setCpuType(resp.getType());
		if (ds.getCpuType().equals("")) {
			ds.setUsername(resp.getId());
			ds.setPassword("IPCAM$CNC");
		} else {
			ds.setUsername(resp.getDevice_username());
			ds.setPassword(resp.getDevice_password());
		}
		if (ds.getCpuType().equalsIgnoreCase("IMAGIA")
				|| ds.getCpuType().equalsIgnoreCase("FEIR")) {
			ds.setUsername(resp.getId());
			ds.setPassword("IPCAM$CNC");
		} else {
			ds.setUsername(resp.getDevice_username());
			ds.setPassword(resp.getDevice_password());
		}
		// If the username is still null or empty, some types get fixed default credentials; other
		// types keep the empty username.
		if (ds.getUsername() == null || ds.getUsername().equals("")) {
			if (ds.getCpuType().equalsIgnoreCase("IMAGIA")
					|| ds.getCpuType().equalsIgnoreCase("FEIR")) {
				ds.setUsername(resp.getId());
				ds.setPassword("IPCAM$CNC");
			} else if (ds.getCpuType().equalsIgnoreCase("HXWS")) {
				ds.setUsername("user");
				ds.setPassword("user");
			} else if (ds.getCpuType().equalsIgnoreCase("FUHO")) {
				ds.setUsername("root");
				ds.setPassword("root");
			} else if (ds.getCpuType().equalsIgnoreCase("FUHODVR")) {
				ds.setUsername("root");
				ds.setPassword("root");
			}
		}
		ds.setCh(resp.getCh());
		ds.setRtspUrl(resp.getUrl());
		try {
			String account = getApp().getLoginUser().getUsername();
			Vector<MediaServerlistResp> temps = DataCache.getInstance()
					.getCurrentAccoutMediaServers().get(account);
			// The account's servers, deduplicated, become the RTSP server list in the order
			// returned; if there are none or the lookup throws, no servers are set on the data
			// source.
			Vector<MediaServerlistResp> mediaServerlistResps = MediaServerUtil.removeDuplicate2(temps);
			if (mediaServerlistResps != null && mediaServerlistResps.size() > 0) {
				InetSocketAddress[] rtspServers = new InetSocketAddress[mediaServerlistResps
						.size()];
				int index = 0;
				for (MediaServerlistResp mediaServerlistResp : mediaServerlistResps) {
					String ip = mediaServerlistResp.getIpaddress();
					int port = mediaServerlistResp.getPort();
					InetSocketAddress temp = new InetSocketAddress(ip, port);
					rtspServers[index] = temp;
					index++;
				}
				ds.setRtspServers(rtspServers);
			}
		} catch (Exception e) {
		}
		// The RTP_OVER_TCP preference defaults to false when it has never been saved.
		boolean overTcp = settings.getBoolean("RTP_OVER_TCP", false);
		ds.setStreamUsingTCP(overTcp);
		playerCtrl = new WoseePlayerCtrl(cameraView,
				new CallBack() {
					// Controller callback: 200 shows the angle and notices, and 600 closes the
					// page. On 500 the dialog appears only when the map popup exists and is no
					// longer showing and no login prompt is pending, because while the popup is up
					// its own handler reports the error.
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if (msg.what == 200) {
							displayIsOkAfterShowMoreInfo();
						} else if (msg.what == 500) {
							if (showMapWindown != null
									&& !showMapWindown.getShowMapWindown()
											.isShowing()) {
								DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface paramDialogInterface,
											int paramInt) {
										playerCtrl.stopVideo();
										NewDeviceplay.this.finish();
									}
								};
								if (!needLogin) {
									showAlertDialog("系统提示",
											"对不起:无法播放视频:"
													+ playerCtrl
															.getErrorString(),
											listener);
								}
							}
						} else if (msg.what == 600) {
							finish();
						}

					}
				});
		playerCtrl.initsVedioLoadProgress(false);
		playerCtrl.startPlay(ds);

	}

	private String getCpuType() {
		DevicelistResp resp = DataCache.getInstance().getCurrentPalyDevice();
		return resp.getType();
	}

	/**
	 * Returns the controller's RTSP socket, or null if the controller is missing or the call
	 * throws.
	 */
	public Socket getRtspSocket(RtspReq4Ndisp rr4n) {
		Socket socket = null;
		try {
			socket = playerCtrl.getRtspSocket();
		} catch (Exception e) {
		}
		return socket;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the foreground cancels the timeout, hides the progress dialog, stops video and
		// ends the notice loop, then finishes the page so it never resumes.
		if (videoTimeout != null) {
			videoTimeout.cancelService();
		}
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
		playerCtrl.stopVideo();
		if (showMoreInfoThread != null) {
			// stop the message rotation loop
			showMoreInfoThreadRunFlag = false;
			try {
				showMoreInfoThread.join(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		LogUtil.info(getClass(), "onPause");
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.info(getClass(), "onStop");
		// Stopping also finishes the page, so it never returns from the background.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(lsn);
		LogUtil.info(getClass(), "onDestroy");
	}

	private SensorEventListener lsn;

	// 传感器控制
	private void initSensor() {
		SensorManager sensorMgr = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// The listener reads x and y accelerations: x above 7 in portrait switches to landscape, y
		// above 7 in landscape switches back, and negative tilts do nothing. For example, a phone
		// laid on its side reads about 9.8 on x and turns landscape.
		Sensor sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ALL);
		lsn = new SensorEventListener() {
			public void onSensorChanged(SensorEvent e) {
				x = e.values[SensorManager.DATA_X];
				y = e.values[SensorManager.DATA_Y];
				z = e.values[SensorManager.DATA_Z];
				if (x < -7) {

				} else if (x > 7) {
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						switchScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
				} else if (y < -7) {

				} else if (y > 7) {
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						switchScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					}
				}
			}

			public void onAccuracyChanged(Sensor s, int accuracy) {
			}
		};
		sensorMgr.registerListener(lsn, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	/**
	 * Portrait shows the control bar and logo and clears fullscreen; landscape hides both,
	 * vibrates once and sets fullscreen.
	 */
	private void switchScreen(int SCREEN_ORIENTATION) {
		setRequestedOrientation(SCREEN_ORIENTATION);
		if (SCREEN_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			Log.i("data", "竖屏:" + SCREEN_ORIENTATION);
			View playCtrlParent = findViewById(R.id.ctrl_parent);
			playCtrlParent.setVisibility(View.VISIBLE);
			View logoParent = findViewById(R.id.logo_parent);
			logoParent.setVisibility(View.VISIBLE);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			Log.i("data", "横屏:" + SCREEN_ORIENTATION);
			View playCtrlParent = findViewById(R.id.ctrl_parent);
			playCtrlParent.setVisibility(View.GONE);
			View logoParent = findViewById(R.id.logo_parent);
			logoParent.setVisibility(View.GONE);
			vibratorExecute();
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	private void regCtrlListener() {
		image_full_screen = (ImageView) findViewById(R.id.imageview_full_screen);
		image_go_back = (ImageView) findViewById(R.id.imageview_go_back);

		image_full_screen.setClickable(true);
		image_go_back.setClickable(true);

		image_full_screen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}

		});

		image_go_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.debug(NewDeviceplay.class, "image_go_back");
				Intent it = new Intent();
				setResult(Activity.RESULT_CANCELED, it);
				finish();
			}

		});

	}

	private void vibratorExecute() {
		// The first value is a delay, so the device waits 600 ms and vibrates 50 ms; a repeat
		// index of -1 plays the pattern only once.
		long[] pattern = { 600, 50 }; // OFF/ON/OFF/ON...
		vibrator.vibrate(pattern, -1);
	}

	/**
	 * volatile so the rotation thread sees the false that onPause writes from another thread.
	 */
	private volatile boolean showMoreInfoThreadRunFlag = false;

	private Thread showMoreInfoThread;
	private Vector<MediaServerlistResp> mediaServerlistResps;

	private void showMoreInfo(String seqid_show_more_info) {
		Services ss = new Services();
		ss.setContext(this);
		ss.getAndShowMoreInfo(seqid_show_more_info, getApp().getBaseinfo(),
				new ServicesCallBack() {
					// Only the first element is used, and nothing is shown unless its message list
					// is non-empty.
					public void successCallback(Vector datas) {
						if (datas != null) {
							if (!datas.isEmpty()) {
								final NoticemessageResp notice = (NoticemessageResp) datas
										.get(0);
								if (notice != null
										&& !notice.getMessages().isEmpty()) {
									final TextView tv_show_more_info = (TextView) findViewById(R.id.show_more_info);
									tv_show_more_info.setVisibility(View.VISIBLE);

									// Applies each text posted by the rotation thread to the
									// notice view.
									final Handler hander = new Handler() {
										public void handleMessage(Message msg) {
											String SHOW_MORE_INFO = msg
													.getData()
													.getString("SHOW_MORE_INFO");
											super.handleMessage(msg);
											tv_show_more_info
													.setText(SHOW_MORE_INFO);
										}
									};

									showMoreInfoThreadRunFlag = true;
									showMoreInfoThread = new Thread(
											new Runnable() {
												int showIndex = 0;

												@Override
												public void run() {
													// Cycles through the messages every 10 s, wrapping
													// the index: with three messages it shows 0, 1, 2,
													// 0, and so on.
													while (showMoreInfoThreadRunFlag) {
														if (showIndex >= notice
																.getMessages()
																.size()) {
															showIndex = 0;
														}
														Message msg = new Message();
														msg.getData()
																.putString(
																		"SHOW_MORE_INFO",
																		notice.getMessages()
																				.get(showIndex++));
														hander.sendMessage(msg);
														try {
															// An interrupted sleep is only logged, and the loop
															// goes on while the flag stays true.
															Thread.sleep(10000);
														} catch (InterruptedException e) {
															e.printStackTrace();
														}
													}

												}

											});
									showMoreInfoThread.start();

								}
							}
						}
					}

					// Non-200 HTTP or XML results are ignored, so the notice line stays hidden.
					public void shandleHttpNot200(int statusCode) {
					}

					public void shandleXmlNot200(int flag) {
					}
				}, getApp().getLoginUser());

	}

}
