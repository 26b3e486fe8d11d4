/*
 * Builds a Baidu map overlay of device markers and handles taps on them. The constructor walks the
 * device list and skips any device whose Baidu latitude and longitude are both zero or negative.
 * It then keeps either the devices the current user may watch (type 1) or the ones they may not
 * (any other type). getDeviceSeeable decides this by finding the device's group among the groups
 * cached for the current product, then checking the group type against the user kind and the order
 * status. Each marker stores its device in a DeviceGeoPoint, so onTap can recover the device and
 * run the same check again. A watchable device gets a confirm dialog that opens Deviceplay; any
 * other device gets a toast.
 */
package com.zentalix.zb.hnwosee.map;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.OverlayItem;
import com.zentalix.zb.defaulted.vo.DefaultUser;
import com.zentalix.zb.hnwosee.BaiduMap;
import com.zentalix.zb.hnwosee.Deviceplay;
import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.http.vo.DevicelistResp;
import com.zentalix.zb.http.vo.GrouplistResp;
import com.zentalix.zb.http.vo.Resp;
import com.zentalix.zb.util.IntentUtil;
import com.zentalix.zb.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 应用其中图钉实例：BaiduMapOverItemT<br>
 * 概述功能：设备点标注
 * 
 */
public class BaiduMapOverItemT extends ItemizedOverlay<OverlayItem> {

	/**
	 * Markers in insertion order; the index i that createItem and onTap receive is a position in
	 * this list.
	 */
	private List<OverlayItem> geoList = new ArrayList<OverlayItem>();

	private Context mContext;

	/**
	 * Replaced on every showAlertDialog call.
	 */
	public AlertDialog dialog;

	/**
	 * Every element is cast to DevicelistResp in the constructor, so any other Resp subtype here
	 * throws ClassCastException.
	 */
	private Vector<Resp> devices;

	public Builder alertDialogBuilder;

	private DefaultUser user;
	int type = 0; // 1 可监控设备点 否则不可监控设备点
	/**
	 * 
	 * @param marker
	 *            图钉
	 * @param context
	 *            当前地图activity
	 * @param devices
	 *            设备集合
	 * @param user
	 *            当前用户
	 * @param type
	 *            type=1 显示可监控设备点 否则显示不可监控设备点
	 */
	public BaiduMapOverItemT(Drawable marker, Context context, Vector<Resp> devices, DefaultUser user, int type) {
		// boundCenterBottom anchors the drawable at its bottom-centre, so the pin's tip sits on
		// the coordinate.
		super(boundCenterBottom(marker));
		this.mContext = context;
		this.devices = devices;
		this.alertDialogBuilder = new Builder(context);
		this.user = user;
		this.type = type;

		Iterator<Resp> it = this.devices.iterator();
		while (it.hasNext()) {
			DevicelistResp device = (DevicelistResp) it.next();

			double blat = device.getBaidu_latitude();
			double blon = device.getBaidu_longitude();
			double glat = device.getLatitude();
			double glon = device.getLongitude();

			LogUtil.info(getClass(), "blon " + blon + " blat " + blat);
			LogUtil.info(getClass(), "glon " + glon + " glat " + glat);

			/**
			 * A.有坐标 //经纬度均为0的不画点 B.启用判断 0：不画点 1: 画点
			 * 
			 */

			if (blat <= 0.0 && blon <= 0.0) {
				// A device is dropped only when both Baidu coordinates are non-positive; one
				// positive coordinate is enough to get a marker.
				continue;
			}

			// Uses the group list stored in the cache under the current product response.
			int seeable = getDeviceSeeable(device, DataCache.getInstance().getAllGroups().get(
					DataCache.getInstance().getCurrentProductlistResp()), user);
			// With type 1 only watchable devices are kept, otherwise only unwatchable ones, so one
			// overlay of each type together covers every drawn device exactly once.
			if (type == 1) {
				if (seeable == 1) {
					// Degrees are scaled to microdegrees and truncated, e.g. 39.915 * 1E6 =
					// 39915000.
					DeviceGeoPoint p = new DeviceGeoPoint((int) (blat * 1E6), (int) (blon * 1E6), device);
					geoList.add(new OverlayItem(p, device.getName(), ""));
				}

			} else {
				if (!(seeable == 1)) {
					DeviceGeoPoint p = new DeviceGeoPoint((int) (blat * 1E6), (int) (blon * 1E6), device);
					geoList.add(new OverlayItem(p, device.getName(), ""));
				}

			}
		}
		// Must run after geoList is filled, because populate reads size() and createItem to build
		// its cache.
		populate(); // createItem(int)方法缓存OverlayItem
	}

	@Override
	protected OverlayItem createItem(int i) {
		return geoList.get(i);
	}

	@Override
	public int size() {
		return geoList.size();
	}

	@Override
	protected boolean onTap(int i) {
		// The cast holds because the constructor builds every item on a DeviceGeoPoint.
		final DeviceGeoPoint dgp = (DeviceGeoPoint) geoList.get(i).getPoint();
		// Computed again at tap time, so changes to the cached groups or order status since
		// construction take effect.
		int seeable = getDeviceSeeable(dgp.getDevice(), DataCache.getInstance().getAllGroups()
				.get(DataCache.getInstance().getCurrentProductlistResp()), user);
		if (seeable == 1) {

			DialogInterface.OnClickListener yeslistener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					Bundle bundle = new Bundle();
					// Records the launching activity's class name for the next screen.
					bundle.putString("from", mContext.getClass().getName()); // 打包要传的数据
					bundle.putString("url", dgp.getDevice().getUrl());
					bundle.putString("seqid", dgp.getDevice().getSeqid());
					bundle.putFloat("ipcam_angle", (float) dgp.getDevice().getAngle());
					bundle.putString("ipcam_info", dgp.getDevice().getName());
					bundle.putString("show_more_info", dgp.getDevice().getSeqid());
					// mContext is cast to BaiduMap, so confirming throws ClassCastException if the
					// overlay was built with any other context.
					IntentUtil.switchIntent((BaiduMap) mContext, Deviceplay.class, bundle);
				}
			};
			// Does nothing; the dialog closes on its own when a button is pressed.
			DialogInterface.OnClickListener nolistener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				}
			};
			showConfirmDialog("观看视频.", "你确定需要打开" + dgp.getDevice().getName(), yeslistener, "确定", nolistener, "取消");
		} else {
			// A default user and an unordered formal user get different messages.
			if (user.isDefaultUser()) {
				Toast.makeText(mContext, "体验用户无权观看此设备点。", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mContext, "您不是在有效订购期内，无法观看观设备点", Toast.LENGTH_SHORT).show();
			}
		}
		// Returning true consumes the tap.
		return true;
	}

	public void showAlertDialog(String msg) {
		// 设置对话框属性
		alertDialogBuilder.setMessage(msg);
		alertDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		dialog = alertDialogBuilder.create();
		// Exceptions from show are printed and swallowed, and the dialog field still holds the
		// created dialog.
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showConfirmDialog(String title, String msg, DialogInterface.OnClickListener yeslistener,
			String yesMsg, DialogInterface.OnClickListener nolistener, String noMsg) {
		try {
			// Uses a fresh builder each time, independent of alertDialogBuilder and the dialog
			// field.
			new Builder(mContext).setIcon(android.R.drawable.ic_dialog_alert).setTitle(title).setMessage(msg)
					.setPositiveButton(yesMsg, yeslistener).setNegativeButton(noMsg, nolistener).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * 由于有正式用户和试用用户之分.需要判断当前用户是否可并有权限观看当前点设备.
	 * 
	 */
	public int getDeviceSeeable(DevicelistResp device, Vector<Resp> resp, DefaultUser user) {
		// Returns 1 for watchable, otherwise 0; a device whose group id is absent from resp stays
		// 0.
		int seeable = 0;
		// Only status 1 unlocks type-1 groups below.
		int orderstatus = DataCache.getInstance().getCurrentProductlistResp().getStatus();

		Iterator<Resp> it = resp.iterator();
		while (it.hasNext()) {
			GrouplistResp group = (GrouplistResp) it.next();
			// equals is called on the group id, so a group with a null id throws
			// NullPointerException.
			if (!group.getId().equals(device.getGroupid())) {
				continue;
			}
			// Default users, or users with status other than 1, see only type-0 groups; formal
			// users with status 1 also see type 1. For example, a type-1 group gives 1 at status 1
			// and 0 at status 2.
			if (user.isDefaultUser() || orderstatus != 1) {
				if (group.getType() == 0) {
					seeable = 1;
				}
			} else {
				if (group.getType() == 0 || group.getType() == 1) {
					seeable = 1;
				}
			}
			// Stops at the first group with a matching id; any later duplicate is ignored.
			break;
		}
		return seeable;
	}

	/**
	 * Carries the device alongside the point, so a tapped marker leads back to its device.
	 */
	class DeviceGeoPoint extends GeoPoint {
		private DevicelistResp device;

		public DeviceGeoPoint(int latitudeE6, int longitudeE6) {
			// With this constructor alone, getDevice returns null until setDevice is called.
			super(latitudeE6, longitudeE6);
		}

		public DeviceGeoPoint(int latitudeE6, int longitudeE6, DevicelistResp device) {
			this(latitudeE6, longitudeE6);
			this.device = device;
		}

		public DevicelistResp getDevice() {
			return device;
		}

		public void setDevice(DevicelistResp device) {
			this.device = device;
		}
	}
}
