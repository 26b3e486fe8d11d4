package com.zentalix.rock.codec;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** G.711 to 16-bit little-endian PCM, against values of the reference decoder. */
public class G711Test {

	/**
	 * Each sample becomes two bytes, low byte first. For example, 0x84, 0x82 reads as 0x8284,
	 * which is -32124.
	 */
	@Test
	public void decodesReferenceValues() {
		// u-law: 0xFF 0, 0x00 -32124, 0x80 32124, 0x8F 16764; the fifth byte is beyond length
		assertArrayEquals(new byte[] { 0, 0, (byte) 0x84, (byte) 0x82, 0x7C, 0x7D, 0x7C, 0x41 },
				PCMU.ulaw2linear(new byte[] { (byte) 0xFF, 0x00, (byte) 0x80, (byte) 0x8F, 0x11 }, 4));
		// A-law: 0xD5 8, 0x55 -8, 0xAA 32256, 0x2A -32256
		assertArrayEquals(new byte[] { 8, 0, (byte) 0xF8, (byte) 0xFF, 0x00, 0x7E, 0x00, (byte) 0x82 },
				PCMA.alaw2linear(new byte[] { (byte) 0xD5, 0x55, (byte) 0xAA, 0x2A }, 4));
	}
}
