/*
 * Holds a buffer whose first length bytes, in the default charset, are its text; a zero or
 * negative length gives an empty string.
 */
package com.zentalix.zb.ndsip;

public class RtspResp4Ndisp implements RtspRespI {
	private byte[] buf;
	private int length;

	public RtspResp4Ndisp(byte[] buf) {
		this.buf = buf;
	}

	public void setLength(int length) {
		this.length = length;
	}

	@Override
	public String toString() {
		return new String(buf, 0, Math.max(length, 0));
	}
}
