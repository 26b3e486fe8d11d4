/*
 * Service handle that can be cancelled and told which activity it serves.
 */
package com.zentalix.zb.common.super_activity;

import android.app.Activity;

/**
 * 服务接口
 */
public interface ServicesI {
	void cancel();

	void setContext(Activity context);
}
