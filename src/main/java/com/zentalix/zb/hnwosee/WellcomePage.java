/*
 * Startup screen: starts the HTTP services, hands the app's default configuration resource ids to
 * PhoneUtil.getAppId, and reacts to the result. On success it stores the base info and moves to
 * the device list; otherwise it shows a message and closes.
 */
package com.zentalix.zb.hnwosee;

import android.content.DialogInterface;
import android.os.Bundle;

import com.zentalix.zb.common.super_activity.SuperActivity;
import com.zentalix.zb.defaulted.callback.GetAppIdCallBack;
import com.zentalix.zb.defaulted.constant.XmlStatus;
import com.zentalix.zb.defaulted.vo.AppIdDefaulValue;
import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.vo.GetbaseinfoResp;
import com.zentalix.zb.util.IntentUtil;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.util.PhoneUtil;

/**
 * 欢迎页面:获取应用配置信息后进入首页
 */
public class WellcomePage extends SuperActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wellcome_page);
		DataCache.getInstance();
		// Started before getAppId queues its request onto the HttpServices task queue.
		HttpServices.getInstance().startServices();

		// The values passed are string resource ids, not the strings themselves; PhoneUtil
		// resolves them with getString.
		AppIdDefaulValue defaulValue = new AppIdDefaulValue();
		defaulValue.setDefault_app_id(R.string.default_app_id);
		defaulValue.setDefault_app_name(R.string.default_app_name);
		defaulValue.setDefault_app_url(R.string.default_app_url);
		defaulValue.setDefault_submit_url(R.string.default_submit_url);
		defaulValue.setDefault_ice_url(R.string.default_ice_url);
		defaulValue.setDefault_bop_ip(R.string.default_bop_ip);
		defaulValue.setDefault_bop_port(R.string.default_bop_port);
		defaulValue.setDefault_app_operators(R.string.default_app_operators);
		defaulValue.setDefault_app_province(R.string.default_app_province);

		PhoneUtil.getAppId(this, defaulValue, new GetAppIdCallBack() {
			@Override
			public void callback(GetbaseinfoResp result, int status) {
				// Status 1 is success and 0 is the stopped-service text; any other status is
				// looked up in XmlStatus.map for its message.
				switch (status) {
				case 1:
					LogUtil.info(WellcomePage.class, "appid:" + result.getAppid() + " mobileUrl:" + result.getMobileUrl());
					getApp().setBaseinfo(result);
					IntentUtil.switchIntent(WellcomePage.this, NewDeviceList.class, true);
					break;
				case 0:
					exitWithMessage("对不起,此应用已停止服务.");
					break;
				default:
					exitWithMessage(XmlStatus.map.getText(status));
					break;
				}
			}
		});
	}

	/**
	 * Marks the inherited dialog builder non-cancelable, so the only way out is the button, which
	 * finishes the activity.
	 */
	private void exitWithMessage(String msg) {
		alertDialogBuilder.setCancelable(false);
		showAlertDialog(msg, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
	}
}
