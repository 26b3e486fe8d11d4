// Stand-in for Baidu's map SDK (com.baidu.mapapi): the engine; holds the key and the location manager.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public static final int E_PERMISSION_CHECK_ERROR = 300;

	private String key;
	private MKGeneralListener listener;
	private MKLocationManager locationManager;

	public BMapManager(Context context) {
		locationManager = new MKLocationManager(context);
	}

	public boolean init(String strKey, MKGeneralListener listener) {
		this.key = strKey;
		this.listener = listener;
		// Only a null or empty key fails in this stub, and E_PERMISSION_CHECK_ERROR is reported at
		// once; the Baidu SDK instead verifies the key with Baidu's service.
		if (key == null || key.length() == 0) {
			if (listener != null) {
				listener.onGetPermissionState(E_PERMISSION_CHECK_ERROR);
			}
			return false;
		}
		return true;
	}

	public boolean start() {
		locationManager.start();
		return true;
	}

	public boolean stop() {
		locationManager.stop();
		return true;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
