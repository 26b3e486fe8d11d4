/*
 * Map screen that shows the user's position and device markers. onCreate starts the BMapManager
 * shared through the application, configures the map, and centres it once on the first location
 * fix. Each onResume clears the overlays and loads data in order: the group list first, then the
 * device list, each from DataCache or by an HTTP task. Device coordinates are then converted with
 * one request per device. When every reply is in, g2b writes the results into the cached devices
 * and adds two marker overlays.
 */
package com.zentalix.zb.hnwosee;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.zentalix.zb.defaulted.constant.HttpCmd;
import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.defaulted.vo.DefaultUser;
import com.zentalix.zb.hnwosee.map.BaiduMapOverItemT;
import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.DevicelistReq;
import com.zentalix.zb.http.vo.DevicelistResp;
import com.zentalix.zb.http.vo.GrouplistReq;
import com.zentalix.zb.http.vo.GrouplistResp;
import com.zentalix.zb.http.vo.Resp;
import com.zentalix.zb.util.LogUtil;

import java.util.Iterator;
import java.util.Vector;

public class BaiduMap extends MapActivity {
	MapView mMapView=null;
	LocationListener mLocationListener = null;
	MyLocationOverlay mLocationOverlay = null; 
	/**
	 * Latest fix in microdegrees. It stays null until the first fix, so the my-location button
	 * does nothing before then.
	 */
	GeoPoint lastGeoPoint;
	/**
	 * Set on the first fix so the map animates to the user only once; later fixes just update
	 * lastGeoPoint.
	 */
	boolean setmyLocation = false;
	/**
	 * converCount, converCountOK, index and changeOk coordinate one showDeviceOnMap run and are
	 * reset at its start. They track requests sent, replies received, devices walked, and whether
	 * g2b has already run.
	 */
	int converCount=0;
	int converCountOK=0;
	int index = 0;
	boolean changeOk = false;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.mylocaltion_baidu_map);
		WoApplication app = (WoApplication)getApplication();
		// The manager lives in the application, so it is created and initialised once and then
		// shared; this activity only starts it.
		if (app.getBaiduMapManager() == null) {
			app.setBaiduMapManager(new BMapManager(getApplication()));
			app.getBaiduMapManager().init(app.mStrKey,new WoApplication.MyGeneralListener());
		}
		app.getBaiduMapManager().start(); 
		super.initMapActivity(app.getBaiduMapManager());
		
		mMapView = (MapView)findViewById(R.id.bmapView);
		mMapView.setBuiltInZoomControls(true);
        mMapView.setDrawOverlayWhenZooming(true);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mMapView.setTraffic(true);
        mMapView.setBuiltInZoomControls(true);
        mMapView.getController().setZoom(14);
        mMapView.setClickable(true);
        mMapView.setKeepScreenOn(true);
        mLocationOverlay = new MyLocationOverlay(this, mMapView);
        mLocationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                if (location != null) {
					// Degrees are scaled to integer microdegrees; for example, latitude 30.5
					// becomes 30500000.
					lastGeoPoint = new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
					LogUtil.info(getClass(), "location.getLatitude():" + (int) (location.getLatitude() * 1e6));
					LogUtil.info(getClass(), "location.getLatitude():" + (int) (location.getLongitude() * 1e6));
					if (!setmyLocation) {
						setmyLocation = true;
						mMapView.getController().animateTo(lastGeoPoint);
					}
                }
            }
        };
        // The listener is removed again in onDestroy.
        app.getBaiduMapManager().getLocationManager().requestLocationUpdates(mLocationListener);
        addEvent();
	}

	public void addEvent(){
        View aMyLocaltion = findViewById(R.id.MyLocaltion);
        View aButtonTraffic = findViewById(R.id.ButtonTraffic);
        View aButtonSatellite = findViewById(R.id.ButtonSatellite);
        View aButtonStreetView = findViewById(R.id.ButtonStreetView);
        aMyLocaltion.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				if (lastGeoPoint != null) {
                    mMapView.getController().animateTo(lastGeoPoint);
                }
			}
		});
        
        aButtonTraffic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				mMapView.setTraffic(true);
				mMapView.setSatellite(false);
			}
		});
        
        aButtonSatellite.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				mMapView.setTraffic(false);
				mMapView.setSatellite(true);
			}
		});
        
        aButtonStreetView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				mMapView.setTraffic(true);
				mMapView.setSatellite(true);
			}
		});
	}
	/**
	 * Required by MapActivity; returns false because no route is shown.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}
	private void showDeviceOnMap() {
		Vector<Resp> devices = DataCache.getInstance().devicelistCache();
		if (devices != null && !devices.isEmpty()) {
			index = 0;
			converCountOK = 0;
			converCount = 0;
			changeOk = false;
			for (Resp resp : devices) {
				final DevicelistResp device = (DevicelistResp) resp;
				double latitude = device.getLatitude();
				double longitude = device.getLongitude();
				// A device is sent for conversion if either coordinate is above -1. For example,
				// latitude 30.5 with longitude -1 is still sent, while -1/-1 is not. This first
				// pass only counts, so converCount is final before any reply is handled.
				if (latitude > -1 || longitude > -1) {
					converCount++;
				}
			}
			// Collects the reply messages from all conversions until the last one arrives.
			final Vector msgs = new Vector();
			for (Resp resp : devices) {
				final DevicelistResp device = (DevicelistResp) resp;
				double latitude = device.getLatitude();
				double longitude = device.getLongitude();
				if (latitude > -1 || longitude > -1) {
					LogUtil.info(getClass(), "开始转换:index＝>" + index + "　lat:" + latitude + "　lon:" + longitude);
					// Coordinates go as longitude then latitude. The index tags the reply so g2b
					// can find the device in the cache by position.
					HttpClient.getInstance().googleMap2baiduMap(index, new Double[] { longitude, latitude },
							new Handler() {
								public void handleMessage(Message msg) {
									super.handleMessage(msg);
									// Replies handled after the loop see index equal to
									// devices.size(). The lock and changeOk make g2b run exactly
									// once, when the reply count reaches converCount. If
									// converCount is 0, no request is sent and g2b never runs, so
									// no device overlays are added.
									synchronized (BaiduMap.this) {
									converCountOK++;
									msgs.add(msg);
									LogUtil.info(getClass(), "converCountOK " + converCountOK + " converCount "
											+ converCount + " index " + index);
									if (index >= devices.size() - 1 && converCountOK >= converCount && !changeOk) {
										changeOk = true;
										LogUtil.info(getClass(), "开始标旗.");
										g2b(msgs);
									}
									}
								}
							});
				} else {
					// Devices without usable coordinates keep their original values as their map
					// coordinates.
					device.setBaidu_latitude(latitude);
					device.setBaidu_longitude(longitude);
				}
				index++;
			}
		} else {
			LogUtil.info(getClass(), " devices.isEmpty()");
		}
	}
	/**
	 * Runs under the activity lock and is reentered from the reply handler. Each reply's "index"
	 * selects the cached device by position, so the cache must keep the same order between request
	 * and reply.
	 */
	public synchronized void  g2b(Vector msgs) {
		Iterator its = msgs.iterator();
		Message msg;
		while (its.hasNext()) {
			msg = (Message) its.next();
				int index = msg.getData().getInt("index");
				DevicelistResp device = (DevicelistResp)(DataCache.getInstance().devicelistCache().get(index));
				LogUtil.info(getClass(),"转换结果:" + msg.getData().getInt("index") + " " + msg.what);
				// Code 200 carries the converted "x" (longitude) and "y" (latitude). Any other
				// code falls back to the device's original coordinates.
				if (msg.what==200 ) {
					Double x = (Double)msg.getData().get("x");
					Double y = (Double)msg.getData().get("y");
					device.setBaidu_latitude(y);
					device.setBaidu_longitude(x);
				} else {
					double googleLatitude = device.getLatitude();
					double googleLongitude =device.getLongitude();
					device.setBaidu_latitude(googleLatitude);
					device.setBaidu_longitude(googleLongitude);
				}
			}
			Resources rs = getResources();
			Drawable marker = rs.getDrawable(R.drawable.map_location);
			Drawable marker_unable = rs.getDrawable(R.drawable.map_location_unable);
			WoApplication app = (WoApplication) getApplication();
			Vector<Resp> devices = DataCache.getInstance().devicelistCache();
			// Adds two overlays over the same device list: one with the map_location marker and
			// flag 1, one with map_location_unable and flag -1.
			mMapView.getOverlays().add(
					new BaiduMapOverItemT(marker, BaiduMap.this, devices, app.getLoginUser(), 1));

			mMapView.getOverlays().add(
					new BaiduMapOverItemT(marker_unable, BaiduMap.this, devices, app.getLoginUser(),
							-1));

			// postInvalidate requests a redraw and may be called from any thread.
			mMapView.postInvalidate();
		}

		private void initDeviceData() {
			// Uses the cached device list when present. Otherwise the list is fetched first and
			// the markers are shown from the reply.
			if (DataCache.getInstance().devicelistCacheExist()) {
				showDeviceOnMap();
			} else {
				MessageHandler messageHandler = new MessageHandler() {
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						// Only an HTTP status and an XML status both equal to 200 store the list
						// and continue. Every other status ends silently with no markers.
						switch (super.getHttpRespStatus()) {
						case 200:
							switch (super.getXmlRespStatus()) {
							case 200: {
								Vector<Resp> datas = getDatas();
								// Stores the list under the current product entry before
								// showDeviceOnMap reads the device cache.
								DataCache.getInstance().getAllDevices()
										.put(DataCache.getInstance().getCurrentProductlistResp(), datas);
								showDeviceOnMap();
								break;
							}
							default:
								break;
							}
							break;
						default:
							break;
						}
					}
				};
				WoApplication app = (WoApplication)getApplication();
				Task task = new Task();
				task.setCmd(HttpCmd.devicelist.getValue());
				DevicelistReq vo = new DevicelistReq();
				vo.setUsername(app.getLoginUser().getUsername());
				vo.setPassword(app.getLoginUser().getPassword());
				LogUtil.info(getClass(),"device getOpcode " +  DataCache.getInstance().getCurrentProductlistResp().getCode());
				// The opcode is the current product's code, and the credentials come from the
				// logged-in user.
				vo.setOpcode( DataCache.getInstance().getCurrentProductlistResp().getCode() );
				vo.setAccessUrl(app.getBaseinfo().getMobileUrl());
				task.setReqVo(vo);
				task.setHttpClient(HttpClient.getInstance());
				task.setHandler(messageHandler);
				HttpServices.getInstance().execTaskByOneThread(task);
			}
		}

		public void initGrouplist() {
			try {
				// Groups are loaded before devices; a cached group list goes straight to the
				// device step.
				if (DataCache.getInstance().grouplistCacheExist()) {
					initDeviceData();
				} else {
					MessageHandler messageHandler = new MessageHandler() {
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							switch (super.getHttpRespStatus()) {
							case 200:
								switch (super.getXmlRespStatus()) {
								case 200: {
									Log.i("Group " ,"Group LIST 成功"  + getDatas().size() +" " + getRespCmd());
									DataCache.getInstance().getAllGroups()
											.put(DataCache.getInstance().getCurrentProductlistResp(), getDatas());
									initDeviceData();
									break;
								}
								default:
									break;
								}
								break;
							default:
								break;
							}
						}
					};
					WoApplication app = (WoApplication)getApplication();
					Task task = new Task();
					task.setCmd(HttpCmd.grouplist.getValue());
					GrouplistReq vo = new GrouplistReq();
					vo.setUsername(app.getLoginUser().getUsername());
					vo.setPassword(app.getLoginUser().getPassword());
					vo.setAccessUrl(app.getBaseinfo().getMobileUrl());
					vo.setSpCode(DataCache.getInstance().getCurrentProductlistResp().getCode());
					task.setReqVo(vo);
					task.setHttpClient(HttpClient.getInstance());
					task.setHandler(messageHandler);
					HttpServices.getInstance().execTaskByOneThread(task);
				}
			} catch (Exception e) {
				// Only building and submitting the task is covered here; exceptions thrown later
				// in the reply callback are not caught.
				e.printStackTrace();
			}
		}

		/**
		 * Returns 1 when the device's group is found and its type is allowed, else 0; the first
		 * group with a matching id decides. A non-default user with order status 1 may see group
		 * types 0 and 1, and anyone else only type 0. For example, a default user in a type 1
		 * group gets 0.
		 */
		public int getDeviceSeeable(DevicelistResp device, Vector<Resp> resp) {
			int result = 0;
			WoApplication app = (WoApplication)getApplication();
			DefaultUser user = app.getLoginUser();
			int orderstatus = DataCache.getInstance().getCurrentProductlistResp().getStatus();
			for (Resp groupvo : resp) {
				GrouplistResp group = (GrouplistResp) groupvo;
				if (group.getId().equals(device.getGroupid())) {
					if (!user.isDefaultUser() && orderstatus == 1) {
						if (group.getType() == 0 || group.getType() == 1) {
							result = 1;
						}
					} else {
						if (group.getType() == 0) {
							result = 1;
						}
					}
					break;
				}
			}
			return result;
		}

		/**
		 * Hit test in microdegrees: both axis differences must lie strictly within (20 - zoom) *
		 * 100. At zoom 14 the tolerance is 600, i.e. 0.0006 degrees. At zoom 20 or above it is
		 * zero or negative, so no point ever matches.
		 */
		public boolean checkGeoPoint( GeoPoint device,GeoPoint click, MapView paramMapView) {
			boolean bl = false;
			int rx = device.getLatitudeE6();
			int ry = device.getLongitudeE6();
			int tx = click.getLatitudeE6();
			int ty = click.getLongitudeE6();
			int pid = (20 - paramMapView.getZoomLevel()) * 100;
			if (tx - rx < pid && tx - rx > -pid && ty - ry < pid && ty - ry > -pid) {
				bl = true;
			}
			return bl;
		}

		protected void onPause() {
			WoApplication app = (WoApplication)getApplication();
			// Location and compass are turned off and the shared manager is stopped while the
			// screen is hidden. onResume restarts the manager and location.
			mLocationOverlay.disableMyLocation();
			mLocationOverlay.disableCompass();
			app.getBaiduMapManager().stop();
			super.onPause();
		}

		protected void onResume() {
			WoApplication app = (WoApplication)getApplication();
			mLocationOverlay.disableCompass();
			app.getBaiduMapManager().start();
			// selected runs on every resume, so the data and markers are rebuilt each time the
			// screen returns.
			selected();
			mLocationOverlay.enableMyLocation();
			super.onResume();
		}

		protected void onDestroy() {
			WoApplication app = (WoApplication)getApplication();
			// Pairs with requestLocationUpdates in onCreate.
			if (app.getBaiduMapManager() != null) {
				app.getBaiduMapManager().getLocationManager().removeUpdates(mLocationListener);
			}
			super.onDestroy();
		}

		private synchronized void selected() {
			LogUtil.info(getClass(),"call selected");
			// Clearing first stops overlays from earlier resumes piling up. The location overlay
			// is re-added before the device overlays arrive asynchronously.
			mMapView.getOverlays().clear();
			mMapView.getOverlays().add(mLocationOverlay);
			initGrouplist(); 
		}

		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean result;
			// Back is consumed here and replaced by the exit confirmation; other keys keep their
			// default behaviour.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				goBackButtonClickHandler();
				result = true;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
			return result;
		}

		public void goBackButtonClickHandler() {
			DialogInterface.OnClickListener okHandler = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent();
					intent.setClass(BaiduMap.this, ExitPage.class);
					Bundle bundle = new Bundle();
					bundle.putString("from", ExitPage.class.getName());
					intent.putExtras(bundle);
					// CLEAR_TOP removes activities above an existing ExitPage in the task, and
					// this screen then finishes itself.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
			};
			// The cancel button has no listener, so it only closes the dialog.
			showConfirmDialog("退出", "你确定要退出程序吗?", okHandler);
		}

		public void showConfirmDialog(String title, String msg,
				DialogInterface.OnClickListener okListener) {
			// Failures while showing the dialog are printed and otherwise ignored.
			try {
				new AlertDialog.Builder(BaiduMap.this)
						.setIcon(android.R.drawable.ic_dialog_alert).setTitle(
								title).setMessage(msg).setPositiveButton(
								"确定", okListener).setNegativeButton("取消", null)
						.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
