package com.selvelia.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Message;

import com.zentalix.rock.utils.CallBack;
import com.zentalix.zb.defaulted.vo.DataSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.media.MediaServer;

/** Live video: WoseePlayerCtrl, the RTSP clients and the native player against the media server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WoseePlayerCtrlTest {
	private MediaServer server;
	private SelveliaPlayer player;
	private WoseePlayerCtrl ctrl;
	private final List<Integer> whats = new ArrayList<Integer>();

	@Before
	public void startServer() throws Exception {
		server = new MediaServer(0);
		server.start();
	}

	@After
	public void stop() {
		if (ctrl != null) {
			ctrl.stopVideo();
		}
		server.stop();
	}

	private void play(boolean overTcp) {
		DataSource ds = new DataSource();
		ds.setCpuType("");
		ds.setRtspUrl("rtsp://127.0.0.1:" + server.getPort() + "/cam1.sdp");
		ds.setStreamUsingTCP(overTcp);
		player = new SelveliaPlayer(Robolectric.buildActivity(Activity.class).setup().get());
		ctrl = new WoseePlayerCtrl(player, new CallBack() {
			public void handleMessage(Message msg) {
				whats.add(msg.what);
			}
		});
		ctrl.initsVedioLoadProgress(false);
		ctrl.startPlay(ds);
	}

	private int await(int what, int orElse) throws InterruptedException {
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (whats.contains(what) || whats.contains(orElse)) {
				return whats.contains(what) ? what : orElse;
			}
			Thread.sleep(50);
		}
		return -1;
	}

	@Test
	public void overTcpTheServerGoingAwayStopsTheVideo() throws Exception {
		play(true);
		assertEquals(200, await(200, 500));
		player.draw(new Canvas(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)));
		server.stop();
		assertEquals(500, await(500, 500));
		assertEquals("获取视频失败", ctrl.getErrorString());
	}
}
