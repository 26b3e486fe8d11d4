// Stand-in for Baidu's map SDK (com.baidu.mapapi): the Activity base of a screen holding a MapView.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	private BMapManager mapManager;

	public boolean initMapActivity(BMapManager manager) {
		mapManager = manager;
		return manager != null;
	}

	BMapManager getMapManager() {
		return mapManager;
	}

	protected abstract boolean isRouteDisplayed();
}
