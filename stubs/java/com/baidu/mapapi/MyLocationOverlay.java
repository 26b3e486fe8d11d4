// Stand-in for Baidu's map SDK (com.baidu.mapapi): draws the fixes of the MapActivity's location manager.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

public class MyLocationOverlay extends Overlay {
	private MKLocationManager locationManager;
	private MapView mapView;
	private GeoPoint myLocation;
	private boolean compassEnabled = false;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LocationListener listener = new LocationListener() {
		public void onLocationChanged(Location location) {
			myLocation = new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
			mapView.postInvalidate();
		}
	};

	public MyLocationOverlay(Context context, MapView mapView) {
		this.locationManager = ((MapActivity) context).getMapManager().getLocationManager();
		this.mapView = mapView;
		paint.setColor(Color.BLUE);
	}

	public boolean enableMyLocation() {
		locationManager.requestLocationUpdates(listener);
		return true;
	}

	public void disableMyLocation() {
		locationManager.removeUpdates(listener);
	}

	/**
	 * The compass flag is only stored in this stub and nothing reads it; draw shows just a dot,
	 * while the Baidu SDK's overlay can also draw a compass.
	 */
	public void disableCompass() {
		compassEnabled = false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (myLocation == null) {
			return;
		}
		Point at = mapView.getProjection().toPixels(myLocation, null);
		canvas.drawCircle(at.x, at.y, 8 * mapView.getResources().getDisplayMetrics().density, paint);
	}
}
