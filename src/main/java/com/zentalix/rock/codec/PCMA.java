/*
 * Turns the first length A-law bytes into signed 16-bit samples, low byte first, so the result is
 * always 2*length bytes long.
 */
package com.zentalix.rock.codec;

/**
 * G.711 A-law 解码为16位PCM(小端)
 */
public class PCMA {

	public static byte[] alaw2linear(byte[] alaw, int length) {
		byte[] pcm = new byte[length * 2];
		for (int i = 0; i < length; i++) {
			int a = (alaw[i] ^ 0x55) & 0xff;
			int t = (a & 0x0f) << 4;
			int seg = (a & 0x70) >> 4;
			if (seg == 0) {
				t += 8;
			} else {
				t = (t + 0x108) << (seg - 1);
			}
			// Worked cases: input 0xD5 gives a=0x80, segment 0, t=8, so the sample is +8; input
			// 0xAA gives a=0xFF, t=(240+264)<<6=32256, the largest value.
			int s = (a & 0x80) != 0 ? t : -t;
			pcm[i * 2] = (byte) s;
			pcm[i * 2 + 1] = (byte) (s >> 8);
		}
		return pcm;
	}
}
