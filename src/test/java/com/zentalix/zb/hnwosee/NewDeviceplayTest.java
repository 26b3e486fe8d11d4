package com.zentalix.zb.hnwosee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selvelia.player.SelveliaPlayer;
import com.zentalix.zb.hnwosee.subview.ShowMapWindownNewPlay;
import com.zentalix.rock.client.overtcp.RtspClient_rtpOverTcp;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.App;
import stubs.media.Camera;

/** Job 5 from the app's start: the first camera of the first group plays in NewDeviceplay. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewDeviceplayTest {
	private final App app = new App();
	private final Camera camera = new Camera("127.0.0.1_80_1001.sdp");

	@After
	public void stop() {
		app.stop();
	}

	private void play(String... args) throws Exception {
		app.start(args);
		app.run("row group_list 0");
		app.run("row device_list 0");
		app.run("click 看视频");
	}

	private boolean shows(String text, long millis) throws Exception {
		// Each pass runs "wait 500" and searches only that call's output. The loop ends by wall
		// clock once millis have passed.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			if (app.run("wait 500").contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** the camera picture the player's bitmap shows when drawn, or -1 */
	private int pictureShown() {
		SelveliaPlayer player = (SelveliaPlayer) app.top().findViewById(R.id.CameraView);
		// The player is drawn on a throwaway 320x240 canvas before its video bitmap is read.
		player.draw(new Canvas(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)));
		// The buffer holds two bytes per pixel of the camera's frame size, the layout
		// camera.picture is compared in. With no bitmap, the buffer is left as allocated.
		ByteBuffer drawn = ByteBuffer.allocate(Camera.WIDTH * Camera.HEIGHT * 2);
		if (player.getBitmapVideo() != null) {
			player.getBitmapVideo().copyPixelsToBuffer(drawn);
		}
		// The first equal index is returned, so the result tells which frame of the camera's
		// sequence is on screen.
		for (int t = 0; t < 300; t++) {
			if (Arrays.equals(camera.picture(t), drawn.array())) {
				return t;
			}
		}
		return -1;
	}

	private void assertPictureChanges() throws InterruptedException {
		int first = -1;
		// Up to 100 tries, 100 ms apart (about 10 s), for a first recognised picture. The sleep
		// sits in the update clause, so it runs after each try.
		for (int i = 0; i < 100 && first < 0; i++, Thread.sleep(100)) {
			first = pictureShown();
		}
		assertTrue("camera picture shown", first >= 0);
		int later = first;
		// Up to 50 more tries (about 5 s) for a higher index, which shows that frames advance
		// rather than repeat.
		for (int i = 0; i < 50 && later <= first; i++, Thread.sleep(100)) {
			later = pictureShown();
		}
		assertTrue("picture changes: " + first + " then " + later, later > first);
	}

	private boolean tcpClientRuns() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				// An exact class name match, so nested classes of the TCP client are not counted.
				if (frame.getClassName().equals(RtspClient_rtpOverTcp.class.getName())) {
					return true;
				}
			}
		}
		return false;
	}

	private void doubleTap(Activity page) throws Exception {
		long t = SystemClock.uptimeMillis();
		// Two down/up pairs at the same point, 150 ms apart, with each up 50 ms after its down,
		// make one double tap.
		for (long at : new long[] { t, t + 150 }) {
			page.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
			page.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		}
	}

	@Test
	public void overUdpThePictureChangesNoticesRotateDoubleTapFillsTheScreenBackLeaves() throws Exception {
		play();
		assertTrue(shows("二七广场: 早高峰车流量大,请绕行.", 5000));
		assertPictureChanges();
		// The second notice must appear within 12 s of the picture checks, which shows the notices
		// rotate.
		assertTrue(shows("二七广场: 地铁施工,右转车道封闭.", 12000));
		doubleTap(app.top());
		assertEquals(View.GONE, app.top().findViewById(R.id.ctrl_parent).getVisibility());
		assertTrue(app.run("back").contains("== DeviceList"));
	}

	@Test
	public void overTcpThePictureShowsUntilTheDemoLimitOffersSignIn() throws Exception {
		play("RTP_OVER_TCP=true");
		assertPictureChanges();
		assertTrue(tcpClientRuns());
		assertTrue(shows("您现在是以体验方式观看", 25000));
		// Once the trial message shows, no thread may still be inside the TCP client.
		assertFalse(tcpClientRuns());
	}

	@Test
	public void aSilentCameraGivesTheTimeoutMessage() throws Exception {
		play("camera=off");
		assertTrue(shows("对不起:无法播放视频:等待接收视频流超时", 25000));
	}

	@Test
	public void inLandscapeThePageOpensAPopupFromElsewhereClosesAloneAndLeavingFreesTheSensor() throws Exception {
		app.start();
		app.run("row group_list 0");
		// Landscape is set after the group list and before the camera row, so only NewDeviceplay
		// is created in landscape and its popup shows at once.
		RuntimeEnvironment.setQualifiers("+land");
		String shown = app.run("row device_list 0");
		assertTrue(shown, shown.contains("== NewDeviceplay") && shown.contains("[popup]"));
		NewDeviceplay page = (NewDeviceplay) app.top();
		// This second popup is built here with null arguments. Closing it must leave the page
		// running, unlike closing the page's own popup below.
		ShowMapWindownNewPlay popup = new ShowMapWindownNewPlay(page, null, "二七广场", null, null);
		popup.showPopWindows(new Handler(), 1, new ProgressDialog(page));
		popup.getShowMapWindown().getContentView().findViewById(R.id.button_number_close).performClick();
		assertFalse(page.isFinishing());
		SensorManager sensors = (SensorManager) page.getSystemService(SensorManager.class);
		// Closing the page's own popup ends the page. The wait lets the finish land on DeviceList.
		page.showMapWindown.getShowMapWindown().getContentView().findViewById(R.id.button_number_close).performClick();
		assertTrue(app.run("wait 500").contains("== DeviceList"));
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void mediaServerDownSaysSo() throws Exception {
		app.start();
		// The media server is stopped after the start, so the start succeeds and only playing
		// fails.
		app.media.stop();
		app.run("row group_list 0");
		app.run("row device_list 0");
		assertTrue(app.run("click 看视频").contains("对不起:无法播放视频:连接流媒体服务器失败"));
	}
}
