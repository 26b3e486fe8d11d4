/*
 * Completes the base-info result from preferences and string resources, stores the key fields, and
 * reports through GetAppIdCallBack. Unlike BaseinfoHandler, it treats any HTTP or XML status other
 * than 200 as failure and reports (null, 500). With both statuses at 200, the single data item is
 * used, or a record is built from stored or default values when there isn't exactly one item. An
 * application status other than 1 returns early with code 0. If the app id, mobile URL, operators
 * or province is still empty it reports (null, 500); otherwise it saves and sends code 1, padded
 * to about 3 s when under 2 s have passed.
 */
package com.zentalix.zb.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Message;

import com.zentalix.zb.defaulted.callback.GetAppIdCallBack;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.defaulted.vo.AppIdDefaulValue;
import com.zentalix.zb.http.vo.GetbaseinfoResp;

/**
 * 处理获取配置信息的响应，数据缺失时使用本地默认配置信息
 */

class FirstRunBaseinfoHandler extends MessageHandler {
	private final GetAppIdCallBack callback;
	private final Activity wellcomePage;
	private final AppIdDefaulValue defaulValue;
	private final SharedPreferences settings;
	/**
	 * Must be on the System.currentTimeMillis scale, since it is subtracted from that clock to
	 * decide between an immediate and a padded callback.
	 */
	private final long starttime;

	FirstRunBaseinfoHandler(final GetAppIdCallBack callback, final Activity wellcomePage,
			final AppIdDefaulValue defaulValue,
			final SharedPreferences settings, final long starttime) {
		this.callback = callback;
		this.wellcomePage = wellcomePage;
		this.defaulValue = defaulValue;
		this.settings = settings;
		this.starttime = starttime;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// Set only when exactly one data item arrives with both statuses at 200. Zero or several
		// items leave it null, which leads to the defaults branch rather than a 500.
		GetbaseinfoResp baseinfo = null;

		LogUtil.info("getXmlRespStatus:" + getXmlRespStatus()
						+ ",getHttpRespStatus:" + getHttpRespStatus());
		// Any HTTP status other than 200 reaches the outer default, which reports (null, 500)
		// without reading or writing preferences.
		switch (getHttpRespStatus()) {
		case 200:// 使用成功

			switch (getXmlRespStatus()) {
			case 200:
				if (getDatas().size() == 1) {
					baseinfo = (GetbaseinfoResp) getDatas().get(0);

					LogUtil.info("getMobileUrl:" + baseinfo.getMobileUrl());

				}
				if (baseinfo != null) {
					// Any status other than 1 is reported with code 0 and returns before the
					// completeness check, the save and the timing.
					if (baseinfo.getApplicationStatus() != 1) {
						callback.callback(baseinfo, 0);
						return;
					} else {
						// The app id is always taken from the default resource here. It overrides
						// both the id in the response and any stored K_APP_ID.
						baseinfo.setAppid(wellcomePage.getString(defaulValue
								.getDefault_app_id()));
						// bop端口
						if (baseinfo.getBopPort() == 0
								|| baseinfo.getBopPort() < 0) {
							// A port of 0 or below counts as missing. Each missing field below
							// tries the value saved by an earlier run, then the resource default.
							// The port resource must parse as a decimal integer, or parseInt
							// throws.
							baseinfo.setBopPort(settings.getInt(
									"K_BOP_PORT",
									Integer.parseInt(wellcomePage
											.getString(defaulValue
													.getDefault_bop_port()))));
						}
						// bop地址
						if (baseinfo.getBopIp() == null
								|| baseinfo.getBopIp().equals(""))
							baseinfo.setBopIp(settings.getString(
									"K_BOP_IP", wellcomePage
											.getString(defaulValue.getDefault_bop_ip())));
						// 默认ice地址
						if (baseinfo.getIceUrl() == null || baseinfo.getIceUrl().equals(""))
			                baseinfo.setIceUrl((settings.getString(
			                        "K_ICE_URL", wellcomePage
			                                .getString(defaulValue.getDefault_ice_url()))));
						 // 默认http地址
						if (baseinfo.getMobileUrl() == null 
						            || baseinfo.getMobileUrl().equals(""))
			                baseinfo.setMobileUrl((settings.getString(
			                        "K_MOBILE_URL", wellcomePage
			                                .getString(defaulValue.getDefault_app_url()))));
                            
						// 默认提交地址
						if (baseinfo.getSubmitUrl() == null
								|| baseinfo.getSubmitUrl().equals(""))
							baseinfo.setSubmitUrl(settings.getString(
									"K_SUBMIT_URL", wellcomePage
											.getString(defaulValue
													.getDefault_submit_url())));

						// 默认应用名称
						if (baseinfo.getApplicationName() == null
								|| baseinfo.getApplicationName().equals(""))
						    baseinfo.setApplicationName(settings.getString(
			                        "K_APP_NAME",wellcomePage.getApplication()
			                        .getApplicationInfo().name));
						// 默认运营商
						if (baseinfo.getOperators() == null
								|| baseinfo.getOperators().equals(""))
							baseinfo.setOperators(settings.getString(
									"K_APP_OPERATORS", wellcomePage
											.getString(defaulValue
													.getDefault_app_operators())));
						// 默认省份
						if (baseinfo.getProvince() == null
								|| baseinfo.getProvince().equals(""))
							baseinfo.setProvince(settings.getString(
									"K_APP_PROVINCE", wellcomePage
											.getString(defaulValue
													.getDefault_app_province())));
					}
				} else {
					// 默认应用id
					baseinfo = new GetbaseinfoResp();
					// No single data item: every field comes from preferences or resources, and
					// the status is forced to 1. Unlike the branch above, the app id here prefers
					// the stored K_APP_ID.
					baseinfo.setAppid(settings.getString(
							"K_APP_ID", wellcomePage
									.getString(defaulValue.getDefault_app_id())));
                    
                    // 默认应用名称
                    baseinfo.setApplicationName(settings.getString(
                            "K_APP_NAME",wellcomePage.getApplication()
                            .getApplicationInfo().name));
                    
					// 默认状态
					baseinfo.setApplicationStatus(1);
					
                    // 默认bop地址
                    baseinfo.setBopIp(settings.getString(
                                    "K_BOP_IP", wellcomePage
                                            .getString(defaulValue.getDefault_bop_ip())));

                    // 默认bop端口
                    baseinfo.setBopPort(settings.getInt(
                                    "K_BOP_PORT", Integer
                                            .parseInt(wellcomePage
                                                    .getString(defaulValue
                                                            .getDefault_bop_port()))));
                    
                    // 默认ice地址
                    baseinfo.setIceUrl((settings.getString(
                            "K_ICE_URL", wellcomePage
                                    .getString(defaulValue.getDefault_ice_url()))));
                    
                    // 默认http地址
                    baseinfo.setMobileUrl((settings.getString(
                            "K_MOBILE_URL", wellcomePage
                                    .getString(defaulValue.getDefault_app_url()))));
                    
                    // 默认地址
                    baseinfo.setSubmitUrl(settings.getString(
                                    "K_SUBMIT_URL", wellcomePage
                                            .getString(defaulValue
                                                    .getDefault_submit_url())));
                    
                    // 默认运营商
                    baseinfo.setOperators(settings.getString(
                                    "K_APP_OPERATORS",wellcomePage.
                                    getString(defaulValue.getDefault_app_operators())));
                    
					// 默认省份
					baseinfo.setProvince(settings.getString(
							"K_APP_PROVINCE", wellcomePage
									.getString(defaulValue
											.getDefault_app_province())));
					
					// Version and application type have no stored or default source, so they are
					// set to empty strings only in this branch.
					baseinfo.setVersion("");
					baseinfo.setApplicationType("");

				}

				// These four fields are checked only after defaulting. For example, an empty
				// province with no stored K_APP_PROVINCE takes the province resource, and the
				// check fails only if that resource is empty too.
				final String systemid = baseinfo.getAppid();
				final String murl = baseinfo.getMobileUrl();
				final String opera = baseinfo.getOperators();
				final String provi = baseinfo.getProvince();

				if (systemid.equals("") || murl.equals("") || opera.equals("")
						|| provi.equals("")) {
					// Failing the check reports (null, 500) before the save, so the stored
					// preferences keep their earlier values.
					callback.callback(null, 500);
					return;
				}

				/**
				 * 关键数据进行保存
				 */
				settings.edit().putInt("K_BOP_PORT", baseinfo.getBopPort())
						.putString("K_BOP_IP", baseinfo.getBopIp())
						.putString("K_SUBMIT_URL", baseinfo.getSubmitUrl())
						.putString("K_ICE_URL", baseinfo.getIceUrl())
                        .putString("K_MOBILE_URL", baseinfo.getMobileUrl())
                        .putString("K_APP_ID", baseinfo.getAppid())
                        .putString("K_APP_NAME", baseinfo.getApplicationName())
						.putString("K_APP_OPERATORS", baseinfo.getOperators())
						.putString("K_APP_PROVINCE", baseinfo.getProvince())
						.commit();

				// The nine keys committed above become the fallbacks for the next run. commit
				// writes synchronously, and its result is ignored.
				final GetbaseinfoResp baseinfo_callback = baseinfo;

				final long endtime = System.currentTimeMillis();
				// Example: 600 ms elapsed gives a sleep of 3000 - 600 = 2400 ms, about 3 s after
				// start in total. 2100 ms elapsed calls back at once. 2000 ms still waits 1000 ms.
				if (endtime - starttime > 2000) {// 时间超出2s的情况直接回调
					callback.callback(baseinfo_callback, 1);
				} else {
					// 控制时间
					final MessageHandler messageHandler2 = new MessageHandler() {
						@Override
						public void handleMessage(final Message msg) {
							super.handleMessage(msg);
							callback.callback(baseinfo_callback, 1);
						}
					};
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								final long time = 3000;
								// The delay is never below 1000 ms in this branch. An interrupt is
								// swallowed, and then no callback ever arrives.
								Thread.sleep(time - (endtime - starttime));// 保证总时长3s
								messageHandler2.sendEmptyMessage(0);
							} catch (final InterruptedException e) {

							}
						}
					}).start();
				}
				break;
			// An XML status other than 200 is treated like an HTTP failure, reporting (null, 500)
			// with nothing saved.
			default:
				callback.callback(null, 500);
				break;
			}
			break;
		default:
			callback.callback(null, 500);
			break;
		}

	}
}
