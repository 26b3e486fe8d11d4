package com.zentalix.zb.hnwosee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.App;

/** Job 15: DeviceListAndPlay lists the current group's cameras; a tap plays one through the popup ShowMap2Windown. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListAndPlayTest {
	private final App app = new App();

	@Before
	public void start() throws Exception {
		app.start();
		app.run("row group_list 0");
	}

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void groupCamerasListedAndTappedOnePlays() throws Exception {
		String shown = app.run("open DeviceListAndPlay");
		assertTrue(shown, shown.contains("0. 二七广场") && shown.contains("1. 紫荆山"));

		shown = app.run("row device_list 0");
		String url = (String) ((DeviceListAndPlay) app.top()).getItemByPosition(0).get("url");
		assertTrue(shown, shown.contains("[video " + url + "]") && shown.contains("[popup]"));

		shown = app.run("click 看视频");
		assertTrue(shown, shown.contains("[video " + url + " playing]"));
		assertEquals(View.VISIBLE, app.top().findViewById(R.id.ctrl_parent).getVisibility());
	}
}
