/*
 * Plays a camera's video stream chosen by intent extras, with a progress dialog, a camera-angle
 * indicator, a full-screen button and a rotating notice line. onCreate reads the extras, builds
 * the views and listeners, registers the sensor listener and then starts a Play object; Play
 * reports back through PlayCallBack, which drives the dialog and, once loading succeeds, shows the
 * video and fetches notice messages for seqid. Those messages are cycled on a background thread
 * that posts each one to a Handler, stopped through a volatile flag. Pausing or stopping always
 * finishes the activity, and any setup exception returns RESULT_CANCELED.
 */
package com.zentalix.zb.hnwosee;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.zentalix.zb.common.super_activity.ServicesCallBack;
import com.zentalix.zb.common.super_activity.SuperTopTitleActivity;
import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.http.vo.MediaServerlistResp;
import com.zentalix.zb.http.vo.NoticemessageResp;
import com.zentalix.zb.play.Play;
import com.zentalix.zb.play.PlayCallBack;
import com.zentalix.zb.services.Services;
import com.zentalix.zb.util.ImageUtil;
import com.zentalix.zb.util.LogUtil;

import java.util.Vector;

/**
 * @category 录播点摄像头播放类
 * 
 */

public class Deviceplay extends SuperTopTitleActivity {

	private VideoView cameraView;

	private ImageView image_full_screen;

	private ImageView image_go_back;


	private String ipcam_info;
	private String show_more_info;
	/**
	 * Written by the notice callback and onDestroy and read in the rotation thread's loop;
	 * volatile makes the false set in onDestroy visible to that thread.
	 */
	private volatile boolean showMoreInfoThreadRunFlag=false;
	Play play;
	PlayCallBack playCallBack;


	private TextView tv_ipcam_info;

	ImageView angle_bg;
	ImageView angle_count;
	
	private Vector<MediaServerlistResp> mediaServerlistResps;

	public  ProgressDialog vedioLoadProgress;

	/**
	 * Stays 0.0f when the extras hold no angle, because initBundleValue swallows the failure.
	 */
	Float	ipcamAngle=0.0f;

	private Vibrator vibrator;

	private float x;

	private float y;

	private float z;

	private String url;

	/**
	 * Starts as "" but becomes null if the extras exist without a "seqid" key, since
	 * Bundle.getString returns null for a missing key.
	 */
	String      seqid="";

	private Thread showMoreInfoThread;

	/**
	 * Kept in a field so onDestroy can unregister the same listener instance that initSensor
	 * registered.
	 */
	private SensorEventListener lsn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		info("CameraPlayActiviy.onCreate()");
		// Window features must be requested before any content is set, so this precedes
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		try {
			// A failed lookup is only printed; the field stays null and setup carries on.
			mediaServerlistResps=DataCache.getInstance().getCurrentAccoutMediaServers().get(getApp().getLoginUser().getUsername());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			setContentView(R.layout.device_play_page);
			initBundleValue();
			initShowViews();
			regCtrlListener();
			initSensor();
			// Runs last because the callbacks it installs use vedioLoadProgress, created in
			// initShowViews.
			displayVideoByPlay();
		} catch (Exception e) {
			// load 录播网流异常,直接返回上一个页面
			showToolTipText("对不起.程序出现异常,现在返回上一个页面");
			// Any exception from the setup chain, including a failed media-server lookup inside
			// displayVideoByPlay, ends here and returns RESULT_CANCELED to the caller.
			Intent it = new Intent();
			setResult(RESULT_CANCELED,it);
			finish();
		}
	}


	private void initBundleValue() {
		// Each read sits in its own try so a null bundle or a bad value only leaves that one field
		// at its default instead of aborting the rest.
		Bundle bundle=this.getIntent().getExtras();
		try {
			ipcamAngle=bundle.getFloat("ipcam_angle");
		} catch (Exception e2) {
		}
		try {
			seqid=bundle.getString("seqid");
		} catch (Exception e) {
		}
		try {
			url=bundle.getString("url");
		} catch (Exception e) {
		}
		try {
			ipcam_info=bundle.getString("ipcam_info");
		} catch (Exception e) {
		}
		try {
			show_more_info=bundle.getString("show_more_info");
		} catch (Exception e) {
		}
		LogUtil.info(this.getClass(),url+" "+ipcam_info+" "+show_more_info);

	}
	//初始化用户界面显示内容
	private void initShowViews() {
		// 加载视频提示信息.
		vedioLoadProgress=new ProgressDialog(this);
		vedioLoadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		vedioLoadProgress.setMessage(this.getText(R.string.waitingconnect));
		// Cancelling the dialog, for example with the back key while loading, stops the stream
		// load and closes the page.
		vedioLoadProgress.setOnCancelListener(new  OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if(play!=null){
					play.cancel();
				}
				Deviceplay.this.finish();
			}
		});
		// show() is wrapped because a dialog can fail to attach if the window is already going
		// away.
		try{vedioLoadProgress.show();}catch (Exception e) {}
		tv_ipcam_info=(TextView)findViewById(R.id.ipcam_info);
		// Concatenating with "" makes a missing extra display the text "null" rather than
		// throwing.
		tv_ipcam_info.setText(""+ipcam_info);
		cameraView = (VideoView) findViewById(R.id.CameraView);
		vibrator=(Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		angle_bg=(ImageView)findViewById(R.id.angle_bg);
		angle_bg.setVisibility(View.GONE);
		angle_count=(ImageView)findViewById(R.id.angle_count);
		//隐藏导航栏和标题
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// The camera angle from the extras is applied to the angle_count image using the angle_all
		// drawable.
		ImageUtil.setRotate(this,ipcamAngle,angle_count,R.drawable.angle_all);
	}
	



	
	private void displayVideoByPlay() {
		playCallBack=new PlayCallBack() {
			
			@Override
			public void startLoadStream() {
				LogUtil.info(this.getClass(),"playCallBack.startLoadStream");
				// Only re-shows the dialog when it is closed, for example on a reload after the
				// first load finished, and re-arms cancel so it again stops the load and finishes.
				if(!vedioLoadProgress.isShowing()){ 
					try{vedioLoadProgress.show();}catch (Exception e) {}
					vedioLoadProgress.setCancelable(true);
					vedioLoadProgress.setOnCancelListener(new  OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							play.cancel();
							Deviceplay.this.finish();
						}
					});
				}
			}
			
			@Override
			public void loadingProgressPercentage(int perc) {
				LogUtil.info(this.getClass(),"playCallBack.loadingProgressPercentage "+perc);
				// At 100 or more the dialog is dismissed first; setProgress still runs afterwards
				// on the now-hidden dialog.
				if(perc>=100){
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
				if(vedioLoadProgress.isShowing()){
					try {
						vedioLoadProgress.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The notice fetch starts only after the stream is ready, so messages never appear
				// over a failed load.
				play.showVideo();
				showMoreInfo(seqid);

			}
			
			@Override
			public void loadedError() {
				if(vedioLoadProgress.isShowing()){
					try {
						vedioLoadProgress.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				LogUtil.info(this.getClass(),"playCallBack.loadedError");
			     // Confirming the error dialog stops playback through Play and leaves the page.
			     DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						play.realStopPaly();
						Deviceplay.this.finish();
					}
				};
				showAlertDialog("对不起:无法播放视频,此设备可能正在维护中.请稍候再试.",listener);
			}
			
			@Override
			public void switchRtspUrl(String rtspurl) {
				LogUtil.info(this.getClass(),"playCallBack.switchRtspUrl "+rtspurl);
			}
		};
		// Play receives the VideoView, the stream url, the current user's media-server list looked
		// up again from DataCache, and the callback; an exception here propagates to onCreate's
		// handler.
		play=new Play((VideoView)findViewById(R.id.CameraView), url,DataCache.getInstance().getCurrentAccoutMediaServers().get(getApp().getLoginUser().getUsername()), playCallBack);
		play.startLoadStreamData();
	}
	



	@Override
	protected void onStop() {
		super.onStop();
		try{
			// The outer try covers vedioLoadProgress being null if setup failed before it was
			// created.
			if(vedioLoadProgress.isShowing()){
				try{vedioLoadProgress.dismiss();}catch(Exception e){e.printStackTrace();};
			}
		}catch (Exception e) {
		}
		if(cameraView!=null){
			try {cameraView.stopPlayback(); } catch (Exception e1) {};
		}
		if(showMoreInfoThread!=null){
			try {
				// Waits at most 10 ms and does not clear the run flag, so the rotation thread
				// keeps looping until onDestroy sets it false.
				showMoreInfoThread.join(10); 
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Leaving the foreground always closes this page rather than keeping it for resume.
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		try{
			if(vedioLoadProgress.isShowing()){
				try{vedioLoadProgress.dismiss();}catch(Exception e){e.printStackTrace();};
			}
		}catch (Exception e) {
		}
		if(cameraView!=null){
			try {cameraView.stopPlayback(); } catch (Exception e1) {};
		}
		if(showMoreInfoThread!=null){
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
		((SensorManager)getSystemService(Service.SENSOR_SERVICE)).unregisterListener(lsn);
		if(showMoreInfoThread!=null&&showMoreInfoThread.isAlive()){
			try {
				// The flag is cleared before the 10 ms join; a thread inside its 10-second sleep
				// ends only when it next checks the flag.
				showMoreInfoThreadRunFlag=false;
				showMoreInfoThread.join(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} 
		}
	}

	private void initSensor(){
		SensorManager sensorMgr=(SensorManager)getSystemService(Service.SENSOR_SERVICE);
		// The listener's x, y and z come from values[0..2] of whatever default sensor this
		// returns.
		Sensor sensor=sensorMgr.getDefaultSensor(Sensor.TYPE_ALL);
		lsn=new SensorEventListener(){
			//当传感器精度改变时
			public void onAccuracyChanged(Sensor sensor,int accuracy){}
			//重写onSensorChanged方法
			public void onSensorChanged(SensorEvent e){
				//传感器信息改变时执行该方法
				x=e.values[0];//x轴方向的重力加速度，向右为正   
				y=e.values[1];//y轴方向的重力加速度，向前为正   
				z=e.values[2];//z轴方向的重力加速度，向上为正   
				if(x<-7){//屏幕左侧在上的情况
				}else if(x>7){//屏幕右侧在上的情况
					if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
					}
				}else if(y<-7){//屏幕顶端在上的情况
				}else if(y>7){//屏幕底端在上的情况
					if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
					}
				}
			}
		};
		// SENSOR_DELAY_GAME asks for a fast event rate; events arrive until onDestroy unregisters
		// lsn.
		sensorMgr.registerListener(lsn,sensor,SensorManager.SENSOR_DELAY_GAME);
	}
	private void switchScreen(int SCREEN_ORIENTATION){
		setRequestedOrientation (SCREEN_ORIENTATION);  
		// Portrait shows the control and logo bars and lets the layout use the whole screen; any
		// other value hides them, vibrates and turns on full-screen flags. In the shown code it is
		// called with landscape from the full-screen button.
		if (SCREEN_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			findViewById(R.id.ctrl_parent).setVisibility(View.VISIBLE);
			findViewById(R.id.logo_parent).setVisibility(View.VISIBLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		}else{
			findViewById(R.id.ctrl_parent).setVisibility(View.GONE);
			findViewById(R.id.logo_parent).setVisibility(View.GONE);
			vibratorExecute();
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	private void regCtrlListener(){
		image_full_screen=(ImageView)findViewById(R.id.imageview_full_screen);
		image_go_back=(ImageView)findViewById(R.id.imageview_go_back);
		image_full_screen.setClickable(true);
		image_go_back.setClickable(true);
		image_full_screen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.debug(Deviceplay.class, "image_full_screen");
				switchScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		});
		image_go_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.debug(Deviceplay.class, "image_go_back");
				Intent it = new Intent();
				setResult(RESULT_CANCELED,it);
				finish();
			}
		});
	}


	//等待600毫秒后震动50毫秒
	private void vibratorExecute() {
		long [] pattern = {600,50}; 
		// -1 means the pattern plays once with no repeat.
		vibrator.vibrate(pattern, -1);
	}

	private void showMoreInfo(String seqid_show_more_info) {
		Services ss=new Services();
		ss.setContext(Deviceplay.this);
		ss.getAndShowMoreInfo(seqid_show_more_info,getApp().getBaseinfo(), new ServicesCallBack() {
			
			@Override
			public void successCallback(Vector datas) {
				// No data, or a first notice with an empty message list, leaves the info TextView
				// hidden and starts no thread.
				if(datas==null||datas.isEmpty()){
					return;
				}
				final NoticemessageResp notice=(NoticemessageResp)datas.get(0);
				if(notice==null||notice.getMessages().isEmpty()){
					return;
				}
				final TextView tv_show_more_info=(TextView)findViewById(R.id.show_more_info);
				tv_show_more_info.setVisibility(View.VISIBLE);
				// A Handler built with no Looper argument binds to the looper of the thread
				// running successCallback, and setText runs there.
				final Handler hander=new Handler(){
					@Override
					public void handleMessage(Message msg) {
						String SHOW_MORE_INFO=msg.getData().getString("SHOW_MORE_INFO");
						super.handleMessage(msg);
						tv_show_more_info.setText(SHOW_MORE_INFO);
					}
				};
				showMoreInfoThreadRunFlag=true;
				showMoreInfoThread=new Thread(new Runnable(){
					int showIndex=0;
					@Override
					public void run() {
						while(showMoreInfoThreadRunFlag){
							try {
								// The index wraps before reading, so with 3 messages the shown
								// order is 0, 1, 2, 0, 1, …, one message every 10 seconds.
								if(showIndex>=notice.getMessages().size()){
									showIndex=0;
								}
								Message msg=new Message();
								msg.getData().putString("SHOW_MORE_INFO", notice.getMessages().get(showIndex++));
								hander.sendMessage(msg);
								// An interrupt during this sleep is printed and the loop continues
								// while the flag is true.
								Thread.sleep(1000*10);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				});
				showMoreInfoThread.start();
			}
			
			
			@Override
			public void shandleXmlNot200(int status) {
			}
			
			@Override
			public void shandleHttpNot200(int status) {
			}
		}, getApp().getLoginUser());
	}
}
