// Stand-in for Baidu's map SDK (com.baidu.mapapi): hands the fixes of Android's LocationManager to its listeners.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MKLocationManager {
	private LocationManager locationManager;
	private List<LocationListener> listeners = new CopyOnWriteArrayList<LocationListener>();
	private boolean started = false;
	private boolean listening = false;
	private android.location.LocationListener fixListener = new android.location.LocationListener() {
		public void onLocationChanged(Location location) {
			for (LocationListener l : listeners) {
				l.onLocationChanged(location);
			}
		}
	};

	MKLocationManager(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void requestLocationUpdates(LocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		listen();
	}

	public void removeUpdates(LocationListener listener) {
		listeners.remove(listener);
		if (listeners.isEmpty()) {
			unlisten();
		}
	}

	void start() {
		started = true;
		listen();
	}

	void stop() {
		started = false;
		unlisten();
	}

	private void listen() {
		if (!started || listening || listeners.isEmpty()) {
			return;
		}
		listening = true;
		List<String> providers = locationManager.getAllProviders();
		String[] wanted = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
		for (String provider : wanted) {
			if (providers.contains(provider)) {
				locationManager.requestLocationUpdates(provider, 1000, 0, fixListener);
			}
		}
	}

	private void unlisten() {
		if (listening) {
			listening = false;
			locationManager.removeUpdates(fixListener);
		}
	}
}
