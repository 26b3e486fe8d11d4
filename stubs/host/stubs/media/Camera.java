// Stand-in camera: a generated RGB565 picture that changes every frame, cut into RTP packets of the plain payload the native player stand-in (stubs/native/livepolyii_jni.c) reads.
package stubs.media;

import java.util.ArrayList;
import java.util.List;

public class Camera {
	public static final int WIDTH = 160;
	public static final int HEIGHT = 120;
	public static final int PAYLOAD_TYPE = 96;
	/** 90 kHz RTP clock, 5 pictures a second */
	public static final int FRAME_MS = 200;
	static final int TICKS_PER_FRAME = 90000 / (1000 / FRAME_MS);
	/** pixel bytes per packet */
	static final int CHUNK = 1200;
	/** before the pixels: width u16, height u16, byte offset u32, big-endian */
	static final int PICTURE_HEADER = 8;

	private final int seed;

	public Camera(String name) {
		seed = name.hashCode() & 0x7fffffff;
	}

	/** RGB565 value of pixel (x, y) in picture t: colour bands that slide, and a white square that walks across. */
	public int pixel(int x, int y, int t) {
		int sx = (t * 4) % (WIDTH - 20);
		if (x >= sx && x < sx + 20 && y >= 50 && y < 70) {
			return 0xffff;
		}
		int r = ((x + t * 3 + seed) >> 2) & 31;
		int g = ((y + t * 2) >> 1) & 63;
		int b = ((x + y) / 8 + (seed >> 8)) & 31;
		return (r << 11) | (g << 5) | b;
	}

	/** picture t as little-endian RGB565, the byte order of Android's Bitmap.Config.RGB_565 */
	public byte[] picture(int t) {
		byte[] data = new byte[WIDTH * HEIGHT * 2];
		for (int y = 0; y < HEIGHT; y++) {
			for (int x = 0; x < WIDTH; x++) {
				int p = pixel(x, y, t);
				int i = (y * WIDTH + x) * 2;
				data[i] = (byte) p;
				data[i + 1] = (byte) (p >> 8);
			}
		}
		return data;
	}

	/** the RTP packets of picture t, sequence numbers from seq; the last one carries the marker bit */
	public List<byte[]> packets(int t, int seq, int rtptime, int ssrc) {
		byte[] data = picture(t);
		List<byte[]> packets = new ArrayList<byte[]>();
		for (int off = 0; off < data.length; off += CHUNK) {
			int n = Math.min(CHUNK, data.length - off);
			byte[] p = new byte[12 + PICTURE_HEADER + n];
			p[0] = (byte) 0x80;
			p[1] = (byte) (PAYLOAD_TYPE | (off + n == data.length ? 0x80 : 0));
			put(p, 2, seq + packets.size(), 2);
			put(p, 4, rtptime, 4);
			put(p, 8, ssrc, 4);
			put(p, 12, WIDTH, 2);
			put(p, 14, HEIGHT, 2);
			put(p, 16, off, 4);
			System.arraycopy(data, off, p, 12 + PICTURE_HEADER, n);
			packets.add(p);
		}
		return packets;
	}

	private static void put(byte[] p, int at, int value, int bytes) {
		for (int i = 0; i < bytes; i++) {
			p[at + i] = (byte) (value >> (8 * (bytes - 1 - i)));
		}
	}
}
