/*
 * Builds BaiduMap under Robolectric, waits for its three overlays, and checks them against
 * DataCache's group and device lists. The check covers which cameras land on the viewable and the
 * unviewable layers, and at which converted points. It then feeds a GPS fix, taps markers, answers
 * dialogs, and presses the layer buttons and the back key. Each step is followed to the intent,
 * toast or map state it produces. Two more tests check that HttpClient's conversion reply runs on
 * the handler's thread and that a destroyed map ignores later location fixes.
 */
package com.zentalix.zb.hnwosee;

import static stubs.App.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.http.vo.DevicelistResp;
import com.zentalix.zb.http.vo.GrouplistResp;
import com.zentalix.zb.http.vo.Resp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.App;
import stubs.baidu.CoordService;

/** Job 14: the map of the current product's cameras, opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapTest {
	private final App app = new App();

	@Before
	public void start() throws Exception {
		app.start();
	}

	@After
	public void stop() {
		app.stop();
	}

	/**
	 * Taps a marker: toPixels gives the point's screen position, and y moves up by half the marker
	 * drawable's height, rounded up by the +1. For example, a 41-pixel icon moves the touch up 21
	 * pixels. Down and up are 50 ms apart.
	 */
	private void tap(BaiduMap map, MapView mapView, GeoPoint p) {
		Point at = mapView.getProjection().toPixels(p, null);
		int y = at.y - (map.getResources().getDrawable(R.drawable.map_location).getIntrinsicHeight() + 1) / 2;
		long t = SystemClock.uptimeMillis();
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, y, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, y, 0));
	}

	@Test
	public void camerasMarkedAtBaiduPointsTapOpensPlayButtonsSwitchLayers() throws Exception {
		BaiduMap map = Robolectric.buildActivity(BaiduMap.class).setup().get();
		MapView mapView = (MapView) map.findViewById(R.id.bmapView);
		// The test waits until the map holds three overlays before reading them.
		waitFor(() -> mapView.getOverlays().size() == 3);

		// the demo user may watch the cameras of type-0 groups only
		Map<String, Integer> groupType = new HashMap<String, Integer>();
		// Maps group id to group type, so each device can be sorted by its group's type; a device
		// whose group is missing gets null and counts as shut.
		for (Resp g : DataCache.getInstance().grouplistCache()) {
			groupType.put(((GrouplistResp) g).getId(), ((GrouplistResp) g).getType());
		}
		List<DevicelistResp> open = new ArrayList<DevicelistResp>();
		List<DevicelistResp> shut = new ArrayList<DevicelistResp>();
		for (Resp r : DataCache.getInstance().devicelistCache()) {
			DevicelistResp d = (DevicelistResp) r;
			(Integer.valueOf(0).equals(groupType.get(d.getGroupid())) ? open : shut).add(d);
		}
		// Overlay 0 is not checked; overlay 1 must hold as many items as there are open cameras,
		// and overlay 2 as many as shut ones.
		ItemizedOverlay<?> viewable = (ItemizedOverlay<?>) mapView.getOverlays().get(1);
		ItemizedOverlay<?> unable = (ItemizedOverlay<?>) mapView.getOverlays().get(2);
		assertEquals(open.size(), viewable.size());
		assertEquals(shut.size(), unable.size());
		DevicelistResp camera = open.get(0);
		// Markers sit at the camera's stored coordinates converted to BD-09, kept as degrees times
		// 1e6 truncated to int; bd[0] is the longitude and bd[1] the latitude.
		double[] bd = CoordService.gcj02ToBd09(camera.getLongitude(), camera.getLatitude());
		assertEquals((int) (bd[1] * 1e6), viewable.getItem(0).getPoint().getLatitudeE6());
		assertEquals((int) (bd[0] * 1e6), viewable.getItem(0).getPoint().getLongitudeE6());

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(camera.getLatitude());
		fix.setLongitude(camera.getLongitude());
		fix.setTime(System.currentTimeMillis());
		// A simulated GPS fix at the camera's raw coordinates; the map centre is compared with
		// that latitude unconverted.
		shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		waitFor(() -> true);
		assertEquals((int) (camera.getLatitude() * 1e6), mapView.getMapCenter().getLatitudeE6());

		tap(map, mapView, viewable.getItem(0).getPoint());
		// Tapping a viewable camera brings up a dialog naming it, and confirming starts Deviceplay
		// with the camera's seqid.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(ask).getMessage().toString().contains(camera.getName()));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		Intent play = shadowOf(map).getNextStartedActivity();
		assertEquals(Deviceplay.class.getName(), play.getComponent().getClassName());
		assertEquals(camera.getSeqid(), play.getStringExtra("seqid"));

		// Tapping a camera on the unviewable layer only shows a toast.
		tap(map, mapView, unable.getItem(0).getPoint());
		assertEquals("体验用户无权观看此设备点。", ShadowToast.getTextOfLatestToast());

		// The satellite button turns satellite on with traffic off; the street button then adds
		// traffic while satellite stays on.
		map.findViewById(R.id.ButtonSatellite).performClick();
		assertTrue(mapView.isSatellite());
		assertFalse(mapView.isTraffic());
		map.findViewById(R.id.ButtonStreetView).performClick();
		assertTrue(mapView.isSatellite() && mapView.isTraffic());

		// Back asks for confirmation; confirming starts ExitPage and finishes the map.
		map.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		assertEquals(ExitPage.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
		assertTrue(map.isFinishing());
	}

	/** A converted point reaches the map's handler on the handler's own thread, with its data. */
	@Test
	public void convertedPointIsHandledOnTheHandlersThread() throws Exception {
		final List<Message> got = new ArrayList<Message>();
		final List<Thread> on = new ArrayList<Thread>();
		// Index 4 and the point go to the conversion; the reply comes back as message 200 carrying
		// the index and the converted x.
		HttpClient.getInstance().googleMap2baiduMap(4, new Double[] { 113.66, 34.75 }, new Handler() {
			public void handleMessage(Message msg) {
				on.add(Thread.currentThread());
				got.add(msg);
			}
		});
		waitFor(() -> !got.isEmpty());
		// The handler was created on the test thread, which is the main looper's thread, and the
		// reply must arrive on that same thread.
		assertEquals(Looper.getMainLooper().getThread(), on.get(0));
		assertEquals(200, got.get(0).what);
		assertEquals(4, got.get(0).getData().getInt("index"));
		double[] bd = CoordService.gcj02ToBd09(113.66, 34.75);
		// x is compared with the BD-09 longitude within 1e-6.
		assertEquals(bd[0], got.get(0).getData().getDouble("x"), 1e-6);
	}

	@Test
	public void aClosedMapNoLongerFollowsMyLocation() throws Exception {
		// The first map goes through pause, stop and destroy before the second map exists.
		ActivityController<BaiduMap> closed = Robolectric.buildActivity(BaiduMap.class).setup();
		closed.pause().stop().destroy();
		BaiduMap map = Robolectric.buildActivity(BaiduMap.class).setup().get();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(34.75);
		fix.setLongitude(113.62);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// The live map's lastGeoPoint being set shows the fix was delivered, so the closed map's
		// field staying null means it no longer receives fixes.
		waitFor(() -> map.lastGeoPoint != null);
		assertNull(closed.get().lastGeoPoint);
	}
}
