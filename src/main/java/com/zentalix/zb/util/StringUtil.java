/*
 * Small string helpers: trimNull turns null into an empty string, and escapeXml renders any value
 * with String.valueOf and replaces each of the five XML special characters with its entity
 * reference.
 */
package com.zentalix.zb.util;

public class StringUtil {

	public static String trimNull(String s) {
		return s == null ? "" : s;
	}

	public static String escapeXml(Object value) {
		// String.valueOf gives the text null for a null value instead of throwing.
		String s = String.valueOf(value);
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

}
