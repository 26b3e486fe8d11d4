/*
 * Device type codes held as string constants, each value spelled exactly like its constant name.
 */
package com.zentalix.zb.util;

public interface CpuType {
	/** 设备编码:HXWS */
	public static final String HXWS = "HXWS";
	/** 设备编码:FEIR */
	public static final String FEIR = "FEIR";
	/** 设备编码:FUHO */
	public static final String FUHO = "FUHO";
	/** 设备编码:FUHO3G */
	public static final String FUHO3G = "FUHO3G";
	/** 设备编码:FUHODVR */
	public static final String FUHODVR = "FUHODVR";
	public static final String IMAGIA="IMAGIA";
}
