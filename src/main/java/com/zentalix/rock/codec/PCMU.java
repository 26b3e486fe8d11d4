/*
 * Turns the first length u-law bytes into signed 16-bit samples, low byte first, giving 2*length
 * output bytes.
 */
package com.zentalix.rock.codec;

/**
 * G.711 u-law 解码为16位PCM(小端)
 */
public class PCMU {

	public static byte[] ulaw2linear(byte[] ulaw, int length) {
		byte[] pcm = new byte[length * 2];
		for (int i = 0; i < length; i++) {
			int u = ~ulaw[i] & 0xff;
			int t = (((u & 0x0f) << 3) + 0x84) << ((u & 0x70) >> 4);
			// Worked cases: 0xFF gives u=0, t=132, sample 0; 0x80 gives u=0x7F, t=252<<7=32256,
			// sample 32124; 0x00 gives -32124.
			int s = (u & 0x80) != 0 ? 0x84 - t : t - 0x84;
			pcm[i * 2] = (byte) s;
			pcm[i * 2 + 1] = (byte) (s >> 8);
		}
		return pcm;
	}
}
