package com.zentalix.zb.util;

public class StringUtil {

	public static String trimNull(String s) {
		return s == null ? "" : s;
	}

}
