/*
 * String constants holding client display names; several constants share the same text.
 */
package com.zentalix.zb.defaulted.constant;

public interface SOFTNAME {
	String GD_HLGD_V1_ANDROID_NORMAL = "活力广东ANDROID客户端普通版";
	String GD_UNKX_FOR_ANDROID_NORMAL = "掌上开心ANDROID客户端普通版";
	String HN_WO_SEE_FOR_ANDROID_NORMAL = "沃看路况ANDROID客户端普通版";
	/**
	 * GD_SYKZ_V2, GD_3GCZ_V1 and GD_TRFF_ANDROID_NORMAL all hold the same string, so equals cannot
	 * tell them apart.
	 */
	String GD_SYKZ_V2_ANDROID_NORMAL = "安卓客户端普通版";
	String GD_3GCZ_V1_ANDROID_NORMAL = "安卓客户端普通版";
	String GD_TRFF_ANDROID_NORMAL = "安卓客户端普通版";
	String GD_TRFF_ANDROID_OTT = "安卓客户端数字普通版";
}
