/*
 * Adapter over the HTTP service callback: subclasses implement only successCallback(datas), and
 * the two-argument form forwards the data while dropping the XML status.
 */
package com.zentalix.zb.common.super_activity;

import java.util.Vector;

/**
 * 服务回调
 */
public abstract class ServicesCallBack extends com.zentalix.zb.http.services.ServicesCallBack {
	@SuppressWarnings("unchecked")
	public abstract void successCallback(Vector datas);

	@SuppressWarnings("unchecked")
	@Override
	public void successCallback(Vector datas, int xmlStatus) {
		successCallback(datas);
	}
}
