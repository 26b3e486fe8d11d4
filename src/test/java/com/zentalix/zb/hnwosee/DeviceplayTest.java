package com.zentalix.zb.hnwosee;

import static stubs.App.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import stubs.App;

/** Job 15: Deviceplay, as the map opens it, plays the camera through play.Play and the VideoView. */
@RunWith(RobolectricTestRunner.class)
public class DeviceplayTest {
	private final App app = new App();
	private String url;

	@Before
	public void start() throws Exception {
		app.start();
		url = "rtsp://127.0.0.1:" + app.media.getPort() + "/127.0.0.1_80_CS0001.sdp";
	}

	@After
	public void stop() {
		app.stop();
	}

	private Deviceplay open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Deviceplay.class);
		intent.putExtra("url", url);
		intent.putExtra("seqid", "1001");
		intent.putExtra("ipcam_info", "五一广场");
		intent.putExtra("show_more_info", "1001");
		return Robolectric.buildActivity(Deviceplay.class, intent).setup().get();
	}

	@Test
	public void cameraAddressGoesToVideoViewThenNoticesRotate() throws Exception {
		Deviceplay play = open();
		VideoView video = (VideoView) play.findViewById(R.id.CameraView);
		waitFor(() -> url.equals(shadowOf(video).getVideoURIString()));
		assertEquals(url, shadowOf(video).getVideoURIString());

		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
		TextView notice = (TextView) play.findViewById(R.id.show_more_info);
		waitFor(() -> notice.getText().length() > 0);
		assertTrue(notice.getText().length() > 0);
	}

	@Test
	public void mediaServerDownGivesErrorAlert() throws Exception {
		app.media.stop();
		open();
		waitFor(() -> isError(ShadowAlertDialog.getLatestAlertDialog()));
		assertTrue(isError(ShadowAlertDialog.getLatestAlertDialog()));
	}

	static boolean isError(AlertDialog dialog) {
		return dialog != null && "对不起:无法播放视频,此设备可能正在维护中.请稍候再试.".equals(String.valueOf(shadowOf(dialog).getMessage()));
	}
}
