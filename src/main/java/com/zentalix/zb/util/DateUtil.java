/*
 * Gives the current time in the default zone as fourteen digits, from year down to second.
 */
package com.zentalix.zb.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String getTimestamp() {
		return getYYYYMMDDHHMMSS();
	}

	public static String getYYYYMMDDHHMMSS() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

}
