/*
 * Base activity that the app's screens extend: onCreate opens the shared preferences file and
 * prepares a progress dialog and a reusable alert builder, so subclasses must call super.onCreate
 * before using settings or the dialog helpers. When the screen is hosted inside an activity group,
 * dialogs are built against the parent. Besides alert, confirm and toast helpers, it starts two
 * network jobs: a phone-info report queued with a handler that only logs the outcome, and a
 * version check handed to PhoneUtil with the current login user. It also sends SMS, reads the
 * package version name and closes on the back button.
 */
package com.zentalix.zb.common.super_activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.zentalix.zb.defaulted.constant.COMMON_CONSTANT;
import com.zentalix.zb.defaulted.constant.HttpCmd;
import com.zentalix.zb.defaulted.constant.HttpStatus;
import com.zentalix.zb.defaulted.constant.SOFTNAME;
import com.zentalix.zb.defaulted.constant.XmlStatus;
import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.hnwosee.WoApplication;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.GetversionReq;
import com.zentalix.zb.http.vo.ReportactiveuserReq;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.util.PhoneUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 所有页面的父类:配置信息,对话框,提示信息,公共请求
 */
public class SuperActivity extends ActivityGroup {
	/**
	 * Null until onCreate opens it. WoApplication and the config screens use the same file name,
	 * so keys written here are visible there.
	 */
	public SharedPreferences settings;
	public ProgressDialog progressDialog;
	public AlertDialog.Builder alertDialogBuilder;
	/**
	 * Created with the object, before onCreate assigns progressDialog, which is why dismiss()
	 * checks for null.
	 */
	public ProgressDialogManager progressDialogManager = new ProgressDialogManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = getSharedPreferences(COMMON_CONSTANT.K_FILENAME, MODE_PRIVATE);
		// Both use getDialogContext so that inside an activity group the dialog attaches to the
		// parent's window.
		progressDialog = new ProgressDialog(getDialogContext());
		alertDialogBuilder = new AlertDialog.Builder(getDialogContext());
	}

	/**
	 * 作为标签页内的页面时,对话框需显示在父页面上
	 */
	private Context getDialogContext() {
		return getParent() == null ? this : getParent();
	}

	public WoApplication getApp() {
		return (WoApplication) getApplication();
	}

	public void info(String msg) {
		LogUtil.info(getClass(), msg);
	}

	public void showToolTipText(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void logByToolTipText(String text) {
		LogUtil.logByToolTipText(this, text);
	}

	public void showAlertDialog(String msg) {
		showAlertDialog(msg, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
	}

	public void showAlertDialog(String msg, DialogInterface.OnClickListener listener) {
		LogUtil.info(getClass(), msg);
		// The builder is shared: each call overwrites the message and positive button that the
		// previous call set.
		alertDialogBuilder.setMessage(msg);
		alertDialogBuilder.setPositiveButton("确定", listener);
		try {
			// Any exception from create or show is printed and not rethrown, so a failed alert
			// leaves the caller running.
			alertDialogBuilder.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showConfirmDialog(String title, String msg, DialogInterface.OnClickListener okListener) {
		try {
			// A fresh builder per call, unlike showAlertDialog; the Cancel button has no listener
			// and only closes the dialog.
			new AlertDialog.Builder(getDialogContext()).setIcon(android.R.drawable.ic_dialog_alert).setTitle(title)
					.setMessage(msg).setPositiveButton("确定", okListener).setNegativeButton("取消", null).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showConfirmDialog(String title, String msg, DialogInterface.OnClickListener yeslistener,
			String yesMsg, DialogInterface.OnClickListener nolistener, String noMsg) {
		try {
			new AlertDialog.Builder(getDialogContext()).setIcon(android.R.drawable.ic_dialog_alert).setTitle(title)
					.setMessage(msg).setPositiveButton(yesMsg, yeslistener).setNegativeButton(noMsg, nolistener)
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks the status up in the status-text table and shows it as an alert, which also logs the
	 * text.
	 */
	public void handleXmlNot200(int status) {
		showAlertDialog(XmlStatus.map.getText(status));
	}

	public void handleHttpNot200(int status) {
		showAlertDialog(HttpStatus.map.getText(status));
	}

	/**
	 * 提交手机信息
	 */
	public void submitPhoneInfo(String username) {
		MessageHandler messageHandler = new MessageHandler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Success needs HTTP 200 and then XML 200; any other HTTP code is logged without
				// looking at the XML status. Example: HTTP 200 with XML 401 logs the XML message
				// ending in 401.
				switch (getHttpRespStatus()) {
				case 200:
					switch (getXmlRespStatus()) {
					case 200:
						logByToolTipText("提交手机信息成功");
						break;
					default:
						logByToolTipText("提交手机信息XML:" + getXmlRespStatus());
						break;
					}
					break;
				default:
					logByToolTipText("提交手机信息HTTP:" + getHttpRespStatus());
					break;
				}
			}
		};
		ReportactiveuserReq vo = new ReportactiveuserReq();
		vo.setAccount(username);
		// Needs the base info already loaded into DataCache; the app id here and the submit URL
		// below both come from it.
		vo.setApplication(getApp().getBaseinfo().getAppid());
		vo.setOs(COMMON_CONSTANT.ANDROID + " " + Build.VERSION.RELEASE);
		vo.setIpaddress(getIpaddress());
		// Telephony lookups have their own try, so a failure leaves imsi and number unset but the
		// report is still queued.
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			vo.setImsi(tm.getSubscriberId());
			vo.setUsernumber(tm.getLine1Number());
		} catch (Exception e) {
			LogUtil.info(getClass(), "读取手机信息失败:" + e.getMessage());
		}
		vo.setAccessUrl(getApp().getBaseinfo().getSubmitUrl());
		Task task = new Task();
		task.setCmd(HttpCmd.reportactiveuser.getValue());
		task.setReqVo(vo);
		task.setHttpClient(HttpClient.getInstance());
		task.setHandler(messageHandler);
		// The request is put on the shared HttpServices queue and not run here; the task carries
		// messageHandler, which receives the outcome.
		HttpServices.getInstance().tasksQueues.put(task);
	}

	private String getIpaddress() {
		try {
			// Walks interfaces and their addresses in enumeration order and returns the first
			// non-loopback address with 4 raw bytes, so IPv6 addresses are skipped. Any exception,
			// or no match, gives the empty string.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * 检查新版本,有新版本时提示更新
	 */
	public void checkSoftVersion() {
		GetversionReq vo = new GetversionReq();
		// getLoginUser falls back to stored or default credentials when no one has logged in, so
		// this works before login too.
		vo.setUsername(getApp().getLoginUser().getUsername());
		vo.setPassword(getApp().getLoginUser().getPassword());
		vo.setAccessUrl(getApp().getBaseinfo().getMobileUrl());
		vo.setClienttype(COMMON_CONSTANT.ANDROID);
		vo.setSoftname(SOFTNAME.HN_WO_SEE_FOR_ANDROID_NORMAL);
		PhoneUtil.checkSoftversion(this, vo, false);
	}

	public void sendSMS(String number, String text, PendingIntent sentIntent) {
		try {
			// Any failure to send is treated as the device lacking SMS support and shown as an
			// alert; no delivery intent is passed.
			SmsManager.getDefault().sendTextMessage(number, null, text, sentIntent, null);
		} catch (Exception e) {
			e.printStackTrace();
			showAlertDialog("当前设备不支持此功能.");
		}
	}

	/**
	 * Returns a map with the single key version_name, whose value is the empty string when the
	 * package lookup fails.
	 */
	public Map<String, String> getVersion() {
		Map<String, String> version = new HashMap<String, String>();
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			version.put("version_name", info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			version.put("version_name", "");
		}
		return version;
	}

	/**
	 * Public hook that subclasses can override to change what the title bar's back button does;
	 * here it closes the activity.
	 */
	public void goBackButtonClickHandler() {
		finish();
	}

	/**
	 * Inner class so it can read the enclosing activity's progressDialog; it dismisses only a
	 * showing dialog and swallows any exception, so repeated calls do nothing further.
	 */
	public class ProgressDialogManager {
		public void dismiss() {
			try {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (Exception e) {
			}
		}
	}
}
