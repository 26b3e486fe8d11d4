// Stand-in for the RTSP media server: OPTIONS, DESCRIBE, SETUP (TCP-interleaved or UDP), PLAY, PAUSE, TEARDOWN on loopback; PLAY streams the camera of the URL (Camera) as RTP.
package stubs.media;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaServer {
	private final ServerSocket server;
	private final Set<Connection> connections = new CopyOnWriteArraySet<Connection>();
	private final Random random = new Random();
	private volatile boolean cameraOn = true;
	private volatile boolean running;

	/** port 0 takes a free port. */
	public MediaServer(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** off: RTSP is still answered, but no picture is sent */
	public void setCameraOn(boolean on) {
		cameraOn = on;
		log("camera " + (on ? "on" : "off"));
	}

	public void start() {
		running = true;
		Thread t = new Thread(new Runnable() {
			public void run() {
				while (running) {
					try {
						Connection c = new Connection(server.accept());
						connections.add(c);
						new Thread(c, "rtsp-" + c.socket.getPort()).start();
					} catch (IOException e) {
						if (running) {
							log("accept: " + e);
						}
					}
				}
			}
		}, "rtsp-accept");
		t.setDaemon(true);
		t.start();
		log("listening on rtsp://127.0.0.1:" + getPort() + "/");
	}

	public void stop() {
		running = false;
		try {
			server.close();
		} catch (IOException e) {
		}
		for (Connection c : connections) {
			c.close();
		}
		log("stopped");
	}

	static void log(String s) {
		System.out.println("[media] " + s);
	}

	private static String header(String request, String name) {
		Matcher m = Pattern.compile("(?im)^" + name + ":\\s*(.*?)\\s*$").matcher(request);
		return m.find() ? m.group(1) : null;
	}

	private class Connection implements Runnable {
		final Socket socket;
		OutputStream out;
		final String session = String.valueOf(10000000 + random.nextInt(90000000));
		final int ssrc = random.nextInt();
		Camera camera;
		String url;
		boolean setup;
		int channel = -1;
		InetSocketAddress udpTarget;
		DatagramSocket udp;
		volatile Thread streamer;

		Connection(Socket socket) {
			this.socket = socket;
		}

		public void run() {
			try {
				out = socket.getOutputStream();
				InputStream in = socket.getInputStream();
				String request;
				while ((request = read(in)) != null) {
					answer(request);
				}
			} catch (IOException e) {
				if (running) {
					log("connection: " + e);
				}
			} finally {
				close();
			}
		}

		/** a request ends with an empty line; one that has none is not answered */
		private String read(InputStream in) throws IOException {
			StringBuilder sb = new StringBuilder();
			while (true) {
				int c = in.read();
				if (c < 0) {
					return null;
				}
				if (sb.length() == 0 && (c == '\r' || c == '\n')) {
					continue;
				}
				sb.append((char) c);
				if (sb.length() >= 4 && sb.lastIndexOf("\r\n\r\n") == sb.length() - 4) {
					return sb.toString();
				}
			}
		}

		private void answer(String request) throws IOException {
			String[] line = request.substring(0, request.indexOf("\r\n")).split(" ");
			String method = line[0];
			String uri = line.length > 1 ? line[1] : "";
			String cseq = header(request, "CSeq");
			log(method + " " + uri);
			StringBuilder h = new StringBuilder();
			String body = "";
			String status = "200 OK";
			if (method.equals("OPTIONS")) {
				h.append("Public: OPTIONS, DESCRIBE, SETUP, PLAY, PAUSE, TEARDOWN\r\n");
			} else if (method.equals("DESCRIBE")) {
				url = uri;
				camera = new Camera(uri.substring(uri.lastIndexOf('/') + 1));
				body = "v=0\r\n"
						+ "o=- " + session + " 1 IN IP4 127.0.0.1\r\n"
						+ "s=camera stand-in\r\n"
						+ "c=IN IP4 0.0.0.0\r\n"
						+ "t=0 0\r\n"
						+ "m=video 0 RTP/AVP " + Camera.PAYLOAD_TYPE + "\r\n"
						+ "a=rtpmap:" + Camera.PAYLOAD_TYPE + " X-RGB565/90000\r\n"
						+ "a=fmtp:" + Camera.PAYLOAD_TYPE + " width=" + Camera.WIDTH + ";height=" + Camera.HEIGHT + "\r\n"
						+ "a=control:trackID=1\r\n";
				h.append("Content-Base: ").append(uri).append("/\r\n");
				h.append("Content-Type: application/sdp\r\n");
				h.append("Content-Length: ").append(body.length()).append("\r\n");
			} else if (method.equals("SETUP")) {
				String transport = header(request, "Transport");
				if (camera == null || transport == null || !(uri.endsWith("trackID=1") || uri.endsWith("track1"))) {
					status = "404 Not Found";
				} else if (transport.toUpperCase().contains("RTP/AVP/TCP")) {
					Matcher m = Pattern.compile("interleaved=(\\d+)").matcher(transport);
					channel = m.find() ? Integer.parseInt(m.group(1)) : 0;
					setup = true;
					h.append("Session: ").append(session).append("\r\n");
					h.append("Transport: RTP/AVP/TCP;unicast;interleaved=").append(channel).append("-").append(channel + 1).append("\r\n");
				} else {
					Matcher m = Pattern.compile("client_port=(\\d+)-(\\d+)").matcher(transport);
					if (!m.find()) {
						status = "461 Unsupported Transport";
					} else {
						if (udp == null) {
							udp = new DatagramSocket(0, InetAddress.getLoopbackAddress());
						}
						udpTarget = new InetSocketAddress(socket.getInetAddress(), Integer.parseInt(m.group(1)));
						setup = true;
						h.append("Session: ").append(session).append("\r\n");
						h.append("Transport: RTP/AVP;unicast;client_port=").append(m.group(1)).append("-").append(m.group(2))
								.append(";server_port=").append(udp.getLocalPort()).append("-").append(udp.getLocalPort() + 1).append("\r\n");
					}
				}
			} else if (method.equals("PLAY")) {
				if (!setup) {
					status = "455 Method Not Valid in This State";
				} else {
					int seq = random.nextInt(30000);
					int rtptime = random.nextInt(1 << 30);
					h.append("Session: ").append(session).append("\r\n");
					h.append("Range: npt=0.000-\r\n");
					h.append("RTP-Info: url=").append(url).append("/trackID=1;seq=").append(seq).append(";rtptime=").append(rtptime).append("\r\n");
					stream(seq, rtptime);
				}
			} else if (method.equals("PAUSE") || method.equals("TEARDOWN")) {
				// TEARDOWN only stops the stream here, as PAUSE does; the session and its setup
				// remain, so a later PLAY streams again, whereas under RTSP a torn-down session's
				// resources are freed.
				streamer = null;
				h.append("Session: ").append(session).append("\r\n");
			} else {
				status = "501 Not Implemented";
			}
			String response = "RTSP/1.0 " + status + "\r\nCSeq: " + cseq + "\r\nServer: media stand-in\r\n" + h + "\r\n" + body;
			synchronized (out) {
				out.write(response.getBytes(StandardCharsets.ISO_8859_1));
				out.flush();
			}
		}

		/** pictures start a moment after the PLAY answer, so that the answer is read alone */
		private void stream(final int seq0, final int rtptime0) {
			Thread t = new Thread("rtp-" + session) {
				public void run() {
					int seq = seq0;
					int t = 0;
					try {
						Thread.sleep(300);
						while (streamer == this) {
							if (cameraOn) {
								List<byte[]> packets = camera.packets(t, seq, rtptime0 + t * Camera.TICKS_PER_FRAME, ssrc);
								for (byte[] p : packets) {
									send(p);
								}
								seq += packets.size();
							}
							t++;
							Thread.sleep(Camera.FRAME_MS);
						}
					} catch (Exception e) {
						if (streamer == this) {
							log("rtp: " + e);
						}
					}
				}
			};
			t.setDaemon(true);
			streamer = t;
			t.start();
		}

		private void send(byte[] p) throws IOException {
			if (channel >= 0) {
				byte[] frame = new byte[4 + p.length];
				frame[0] = '$';
				frame[1] = (byte) channel;
				frame[2] = (byte) (p.length >> 8);
				frame[3] = (byte) p.length;
				System.arraycopy(p, 0, frame, 4, p.length);
				synchronized (out) {
					out.write(frame);
				}
			} else {
				udp.send(new DatagramPacket(p, p.length, udpTarget));
			}
		}

		void close() {
			streamer = null;
			connections.remove(this);
			try {
				socket.close();
			} catch (IOException e) {
			}
			if (udp != null) {
				udp.close();
			}
		}
	}

	/** args: [port, default 8554] [--camera-off] */
	public static void main(String[] args) throws Exception {
		int port = 8554;
		boolean on = true;
		for (String a : args) {
			if (a.equals("--camera-off")) {
				on = false;
			} else {
				port = Integer.parseInt(a);
			}
		}
		MediaServer s = new MediaServer(port);
		s.setCameraOn(on);
		s.start();
		Thread.currentThread().join();
	}
}
