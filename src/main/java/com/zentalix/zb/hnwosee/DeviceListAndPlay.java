/*
 * An Android screen that lists the cameras of the current group and plays a chosen one. The list
 * comes from a cached device vector or from a devicelist HTTP task whose reply handler fills
 * deviceDatas and builds the adapter. Tapping a row resets four state flags and then calls
 * showMapAndPlay, which starts loading the stream at once and opens a map popup. PlayCallBack
 * (stream side) and MapPopCallBack (user side) share those flags, so either side can finish first
 * and the other acts on the recorded outcome. A background thread cycles notice messages into a
 * TextView until a flag or replacement of the thread reference stops it.
 */
package com.zentalix.zb.hnwosee;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.zentalix.zb.common.super_activity.ServicesCallBack;
import com.zentalix.zb.common.super_activity.SuperTopTitleActivity;
import com.zentalix.zb.common.view.MyUrlImageAdapter;
import com.zentalix.zb.defaulted.constant.HttpCmd;
import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.hnwosee.subview.MapPopCallBack;
import com.zentalix.zb.hnwosee.subview.ShowMap2Windown;
import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.DevicelistReq;
import com.zentalix.zb.http.vo.DevicelistResp;
import com.zentalix.zb.http.vo.NoticemessageResp;
import com.zentalix.zb.http.vo.Resp;
import com.zentalix.zb.manager.VibratorManeger;
import com.zentalix.zb.play.Play;
import com.zentalix.zb.play.PlayCallBack;
import com.zentalix.zb.services.Services;
import com.zentalix.zb.util.ImageUtil;
import com.zentalix.zb.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 说明: 摄像机列表和查看页面
 */
public class DeviceListAndPlay extends SuperTopTitleActivity {
	/**
	 * Created anew on every selection in showMapAndPlay, so it is null until the first row is
	 * tapped; onPause and onStop rely on their outer catch for that case.
	 */
	public ProgressDialog vedioLoadProgress;
	public boolean map_showing = false;
	private float ipcamAngle = 0;
	VideoView cameraView;
	ImageView angle_count;
	RelativeLayout ctrl_parent;
	RelativeLayout logo_parent;
	private ImageView image_full_screen;
	private ImageView image_go_back;
	private Play play;
	private PlayCallBack playCallBack;
	private MapPopCallBack popCallBack;
	private ShowMap2Windown showMapWindown;

	/**
	 * The row map of the last tapped device; the play and popup callbacks read url, ipcam_info and
	 * show_more_info from it.
	 */
	private Map selectedItem;
	/**
	 * Each row holds ItemImage, ItemTitle and ItemText for the adapter, plus url, ipcam_angle,
	 * image_url, ipcam_info and show_more_info for playback and the popup.
	 */
	public List<HashMap<String, Object>> deviceDatas = new ArrayList<HashMap<String, Object>>();

	private int currentPosition = -1;

	/**
	 * The stream load and the popup choice finish in any order, so each side records its outcome
	 * here: streamLoadOk/streamLoadError from PlayCallBack, mapClickPlay/mapClickClose from
	 * MapPopCallBack.
	 */
	private boolean streamLoadOk = false, streamLoadError = false, mapClickPlay = false,
			mapClickClose = false;

	/**
	 * The notice loop runs only while this field still points at its own thread, so assigning a
	 * new thread makes the older one exit at its next check.
	 */
	private volatile Thread showMoreInfoThread;

	private volatile boolean showMoreInfoThreadRunFlag = false;// 控制消息显示线程
	TextView show_more_info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_list_and_play_page);

		onSetedContentViewCallBack();

		setTopShowText("当前组别:" + DataCache.getInstance().getCurrentGrouplistResp().getName());

		RelativeLayout_include1 = (RelativeLayout) this.findViewById(R.id.RelativeLayout_include1);
		device_list_parent = (RelativeLayout) this.findViewById(R.id.device_list_parent);
		logo_parent = (RelativeLayout) this.findViewById(R.id.logo_parent);
		ctrl_parent = (RelativeLayout) this.findViewById(R.id.ctrl_parent);

		this.show_more_info = (TextView) this.findViewById(R.id.show_more_info);

		angle_bg = (ImageView) this.findViewById(R.id.angle_bg);

		// The angle background starts hidden, and switchVideoViewShow hides it again on every
		// switch.
		this.angle_bg.setVisibility(View.GONE);
		this.angle_count = (ImageView) this.findViewById(R.id.angle_count);
		cameraView = (VideoView) this.findViewById(R.id.CameraView);

		// Starts in list mode; with false, selectedItem is not read, so it is fine while nothing
		// is selected.
		switchVideoViewShow(false);

		addDeviceListListener();

		// May call putDeviceListItem at once from the cache, so the list view looked up above must
		// already be in the layout.
		initDeviceData();

		regCtrlListener();

	}

	public void addDeviceListListener() {
		ListView a_list = (ListView) findViewById(R.id.device_list);

		a_list.setOnItemClickListener(new OnItemClickListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes deviceDatas directly, which holds because the adapter is
				// built from that same list.
				currentPosition = position;

				HashMap<String, Object> item = deviceDatas.get(position);
				// Clears the previous selection's outcome so a late stream or popup result is
				// judged against this row only.
				streamLoadOk = false;
				streamLoadError = false;
				mapClickPlay = false;
				mapClickClose = false;
				selectedItem = item;

				DeviceListAndPlay.this.showMapAndPlay();
			}

		});
	}

	@SuppressWarnings("unchecked")
	public HashMap<String, Object> getItemByPosition(int position) {
		HashMap<String, Object> item = this.deviceDatas.get(position);
		return item;
	}

	private void putDeviceListItem() {
		// The key array and the view-id array pair by index: ItemImage to R.id.ItemImage and so
		// on.
		MyUrlImageAdapter adapter = new MyUrlImageAdapter(this,/** 数据来源 */
		deviceDatas, /** 列表项的布局文件ID */
		R.layout.device_item, /** 动态数组与item对应的子项 */
		new String[] { "ItemImage", "ItemTitle", "ItemText" },

		/** item布局文件里的组件的ID */
		new int[] { R.id.ItemImage, R.id.ItemTitle, R.id.ItemText });
		ListView a_list_view = (ListView) findViewById(R.id.device_list);
		a_list_view.setAdapter(adapter);
	}

	@SuppressWarnings("unchecked")
	public void initCurrentGroupDevices(Vector<Resp> datas) {
		// Removing the list from itself empties it before refilling.
		this.deviceDatas.removeAll(deviceDatas);
		for (int i = 0; i < datas.size(); i++) {
			DevicelistResp vo = (DevicelistResp) datas.get(i);
			String currentgroupid = DataCache.getInstance().getCurrentGrouplistResp().getId();
			this.info("currentgroupid" + currentgroupid);
			String devicegroup = vo.getGroupid();
			// A device with a null group id is compared as "", so it matches only when the current
			// group id is "".
			if (devicegroup == null) {
				devicegroup = "";
			}
			if (devicegroup.equals(currentgroupid)) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ItemImage", R.drawable.camera);// 图像资源的ID
				map.put("ItemTitle", vo.getName());
				map.put("ItemText", "");
				map.put("url", vo.getUrl());
				map.put("ipcam_angle", vo.getAngle());
				map.put("image_url", vo.getImgurl());
				String ipcam_info = vo.getName();
				// Falls back to the device id when the name is null or empty, so the popup and
				// video title are never blank from a missing name.
				if (ipcam_info == null || ipcam_info.equals(""))
					ipcam_info = vo.getId();
				map.put("ipcam_info", ipcam_info);
				map.put("show_more_info", vo.getSeqid());

				this.deviceDatas.add(map);
				// The adapter is rebuilt after each matching device; when no device matches, this
				// method sets no adapter at all.
				putDeviceListItem();
			}
		}
	}

	private void initDeviceData() {
		if (DataCache.getInstance().devicelistCacheExist()) {
			initCurrentGroupDevices(DataCache.getInstance().devicelistCache());
		} else {
			progressDialog.setMessage("正在获取数据.请稍等....");
			MessageHandler messageHandler = new MessageHandler() {
				public void handleMessage(android.os.Message msg) {
					super.handleMessage(msg);

					try {
						// The wait dialog is dismissed first, whatever the HTTP or XML status
						// turns out to be.
						progressDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Two levels of status: the HTTP status must be 200 before the XML status is
					// checked, and each non-200 case goes to its own handler.
					switch (this.getHttpRespStatus()) {
					case 200:
						// 在最顶层解开返回的XML处理 ，得到的VO，直接在对应UI层做判断
						switch (this.getXmlRespStatus()) {
						case 200:
							Log.i("DEVICE ", "DEVICE LIST 成功" + this.getDatas().size() + " "
									+ this.getRespCmd());

							@SuppressWarnings("unchecked")
							Vector<Resp> datas = this.getDatas();

							// Filters the reply down to the current group and fills the list.
							initCurrentGroupDevices(datas);
							// Stores the whole unfiltered vector under the current product, not
							// only this group's devices.
							DataCache.getInstance().getAllDevices()
									.put(DataCache.getInstance().getCurrentProductlistResp(), datas);

							break;
						default:
							handleXmlNot200(this.getXmlRespStatus());
							break;
						}
						break;
					default:
						handleHttpNot200(this.getHttpRespStatus());
						break;
					}
				};

			};

			// The request goes out asynchronously: the task is queued and its reply arrives in
			// messageHandler above.
			Task task = new Task();
			task.setCmd(HttpCmd.devicelist.getValue());

			DevicelistReq vo = new DevicelistReq();
			vo.setUsername(this.getApp().getLoginUser().getUsername());
			vo.setPassword(this.getApp().getLoginUser().getPassword());
			this.info("device getOpcode "
					+ DataCache.getInstance().getCurrentProductlistResp().getCode());
			// The opcode is the current product's code, the same key the reply is stored under.
			vo.setOpcode(DataCache.getInstance().getCurrentProductlistResp().getCode());
			vo.setAccessUrl(this.getApp().getBaseinfo().getMobileUrl());

			task.setReqVo(vo);

			task.setHttpClient(HttpClient.getInstance());
			task.setHandler(messageHandler);
			HttpServices.getInstance().tasksQueues.put(task);
			try {
				// Shown after queueing; a failure to show is swallowed so the request still
				// proceeds.
				progressDialog.show();
			} catch (Exception e1) {

			}
		}
	}

	public void showMapAndPlay() {
		// A fresh dialog each time, so callbacks of this selection never touch an older one.
		vedioLoadProgress = new ProgressDialog(this);// 进度条

		// 设置进度条风格
		vedioLoadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

		vedioLoadProgress.setMessage(getText(R.string.waitingconnect));

		vedioLoadProgress.setProgress(0);

		// Returns after building the dialog but before any Play or popup exists when nothing is
		// selected.
		if (selectedItem == null) {

			LogUtil.info(this.getClass(), "showMapAndPlay selectedItem is null");
			return;
		}
		try {
			// Unboxing a null or non-Float angle throws; the catch keeps the previous ipcamAngle
			// in that case.
			this.ipcamAngle = (Float) selectedItem.get("ipcam_angle");
		} catch (Exception ee) {

		}
		LogUtil.info(this.getClass(), "ipcamAngle:" + this.ipcamAngle);

		ImageUtil.setRotate(this, ipcamAngle, angle_count, R.drawable.angle_all);
		playCallBack = new PlayCallBack() {

			@Override
			public void startLoadStream() {
				LogUtil.info(this.getClass(), "playCallBack.startLoadStream");
				// Shows progress only if the user has already pressed play in the popup; otherwise
				// loading goes on silently in the background.
				if (!vedioLoadProgress.isShowing() && mapClickPlay) {
					vedioLoadProgress.setCancelable(true);
					vedioLoadProgress.setOnCancelListener(new OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							// Cancelling the progress aborts the load and returns to the list.
							play.cancel();
							switchVideoViewShow(false);
						}

					});
					try {
						vedioLoadProgress.show();
					} catch (Exception e) {

					}
				}
			}

			@Override
			public void loadingProgressPercentage(int perc) {
				LogUtil.info(this.getClass(), "playCallBack.loadingProgressPercentage " + perc);

				// At 100 or more the dialog is dismissed, and the progress value is still set
				// afterward.
				if (perc >= 100) {
					try {
						vedioLoadProgress.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				vedioLoadProgress.setProgress(perc);
			}

			@Override
			public void loadedOk() {
				// Marks success; if play was already pressed the video and notices start now, if
				// the popup was closed without play the stream is stopped, and if neither has
				// happened the popup's close handler decides later.
				if (vedioLoadProgress.isShowing()) {
					try {
						vedioLoadProgress.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				LogUtil.info(this.getClass(), "playCallBack.loadedOk");
				streamLoadOk = true;
				if (mapClickPlay) {
					play.showVideo();
					showMoreInfo((String) selectedItem.get("show_more_info"));
				} else if (mapClickClose)
					play.realStopPaly();
			}

			@Override
			public void loadedError() {
				if (vedioLoadProgress.isShowing()) {
					try {
						vedioLoadProgress.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				LogUtil.info(this.getClass(), "playCallBack.loadedError");
				// Mirrors loadedOk: with play pressed the user gets an alert whose OK stops
				// playback and returns to the list; in every other case the stream is stopped.
				streamLoadError = true;
				if (mapClickPlay) {
					OnClickListener listener = new OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							switchVideoViewShow(false);
							play.realStopPaly();
							switchVideoViewShow(false);
						}
					};
					showAlertDialog("对不起:无法播放视频,此设备可能正在维护中.请稍候再试.", listener);
				} else if (mapClickClose)
					play.realStopPaly();
				else
					play.realStopPaly();
			}

			@Override
			public void switchRtspUrl(String rtspurl) {
				LogUtil.info(this.getClass(), "playCallBack.switchRtspUrl " + rtspurl);

			}

		};

		// The stream starts loading as soon as the popup opens, before the user chooses to play;
		// the media server is looked up by the login user's name.
		play = new Play(cameraView, (String) selectedItem.get("url"),
				DataCache.getInstance().getCurrentAccoutMediaServers()
						.get(getApp().getLoginUser().getUsername()), playCallBack);
		play.startLoadStreamData();

		popCallBack = new MapPopCallBack() {

			public void show() {
				LogUtil.info(this.getClass(), "popCallBack.show");

			}

			// Reads the stream flags set so far. Example: play pressed, popup closed while
			// loading, so neither stream flag is set and the progress dialog opens; a later
			// loadedOk dismisses it and shows the video.
			public void close() {
				LogUtil.info(this.getClass(), "popCallBack.close");
				mapClickClose = true;
				if (mapClickPlay) {
					if (streamLoadOk) {
						play.showVideo();
						showMoreInfo((String) selectedItem.get("show_more_info"));
					} else if (streamLoadError) {
						OnClickListener listener = new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								switchVideoViewShow(false);
								play.realStopPaly();
								switchVideoViewShow(false);
							}
						};
						showAlertDialog("对不起:无法播放视频,此设备可能正在维护中.请稍候再试.", listener);
					} else if (!vedioLoadProgress.isShowing()) {
						vedioLoadProgress.setCancelable(true);
						vedioLoadProgress.setOnCancelListener(new OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								play.cancel();
								switchVideoViewShow(false);
							}

						});
						try {
							vedioLoadProgress.show();
						} catch (Exception e) {

						}
					}
				} else {
					switchVideoViewShow(false);
					if (streamLoadOk) {
						play.realStopPaly();
					} else if (streamLoadError) {
						play.realStopPaly();
					} else
						play.realStopPaly();
				}
			}

			// Only records the choice and shows the video area; the stream is started by loadedOk
			// or by close.
			public void paly() {
				LogUtil.info(this.getClass(), "popCallBack.paly");
				mapClickPlay = true;
				switchVideoViewShow(true);

			}

		};

		showMapWindown = new ShowMap2Windown(this, (String) selectedItem.get("ipcam_info"),
				(String) selectedItem.get("image_url"), popCallBack);
		showMapWindown.showPopWindows();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is always consumed here, so the system never gets it.
		boolean flag = true;

		// 设置返回键的行为

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:

			goBackButtonClickHandler();

			break;
		default:
			flag = super.onKeyDown(keyCode, event);

		}

		return flag;

	}

	// 切换显示视屏控制段

	@Override
	public void goBackButtonClickHandler() {
		// Back steps out one level: landscape to portrait, then video to list, then list to
		// finish; with any other requested orientation, back does nothing.
		if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			switchScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			// The control bar is GONE only in list mode, so that case finishes the activity.
			if (ctrl_parent.getVisibility() == View.GONE) {
				finish();
			} else {
				try {
					cameraView.stopPlayback();
				} catch (Exception ex) {

				}
				this.switchVideoViewShow(false);
			}
		}
	}

	RelativeLayout RelativeLayout_include1;
	RelativeLayout device_list_parent;

	ImageView angle_bg;

	public void switchVideoViewShow(boolean show) {
		// List mode and video mode are exact opposites: each view group is shown in one and hidden
		// in the other.
		int newShow = show ? View.VISIBLE : View.GONE;// 要显示的
		int oldShow = show ? View.GONE : View.VISIBLE;// 要隐藏的
		RelativeLayout_include1.setVisibility(oldShow);
		device_list_parent.setVisibility(oldShow);
		ctrl_parent.setVisibility(newShow);
		logo_parent.setVisibility(newShow);
		this.show_more_info.setVisibility(newShow);
		this.angle_bg.setVisibility(newShow);
		this.angle_bg.setVisibility(View.GONE);
		this.angle_count.setVisibility(newShow);
		TextView ipcam_info = (TextView) this.findViewById(R.id.ipcam_info);
		ipcam_info.setVisibility(newShow);
		if (show) {
			// In video mode the VideoView fills its parent; in list mode it shrinks to 10x10
			// instead of being hidden.
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

			rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

			cameraView.setLayoutParams(rl);
			// Reads selectedItem, so show=true needs a selection first.
			ipcam_info.setText((String) selectedItem.get("ipcam_info"));
		} else {
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(10, 10);

			rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			cameraView.setLayoutParams(rl);

			// Stops the notice thread; join waits at most 1 ms, so a sleeping thread exits only
			// after its 10 second sleep ends and it rechecks the flag.
			if (showMoreInfoThread != null) {
				showMoreInfoThreadRunFlag = false;
				try {
					showMoreInfoThread.join(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Landscape runs fullscreen; portrait restores the status bar.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 取消全屏

		}
	}

	private void switchScreen(int orientation) {
		setRequestedOrientation(orientation);
		// Portrait restores the controls, logo and notice text; landscape hides them and vibrates
		// once.
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			findViewById(R.id.ctrl_parent).setVisibility(View.VISIBLE);
			findViewById(R.id.logo_parent).setVisibility(View.VISIBLE);
			findViewById(R.id.show_more_info).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.ctrl_parent).setVisibility(View.GONE);
			findViewById(R.id.logo_parent).setVisibility(View.GONE);
			findViewById(R.id.show_more_info).setVisibility(View.GONE);
			VibratorManeger.getInstance().vibratorExecute(this);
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
				LogUtil.debug(Deviceplay.class, "image_full_screen");
				switchScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		});
		image_go_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBackButtonClickHandler();
			}
		});
		cameraView.setFocusableInTouchMode(true);
		cameraView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the video in landscape returns to portrait; returning true consumes
				// every touch, whatever the orientation.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					switchScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				return true;
			}
		});

	}

	private void showMoreInfo(final String seqid_show_more_info) {
		Services ss = new Services();
		ss.setContext(this);

		((TextView) this.findViewById(R.id.show_more_info)).setText("");
		ss.getAndShowMoreInfo(seqid_show_more_info, this.getApp().getBaseinfo(),
				new ServicesCallBack() {

					@Override
					public void successCallback(final Vector datas) {
						// Only the first element of the result is used, and only when it holds at
						// least one message.
						if (datas != null && !datas.isEmpty()) {
							final NoticemessageResp notice = (NoticemessageResp) datas.get(0);
							if (notice != null && !notice.getMessages().isEmpty()) {

								final TextView tv_show_more_info = (TextView) DeviceListAndPlay.this
										.findViewById(R.id.show_more_info);
								tv_show_more_info.setVisibility(View.VISIBLE);
								// This Handler binds to the looper of the thread running the
								// callback, and setText runs there rather than on the cycling
								// thread.
								final Handler hander = new Handler() {

									@Override
									public void handleMessage(Message msg) {
										String SHOW_MORE_INFO = msg.getData().getString(
												"SHOW_MORE_INFO");
										super.handleMessage(msg);
										tv_show_more_info.setText(SHOW_MORE_INFO);
									}

								};

								DeviceListAndPlay.this.showMoreInfoThreadRunFlag = true;
								showMoreInfoThread = new Thread(new Runnable() {

									int showIndex = 0;

									@Override
									public void run() {
										// Exits when the run flag is cleared or when a newer
										// thread has replaced this one in showMoreInfoThread.
										while (showMoreInfoThreadRunFlag && showMoreInfoThread == Thread.currentThread()) {
											// Wraps the index so messages repeat: with 3 messages
											// it shows 0, 1, 2, 0, 1 and so on.
											if (this.showIndex >= notice.getMessages().size()) {
												this.showIndex = 0;
											}

											Message msg = new Message();
											msg.getData().putString("SHOW_MORE_INFO",
													notice.getMessages().get(
															this.showIndex++));
											hander.sendMessage(msg);
											try {
												// Each message stays for 10 seconds; an interrupt is
												// only printed and the loop goes on.
												Thread.sleep(10 * 1000);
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

					@Override
					public void shandleXmlNot200(int status) {

					}

					@Override
					public void shandleHttpNot200(int status) {

					}
				}, this.getApp().getLoginUser());
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {

			// The outer catch covers the case of no selection yet, when vedioLoadProgress is still
			// null.
			if (vedioLoadProgress.isShowing()) {
				try {
					vedioLoadProgress.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (vedioLoadProgress.isShowing()) {
				try {
					vedioLoadProgress.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception eee) {

		}
		if (cameraView != null) {
			try {
				cameraView.stopPlayback();
			} catch (Exception eee) {

			}
		}
		// Same stop as in switchVideoViewShow, with a 10 ms join.
		if (showMoreInfoThread != null) {
			showMoreInfoThreadRunFlag = false;
			try {
				showMoreInfoThread.join(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Leaving the screen always ends it; onPause does the same, so returning later needs a new
		// launch.
		finish();

	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// progressDialog is the shared wait dialog used for the device-list request.
			if (progressDialog.isShowing()) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (vedioLoadProgress.isShowing()) {
				try {
					vedioLoadProgress.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception eee) {

		}
		if (cameraView != null) {
			try {
				cameraView.stopPlayback();
			} catch (Exception eee) {

			}
		}
		if (showMoreInfoThread != null) {
			showMoreInfoThreadRunFlag = false;
			try {
				showMoreInfoThread.join(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		finish();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
