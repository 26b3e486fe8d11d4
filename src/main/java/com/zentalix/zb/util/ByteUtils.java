/*
 * Formats byte arrays as bracketed hex lists such as [0x1,0x2] for logging, and returns an empty
 * string for a null array.
 */
package com.zentalix.zb.util;

/**
 * 字节数组辅助类
 *	 
 */
public class ByteUtils {

	
	/**
	 * 将字节数组转成对应的16进制字符形式"[0x00,0x00,0x01,0x05]"
	 * 
	 * @param data 数据
	 * @return 字符格式，例如：“[0x00,0x00,0x01,0x05]”
	 */
	public static String toHexString(byte[] data) {
		if (data != null) {
			StringBuffer out = new StringBuffer("");
			out.append("[");
			for (int i = 0; i < data.length; i++) {
				// Integer.toHexString works on the sign-extended int and adds no padding, so byte
				// 10 prints as 0xa and byte -1 prints as 0xffffffff.
				out.append("0x" + Integer.toHexString(data[i])
						+ (i == data.length - 1 ? "" : ","));
			}
			out.append("]");
			return out.toString();
		}
		return "";
	}
	/**
	 * 将字节数组转成对应的16进制字符形式"[0x00,0x00,0x01,0x05]"
	 * 
	 * @param data 数据
	 * @param len 最多显示len个字节
	 * @return 字符格式，例如：“[0x00,0x00,0x01,0x05]”
	 */
	public static String toHexString(byte[] data, int len) {
		if (data != null) {
			StringBuffer out = new StringBuffer("");
			out.append("[");
			// Prints at most len bytes and then the full length: {1,2,3} with len 2 gives
			// [0x1,0x2,...(len:3)].
			for (int i = 0; i < (data.length < len ? data.length : len); i++) {
				out.append("0x" + Integer.toHexString(data[i])
						+ (i == data.length - 1 ? "" : ","));
			}
			out.append("...(len:"+data.length+")]");
			return out.toString();
		}
		return "";
	}
	
	
}
