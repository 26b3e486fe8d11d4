// Stand-in for Baidu's map SDK (com.baidu.mapapi): a layer a MapView draws and offers taps to.
package com.baidu.mapapi;

import android.graphics.Canvas;

public abstract class Overlay {
	public abstract void draw(Canvas canvas, MapView mapView, boolean shadow);

	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
