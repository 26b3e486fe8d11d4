// Host glue, not app code: Robolectric's VideoView never prepares; this one stands in for Android's media player behind it. An rtsp:// address set on it is asked (RTSP OPTIONS) at once: answered, the video is fully buffered and then prepared; unanswered, its error listener is called.
package stubs;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVideoView;

@Implements(VideoView.class)
public class ShadowRtspVideoView extends ShadowVideoView {
	private int bufferPercentage;

	@Implementation
	@Override
	protected void setVideoURI(Uri uri) {
		super.setVideoURI(uri);
		if (!"rtsp".equals(uri.getScheme())) {
			return;
		}
		final boolean answered = answers(uri);
		bufferPercentage = answered ? 100 : 0;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (answered && getOnPreparedListener() != null) {
					getOnPreparedListener().onPrepared(null);
				} else if (!answered && getOnErrorListener() != null) {
					getOnErrorListener().onError(null, 1, 0);
				}
			}
		});
	}

	@Implementation
	protected int getBufferPercentage() {
		return bufferPercentage;
	}

	private static boolean answers(Uri uri) {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 554 : uri.getPort()), 3000);
			socket.setSoTimeout(3000);
			socket.getOutputStream().write(("OPTIONS " + uri + " RTSP/1.0\r\nCSeq: 1\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
			String status = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII)).readLine();
			return status != null && status.startsWith("RTSP/1.0 200");
		} catch (Exception e) {
			return false;
		}
	}
}
