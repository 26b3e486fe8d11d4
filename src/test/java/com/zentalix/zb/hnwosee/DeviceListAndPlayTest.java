/*
 * Drives DeviceListAndPlay through the App harness, where each command returns the text the app
 * shows. Before each test the harness starts and the first group row is tapped, and after each
 * test it stops. noticeThreads counts live threads that are inside a run method of a nested class
 * of DeviceListAndPlay. The second test uses that count to require exactly one more rotation after
 * one video is closed and another is played.
 */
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

	/** the threads that rotate the notices under the video */
	private static int noticeThreads() {
		int n = 0;
		// Each thread counts at most once because of the break on its first matching frame. The
		// "$" prefix matches nested and anonymous classes alike.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith(DeviceListAndPlay.class.getName() + "$") && frame.getMethodName().equals("run")) {
					n++;
					break;
				}
			}
		}
		return n;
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
		// The expected address is read back from the page's own first item, so the check holds
		// whatever address the harness serves.
		String url = (String) ((DeviceListAndPlay) app.top()).getItemByPosition(0).get("url");
		assertTrue(shown, shown.contains("[video " + url + "]") && shown.contains("[popup]"));

		shown = app.run("click 看视频");
		assertTrue(shown, shown.contains("[video " + url + " playing]"));
		assertEquals(View.VISIBLE, app.top().findViewById(R.id.ctrl_parent).getVisibility());
	}

	@Test
	public void closingAVideoAndPlayingAnotherKeepsOneNoticeRotation() throws Exception {
		// Threads from screens left open by earlier tests may still run, so every later count is
		// taken relative to this baseline.
		int others = noticeThreads(); // those of screens other tests left open
		app.run("open DeviceListAndPlay");
		app.run("row device_list 0");
		app.run("click 看视频");
		App.waitFor(() -> noticeThreads() == others + 1);
		app.run("back");
		app.run("row device_list 1");
		assertTrue(app.run("click 看视频").contains("紫荆山"));
		// Time passes before the final count, so a rotation left over from the first video would
		// still be alive and would be counted.
		app.run("wait 11000");
		assertEquals(others + 1, noticeThreads());
	}
}
