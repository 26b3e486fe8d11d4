/*
 * Static helpers for the device and app setup. getAppId queues a getbaseinfo task whose handler
 * depends on the first-run flag in shared preferences. checkSoftversion queues a getversion task
 * whose handler compares version strings and shows dialogs. The remaining helpers read display
 * metrics and phone contacts.
 */
package com.zentalix.zb.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;

import com.zentalix.zb.defaulted.callback.GetAppIdCallBack;
import com.zentalix.zb.defaulted.constant.COMMON_CONSTANT;
import com.zentalix.zb.defaulted.constant.HttpCmd;
import com.zentalix.zb.defaulted.constant.HttpStatus;
import com.zentalix.zb.defaulted.constant.XmlStatus;
import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.defaulted.vo.AppIdDefaulValue;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.GetbaseinfoReq;
import com.zentalix.zb.http.vo.GetbaseinfoResp;
import com.zentalix.zb.http.vo.GetversionReq;
import com.zentalix.zb.http.vo.GetversionResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机相关工具:屏幕信息,联系人,应用配置信息,版本检查
 */
public class PhoneUtil {

	/**
	 * 屏幕信息
	 * @return [0] Integer[]{宽,高}, [1] Float[]{density}, [2] Integer[]{densityDpi}
	 */
	public static Object[] getDisplayMetrics(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Boxed arrays are used so that three differently typed values fit in one Object[].
		return new Object[] { new Integer[] { dm.widthPixels, dm.heightPixels }, new Float[] { dm.density },
				new Integer[] { dm.densityDpi } };
	}

	/**
	 * 获取应用配置信息(getbaseinfo).首次运行使用默认应用标识且必须从网络获取,之后使用配置的应用标识,获取失败时使用本地保存的配置
	 */
	public static void getAppId(final Activity wellcomePage, final AppIdDefaulValue defaulValue,
			final GetAppIdCallBack callback) {
		final SharedPreferences settings = wellcomePage.getSharedPreferences(COMMON_CONSTANT.K_FILENAME, Context.MODE_PRIVATE);
		final long starttime = System.currentTimeMillis();
		// Wraps the caller's callback so that the first-run flag is cleared only after a
		// successful result (status 1), leaving later runs on the stored app id.
		GetAppIdCallBack savedCallback = new GetAppIdCallBack() {
			@Override
			public void callback(GetbaseinfoResp result, int status) {
				if (status == 1) {
					settings.edit().putBoolean(COMMON_CONSTANT.K_APP_FRIST_RUN, false).commit();
				}
				callback.callback(result, status);
			}
		};
		String appid;
		MessageHandler messageHandler;
		// A missing flag counts as first run. Later runs read the stored app id, falling back to
		// the default resource.
		if (settings.getBoolean(COMMON_CONSTANT.K_APP_FRIST_RUN, true)) {
			appid = wellcomePage.getString(defaulValue.getDefault_app_id());
			messageHandler = new FirstRunBaseinfoHandler(savedCallback, wellcomePage, defaulValue, settings, starttime);
		} else {
			appid = settings.getString(COMMON_CONSTANT.K_APP_ID, wellcomePage.getString(defaulValue.getDefault_app_id()));
			messageHandler = new BaseinfoHandler(savedCallback, appid, settings, wellcomePage, defaulValue, starttime);
		}
		GetbaseinfoReq vo = new GetbaseinfoReq();
		vo.setSystemid(appid);
		// The stored interface URL takes precedence; without one, USE_IP chooses between the IP
		// and URL constants.
		vo.setAccessUrl(settings.getString(COMMON_CONSTANT.K_APP_INTERFACE_URL,
				COMMON_CONSTANT.USE_IP ? COMMON_CONSTANT.APP_INTERFACE_IP : COMMON_CONSTANT.APP_INTERFACE_URL));
		LogUtil.info(PhoneUtil.class, "getbaseinfo:" + vo.getAccessUrl() + " systemid:" + appid);
		Task task = new Task();
		task.setCmd(HttpCmd.getbaseinfo.getValue());
		task.setReqVo(vo);
		task.setTimeout(COMMON_CONSTANT.APPID_URL_HTTP_CONN_TIME_OUT);
		task.setHttpClient(HttpClient.getInstance());
		task.setHandler(messageHandler);
		// The request runs asynchronously from the HttpServices queue, and the result arrives
		// through messageHandler.
		HttpServices.getInstance().tasksQueues.put(task);
	}

	/**
	 * 检查应用更新,有新版本时提供更新地址,否则提示已是最新版本
	 */
	public static void checkSoftversion(Activity activity, GetversionReq vo) {
		checkSoftversion(activity, vo, true);
	}

	/**
	 * 检查应用更新
	 * @param showLatest 没有新版本或检查失败时是否提示
	 */
	public static void checkSoftversion(final Activity activity, GetversionReq vo, final boolean showLatest) {
		MessageHandler messageHandler = new MessageHandler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Only HTTP 200 with XML status 200 reaches the comparison. With an empty data
				// list nothing is shown, and other statuses show their mapped text only when
				// showLatest is true.
				switch (getHttpRespStatus()) {
				case 200:
					switch (getXmlRespStatus()) {
					case 200:
						if (getDatas().size() > 0) {
							final GetversionResp resp = (GetversionResp) getDatas().get(0);
							String current = getVersionName(activity);
							LogUtil.info(PhoneUtil.class, "version:" + resp.getVersion() + " current:" + current);
							// The dialog appears only when the server version is strictly newer.
							// The update button opens the update URL with ACTION_VIEW, and
							// failures to show the dialog are only printed.
							if (compareVersion(resp.getVersion(), current) > 0) {
								DialogInterface.OnClickListener updateListener = new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(resp
												.getUpdateurl())));
									}
								};
								try {
									new AlertDialog.Builder(getDialogContext(activity))
											.setIcon(android.R.drawable.ic_dialog_info)
											.setTitle("发现新版本")
											.setMessage("新版本:V" + resp.getVersion() + "\n" + StringUtil.trimNull(resp.getContent())
													+ "\n更新地址:" + resp.getUpdateurl())
											.setPositiveButton("更新", updateListener).setNegativeButton("取消", null).show();
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else if (showLatest) {
								showMessage(activity, "当前已是最新版本:V" + current);
							}
						}
						break;
					default:
						if (showLatest) {
							showMessage(activity, XmlStatus.map.getText(getXmlRespStatus()));
						}
						break;
					}
					break;
				default:
					if (showLatest) {
						showMessage(activity, HttpStatus.map.getText(getHttpRespStatus()));
					}
					break;
				}
			}
		};
		Task task = new Task();
		task.setCmd(HttpCmd.getversion.getValue());
		task.setReqVo(vo);
		task.setHttpClient(HttpClient.getInstance());
		task.setHandler(messageHandler);
		HttpServices.getInstance().tasksQueues.put(task);
	}

	private static Context getDialogContext(Activity activity) {
		// Uses the parent activity when this activity is embedded in another.
		return activity.getParent() == null ? activity : activity.getParent();
	}

	private static void showMessage(Activity activity, String msg) {
		try {
			new AlertDialog.Builder(getDialogContext(activity)).setTitle("检查更新").setMessage(msg)
					.setPositiveButton("确定", null).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String getVersionName(Activity activity) {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// An empty name compares as 0, so any server version with a non-zero segment counts as
			// newer.
			return "";
		}
	}

	/**
	 * 按"."分段比较版本号
	 */
	private static int compareVersion(String version1, String version2) {
		String[] v1 = StringUtil.trimNull(version1).trim().split("\\.");
		String[] v2 = StringUtil.trimNull(version2).trim().split("\\.");
		// Missing segments count as 0. For example, "1.10" against "1.9" gives 1 because 10 > 9,
		// and "2.0" against "2" gives 0.
		for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
			int n1 = i < v1.length ? parseInt(v1[i]) : 0;
			int n2 = i < v2.length ? parseInt(v2[i]) : 0;
			if (n1 != n2) {
				return n1 > n2 ? 1 : -1;
			}
		}
		return 0;
	}

	private static int parseInt(String s) {
		try {
			// A non-numeric segment becomes 0, so "1.2b" compares equal to "1.0".
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 读取手机联系人
	 * @return 每项含"name"与"number"
	 */
	public static List<Map<String, String>> getContactsInfoListFromPhone(Activity activity) {
		List<Map<String, String>> contacts = new ArrayList<Map<String, String>>();
		Cursor cursor = null;
		try {
			// Indices 0 and 1 below follow this projection order.
			cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
			// One map per phone-number row, so a contact with two numbers appears twice.
			while (cursor != null && cursor.moveToNext()) {
				Map<String, String> contact = new HashMap<String, String>();
				contact.put("name", cursor.getString(0));
				contact.put("number", cursor.getString(1));
				contacts.add(contact);
			}
		} catch (Exception e) {
			// A failure returns whatever was collected so far, and the finally block still closes
			// the cursor.
			LogUtil.info(PhoneUtil.class, "读取联系人失败:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contacts;
	}
}
