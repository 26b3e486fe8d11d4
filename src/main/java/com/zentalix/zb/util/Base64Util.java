/*
 * Thin wrappers over Commons Codec Base64 that return null for null input; the String overloads
 * turn text into bytes and back with the platform default charset.
 */
package com.zentalix.zb.util;

import org.apache.commons.codec.binary.Base64;

public class Base64Util {

	public static String getBASE64(String s) {
		if (s == null)
			return null;
		return new String(Base64.encodeBase64((s.getBytes())));
	}

	public static String getFromBASE64(String s) {
		if (s == null)
			return null;
		return new String(Base64.decodeBase64(s));
	}

	public static byte[] getBASE64(byte[] s) {
		if (s == null)
			return null;
		return Base64.encodeBase64(s);
	}

	public static byte[] getFromBASE64(byte[] s) {
		if (s == null)
			return null;
		return Base64.decodeBase64(s);
	}

}
