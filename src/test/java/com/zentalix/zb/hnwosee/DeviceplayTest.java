/*
 * Opens Deviceplay directly with the extras the map passes (url, seqid, ipcam_info,
 * show_more_info). The tests check that the camera plays through the VideoView and that the notice
 * text fills in. They also check that leaving in landscape unregisters every sensor listener.
 * Three failure cases each end in the same error alert: a stopped media server, no url, and a url
 * without a port. isError compares the newest alert's message with that error text, and it is
 * false when no alert exists.
 */
package com.zentalix.zb.hnwosee;

import static stubs.App.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.App;

/** Job 15: Deviceplay, opened by its intent as the map opens it, plays the camera through play.Play and the VideoView. */
@RunWith(RobolectricTestRunner.class)
public class DeviceplayTest {
	private final App app = new App();
	private String url;

	@Before
	public void start() throws Exception {
		app.start();
		// The camera address uses the port the harness's media server reports, so it matches
		// wherever that server listens.
		url = "rtsp://127.0.0.1:" + app.media.getPort() + "/127.0.0.1_80_CS0001.sdp";
	}

	@After
	public void stop() {
		app.stop();
	}

	private String open() throws Exception {
		return app.run("open Deviceplay url=" + url + " seqid=1001 ipcam_info=五一广场 show_more_info=1001");
	}

	@Test
	public void cameraPlaysThroughVideoViewThenNoticesRotate() throws Exception {
		String shown = open();
		assertTrue(shown, shown.contains("[video " + url + " playing]"));
		TextView notice = (TextView) app.top().findViewById(R.id.show_more_info);
		// The notice text arrives after the page opens. waitFor polls until the text is non-empty,
		// and the assert after it fails the test if the text never came.
		waitFor(() -> notice.getText().length() > 0);
		assertTrue(notice.getText().length() > 0);
	}

	@Test
	public void inLandscapeTheCameraPlaysAndLeavingFreesTheSensor() throws Exception {
		// The qualifier is set before opening so that the page is created in landscape.
		RuntimeEnvironment.setQualifiers("+land");
		String shown = open();
		assertTrue(shown, shown.contains("[video " + url + " playing]"));
		SensorManager sensors = (SensorManager) app.top().getSystemService(SensorManager.class);
		assertTrue(app.run("back").contains("== Grouplist"));
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void mediaServerDownGivesErrorAlert() throws Exception {
		app.media.stop();
		open();
		waitFor(() -> isError(ShadowAlertDialog.getLatestAlertDialog()));
		assertTrue(isError(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void cameraWithoutAddressGivesErrorAlert() throws Exception {
		app.run("open Deviceplay seqid=1001 ipcam_info=五一广场");
		waitFor(() -> isError(ShadowAlertDialog.getLatestAlertDialog()));
		assertTrue(isError(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void cameraAddressWithoutPortGivesErrorAlert() throws Exception {
		// The address has no port. This case expects the same alert as a missing address.
		app.run("open Deviceplay url=rtsp://127.0.0.1/127.0.0.1_80_CS0001.sdp seqid=1001 ipcam_info=五一广场");
		waitFor(() -> isError(ShadowAlertDialog.getLatestAlertDialog()));
		assertTrue(isError(ShadowAlertDialog.getLatestAlertDialog()));
	}

	static boolean isError(AlertDialog dialog) {
		// String.valueOf turns a null message into "null", so a dialog without a message simply
		// does not match.
		return dialog != null && "对不起:无法播放视频,此设备可能正在维护中.请稍候再试.".equals(String.valueOf(shadowOf(dialog).getMessage()));
	}
}
