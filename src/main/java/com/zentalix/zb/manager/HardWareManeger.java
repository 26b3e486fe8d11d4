package com.zentalix.zb.manager;

import android.content.Context;

/**
 * 硬件控制管理器
 *
 */
public abstract class HardWareManeger {

	/**
	 * 管理器初始化
	 * @param context
	 */
	public abstract void inits(Context context);
}
