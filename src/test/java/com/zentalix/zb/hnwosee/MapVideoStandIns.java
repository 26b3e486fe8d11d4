package com.zentalix.zb.hnwosee;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zentalix.zb.common.super_activity.ServicesCallBack;
import com.zentalix.zb.defaulted.constant.COMMON_CONSTANT;
import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.vo.GetbaseinfoResp;
import com.zentalix.zb.http.vo.ProductlistResp;
import com.zentalix.zb.services.ProductServices;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import stubs.baidu.CoordService;
import stubs.media.MediaServer;
import stubs.platform.PlatformServer;

/** The platform, media-server and coordinate stand-ins on loopback, and the app pointed at them (tests of jobs 14-15). */
class MapVideoStandIns {
	MediaServer media;
	PlatformServer platform;
	CoordService coords;

	MapVideoStandIns() throws Exception {
		media = new MediaServer(0);
		media.start();
		platform = new PlatformServer(0, media.getPort());
		coords = new CoordService(0);
		coords.start();
		COMMON_CONSTANT.BAIDU_API_URL = coords.baseUrl();
		DataCache.setInstance(null);
		GetbaseinfoResp baseinfo = new GetbaseinfoResp();
		baseinfo.setMobileUrl(platform.getServiceUrl());
		DataCache.getInstance().setBaseinfo(baseinfo);
		HttpServices.getInstance().startServices();
	}

	/** Makes the platform's product the current one, as Grouplist does. */
	ProductlistResp selectProduct(String code) throws Exception {
		final Vector<?>[] got = new Vector<?>[1];
		new ProductServices().getProducts(DataCache.getInstance().getLoginUser().setUsername("TEST").setPassword("TEST"),
				DataCache.getInstance().getBaseinfo(), new ServicesCallBack() {
					public void successCallback(Vector datas) {
						got[0] = datas;
					}
				});
		waitFor(() -> got[0] != null);
		for (Object p : got[0]) {
			if (((ProductlistResp) p).getCode().equals(code)) {
				DataCache.getInstance().setCurrentProductlistResp((ProductlistResp) p);
				return (ProductlistResp) p;
			}
		}
		throw new AssertionError("no product " + code);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	void stop() {
		coords.stop();
		platform.stop();
		media.stop();
	}
}
