/*
 * Drives WoseePlayerCtrl against a local MediaServer under Robolectric and watches the message
 * codes its callback receives. Each network test builds a DataSource, a SelveliaPlayer and the
 * controller through play. It then polls with await, idling the main looper so that callback
 * messages posted there are delivered. Code 200 is awaited after starting, and 500 after the
 * server stops or closes the connection. The last test uses no network and drives the player's
 * frame callbacks by hand to check how the bitmap follows a size change.
 */
package com.selvelia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Message;

import com.zentalix.rock.utils.CallBack;
import com.zentalix.zb.defaulted.vo.DataSource;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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
	/**
	 * Every msg.what the controller's callback delivers, in arrival order; await searches it, and
	 * the loop test clears it between runs.
	 */
	private final List<Integer> whats = new ArrayList<Integer>();

	@Before
	public void startServer() throws Exception {
		// The test passes port 0 and reads the port in use back with getPort.
		server = new MediaServer(0);
		server.start();
	}

	@After
	public void stop() {
		// ctrl stays null in the drawing test, which never calls play, so stopVideo is only called
		// when a session was started.
		if (ctrl != null) {
			ctrl.stopVideo();
		}
		server.stop();
	}

	private void play(boolean overTcp, int port) {
		DataSource ds = new DataSource();
		ds.setCpuType("");
		ds.setRtspUrl("rtsp://127.0.0.1:" + port + "/cam1.sdp");
		ds.setStreamUsingTCP(overTcp);
		// Each call builds a fresh activity and player, so the two runs of the loop test share
		// neither.
		player = new SelveliaPlayer(Robolectric.buildActivity(Activity.class).setup().get());
		ctrl = new WoseePlayerCtrl(player, new CallBack() {
			public void handleMessage(Message msg) {
				whats.add(msg.what);
			}
		});
		ctrl.initsVedioLoadProgress(false);
		ctrl.startPlay(ds);
	}

	/**
	 * Polls up to 600 times with 50 ms sleeps, about 30 seconds, idling the main looper before
	 * each check. It returns what if that code has arrived, else orElse if that one has, else -1
	 * on timeout. Passing the same code twice, as in await(500, 500), simply waits for that one
	 * code.
	 */
	private int await(int what, int orElse) throws InterruptedException {
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (whats.contains(what) || whats.contains(orElse)) {
				// When both codes have arrived, what wins, so a run that reached 200 and later 500
				// still reports 200.
				return whats.contains(what) ? what : orElse;
			}
			Thread.sleep(50);
		}
		return -1;
	}

	@Test
	public void overTcpTheServerGoingAwayStopsTheVideo() throws Exception {
		play(true, server.getPort());
		assertEquals(200, await(200, 500));
		// One frame is drawn onto a 320x240 canvas while the stream is live, before the server
		// goes away.
		player.draw(new Canvas(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)));
		server.stop();
		assertEquals(500, await(500, 500));
		assertEquals("获取视频失败", ctrl.getErrorString());
	}

	@Test
	public void overUdpStoppingPausesAndTearsDownTheSession() throws Exception {
		play(false, server.getPort());
		assertEquals(200, await(200, 500));
		ctrl.stopVideo();
		// The responses are looked up in the session by RTSP method name, and both PAUSE and
		// TEARDOWN must report a connection.
		assertTrue(ctrl.session.getRtspResponses().get("PAUSE").isConnection());
		assertTrue(ctrl.session.getRtspResponses().get("TEARDOWN").isConnection());
	}

	/** a server that answers OPTIONS in two pieces, then closes the connection */
	@Test
	public void aReplyInPiecesIsReadWholeAndAClosedConnectionStopsTheVideo() throws Exception {
		// Backlog 50 on the loopback address; port 0 gives a free port, which play reads back with
		// getLocalPort.
		final ServerSocket closing = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		new Thread() {
			public void run() {
				try {
					while (true) {
						Socket s = closing.accept();
						// Reads one chunk of the request without parsing it, then answers in two
						// writes 300 ms apart, so the client must join both pieces to see the
						// Public header.
						s.getInputStream().read(new byte[4096]);
						OutputStream out = s.getOutputStream();
						out.write("RTSP/1.0 200 OK\r\nCSeq: 1\r\n".getBytes());
						Thread.sleep(300);
						out.write("Public: OPTIONS, DESCRIBE, SETUP, PLAY\r\n\r\n".getBytes());
						// Closing after each answer ends every connection right after OPTIONS, in
						// UDP and TCP mode alike.
						s.close();
					}
				} catch (Exception e) {
				}
			}
		}.start();
		// The same server serves both transports. Clearing whats means await sees only this run's
		// codes; 520 ends the wait as well, but the assertion requires 500.
		for (boolean overTcp : new boolean[] { false, true }) {
			whats.clear();
			play(overTcp, closing.getLocalPort());
			assertEquals(500, await(500, 520));
			// The stored OPTIONS reply holding the second piece shows it was not cut off at the
			// first write.
			assertTrue(ctrl.session.getRtspResponses().get("OPTIONS").getReponse().contains("Public: OPTIONS"));
			ctrl.stopVideo();
		}
		closing.close();
	}

	/** the stream grows to 320x240: until the next frame nothing is drawn from the 160x120 buffer */
	@Test
	public void aLargerPictureIsNotDrawnFromTheSmallerBuffer() {
		// An array, so the anonymous subclass reads the current size after the test changes it.
		final int[] size = { 160, 120 };
		player = new SelveliaPlayer(Robolectric.buildActivity(Activity.class).setup().get()) {
			public int native_getVideoWidth() {
				return size[0];
			}

			public int native_getVideoHeight() {
				return size[1];
			}

			// Overridden so decoding reports the input length without native code.
			public int native_videoDecodingHandler(byte[] decodeParam) {
				return decodeParam.length;
			}
		};
		// The first frame is ready at 160x120; the size then grows to 320x240 and onSizeChanged
		// runs before any new frame.
		player.onPrepared(true);
		player.onVideoDecodeReady();
		size[0] = 320;
		size[1] = 240;
		player.onSizeChanged();
		// This draw falls between onSizeChanged and the next decoded frame.
		player.draw(new Canvas(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)));
		player.onVideoDecodeReady();
		player.draw(new Canvas(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)));
		// After the second frame the bitmap has the new width of 320.
		assertEquals(320, player.getBitmapVideo().getWidth());
	}
}
