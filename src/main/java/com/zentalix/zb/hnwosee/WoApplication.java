/*
 * Application object that stores itself in a static field on creation, sets up sound effects and
 * vibration from saved preferences, and fronts the shared DataCache for base info and the login
 * user. It also holds a map manager set from elsewhere, and destroyApplication stops the HTTP
 * services and that manager on exit.
 */
package com.zentalix.zb.hnwosee;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.zentalix.zb.defaulted.constant.COMMON_CONSTANT;
import com.zentalix.zb.defaulted.vo.DefaultUser;
import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.vo.GetbaseinfoResp;
import com.zentalix.zb.manager.MusicManeger;
import com.zentalix.zb.manager.VibratorManeger;
import com.zentalix.zb.util.LogUtil;

public class WoApplication extends Application {
	/**
	 * Assigned in onCreate; before then getInstance returns null and getContext throws.
	 */
	private static WoApplication instance;

	private BMapManager baiduMapManager = null;
	// 百度地图授权Key
	public String mStrKey = "YOUR_BAIDU_MAP_KEY";

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Same preferences file as the activities; sound and vibration default to on when never
		// set, matching the settings screen's defaults.
		SharedPreferences settings = getSharedPreferences(COMMON_CONSTANT.K_FILENAME, MODE_PRIVATE);
		MusicManeger.getInstance().inits(this);
		MusicManeger.getInstance().loadSfx(this, R.raw.error, R.raw.error);
		MusicManeger.getInstance().setMusicAble(settings.getBoolean(COMMON_CONSTANT.ABLE_MUSIC, true));
		VibratorManeger.getInstance().setVibratorAble(settings.getBoolean(COMMON_CONSTANT.ABLE_VIBRATOR, true));
	}

	public static WoApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance.getApplicationContext();
	}

	public GetbaseinfoResp getBaseinfo() {
		return DataCache.getInstance().getBaseinfo();
	}

	public void setBaseinfo(GetbaseinfoResp baseinfo) {
		DataCache.getInstance().setBaseinfo(baseinfo);
	}

	/**
	 * 当前用户,未登陆过时为内置用户TEST
	 */
	public DefaultUser getLoginUser() {
		DefaultUser loginUser = DataCache.getInstance().getLoginUser();
		// Reads saved credentials, or built-in defaults, only when the cached username is null or
		// empty; they are written into the cached user, so later calls skip this read.
		if (loginUser.getUsername() == null || loginUser.getUsername().equals("")) {
			SharedPreferences settings = getSharedPreferences(COMMON_CONSTANT.K_FILENAME, MODE_PRIVATE);
			loginUser.setUsername(settings.getString(COMMON_CONSTANT.K_USERNAME, COMMON_CONSTANT.V_DEFAULT_USERNAME))
					.setPassword(settings.getString(COMMON_CONSTANT.K_PASSWORD, COMMON_CONSTANT.V_DEFAULT_PASSWORD));
		}
		return loginUser;
	}

	/**
	 * 退出时释放资源
	 */
	public void destroyApplication() {
		// The map manager is nulled after stopping, so a second call only stops the HTTP services
		// again.
		HttpServices.getInstance().stopServices();
		if (baiduMapManager != null) {
			baiduMapManager.stop();
			baiduMapManager = null;
		}
		LogUtil.info(getClass(), "destroyApplication");
	}

	public BMapManager getBaiduMapManager() {
		return baiduMapManager;
	}

	public void setBaiduMapManager(BMapManager baiduMapManager) {
		this.baiduMapManager = baiduMapManager;
	}

	/**
	 * 百度地图网络与授权的回调
	 */
	public static class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int iError) {
			LogUtil.info(MyGeneralListener.class, "onGetNetworkState error is " + iError);
			Toast.makeText(WoApplication.getContext(), "您的网络出错啦！", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onGetPermissionState(int iError) {
			LogUtil.info(MyGeneralListener.class, "onGetPermissionState error is " + iError);
			Toast.makeText(WoApplication.getContext(), "百度地图授权Key错误！", Toast.LENGTH_LONG).show();
		}
	}
}
