// Stand-in for Baidu's map SDK (com.baidu.mapapi): turns points into the MapView's pixels and back.
package com.baidu.mapapi;

import android.graphics.Point;

public interface Projection {
	Point toPixels(GeoPoint in, Point out);

	GeoPoint fromPixels(int x, int y);
}
