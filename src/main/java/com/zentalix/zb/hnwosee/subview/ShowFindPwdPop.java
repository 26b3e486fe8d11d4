/*
 * Shows a centered password-recovery popup with account and verification-code fields, and sends
 * its two requests. The code button and the submit button both refuse an empty account or one
 * equal to test, then call getvalidcode or findpwd. Each of those builds a request object,
 * attaches a MessageHandler and hands the Task to HttpServices. Each handler dismisses the
 * activity's progress dialog, checks the HTTP status and then the XML status, and reports the
 * result through the activity. A successful reset shows the new password, saves it when the
 * account is the logged-in user, and closes the popup.
 */
package com.zentalix.zb.hnwosee.subview;

import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zentalix.zb.common.super_activity.SuperTopTitleActivity;
import com.zentalix.zb.defaulted.constant.HttpCmd;
import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.hnwosee.R;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.FindPwdReq;
import com.zentalix.zb.http.vo.FindPwdResp;
import com.zentalix.zb.http.vo.ValidcodeReq;
import com.zentalix.zb.manager.MusicManeger;
import com.zentalix.zb.manager.ShowErrorViewManager;
import com.zentalix.zb.manager.VibratorManeger;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.util.PhoneUtil;

/**
 * 找回密码
 * 
 * 
 */
public class ShowFindPwdPop {
	/**
	 * Id of the activity view passed to showAtLocation; with Gravity.CENTER the popup is centered
	 * in that view's window.
	 */
	int locationViewRes;
	SuperTopTitleActivity activity;
	public PopupWindow showFindPwdPop;
	Button login_close1;
	Button login_submit;
	Button btn_vadiecode;
	EditText edtt_account;
	EditText edtt_validcode;
	public static String KEY_SEND_CODE_FALG = "SEND_CODE_FALG";
	public static String KEY_GETCODE_ACCOUNT = "KEY_GETCODE_ACCOUNT";

	public ShowFindPwdPop(SuperTopTitleActivity activity, int locationViewRes) {
		this.activity = activity;
		this.locationViewRes = locationViewRes;
	}

	public void showPopWindows() {
		View v = activity.getLayoutInflater().inflate(R.layout.pop_find_pwd,
				null);
		v.setBackgroundResource(R.drawable.xml_rounded_corners_view);
		// PopupWindow
		int densityDpi = ((Integer[]) PhoneUtil.getDisplayMetrics(activity)[2])[0];
		// Width is the first value of entry 0 minus a margin scaled by densityDpi: at 440 the
		// margin is 440 / 220 * 30 = 60, so the popup is 60 px narrower.
		int popupWidth = ((Integer[]) PhoneUtil.getDisplayMetrics(activity)[0])[0]
				- (int) (densityDpi / 220f * 30);
		// Focusable, so the edit fields can take keyboard input; the height follows the content.
		showFindPwdPop = new PopupWindow(v, popupWidth,
				LayoutParams.WRAP_CONTENT, true);
		// A background drawable is set, which PopupWindow needs on older Android versions to close
		// on outside touches and the back key.
		showFindPwdPop.setBackgroundDrawable(activity.getResources()
				.getDrawable(R.drawable.xml_rounded_corners_pop));
		showFindPwdPop.showAtLocation((View) activity.findViewById(locationViewRes),
				Gravity.CENTER, 0, 0);
		btn_vadiecode = (Button) v.findViewById(R.id.btn_vadiecode);
		login_submit = (Button) v.findViewById(R.id.login_submit);
		login_close1 = (Button) v.findViewById(R.id.login_close1);
		edtt_account = (EditText) v.findViewById(R.id.edtt_account);
		edtt_validcode = (EditText) v.findViewById(R.id.edtt_validcode);

		login_close1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					showFindPwdPop.dismiss();
				} catch (Exception e) {

				}
			}
		});

		// 提交
		login_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String account = edtt_account.getText().toString();
				String validcode = edtt_validcode.getText().toString();
				// Checks run in order and stop at the first failure. Each failure gives the same
				// four cues: tooltip, vibration, an error highlight on the field at fault, and the
				// error sound.
				if (account == null || account.equals("")) {
					activity.showToolTipText("帐号不能为空!");
					VibratorManeger.getInstance().vibratorExecute(activity);
					ShowErrorViewManager.getInstance()
							.showErrorView(edtt_account);
					MusicManeger.getInstance().play(R.raw.error, 0);
				} else if (account.equalsIgnoreCase("test")) {
					activity.showToolTipText("TEST用户不能使用找密码功能!");
					VibratorManeger.getInstance().vibratorExecute(activity);
					ShowErrorViewManager.getInstance()
							.showErrorView(edtt_account);
					MusicManeger.getInstance().play(R.raw.error, 0);
				} else if (validcode == null || validcode.equals("")) {
					activity.showToolTipText("验证码不能为空!");
					VibratorManeger.getInstance().vibratorExecute(activity);
					ShowErrorViewManager.getInstance().showErrorView(
							edtt_validcode);
					MusicManeger.getInstance().play(R.raw.error, 0);
				} else {
					// 执行找回密码业务
					findpwd(account, validcode);
				}
			}
		});

		btn_vadiecode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String account = edtt_account.getText().toString();
				// Same account checks as submit, but no code is needed in order to ask for one.
				if (account == null || account.equals("")) {
					activity.showToolTipText("帐号不能为空!");
					VibratorManeger.getInstance().vibratorExecute(activity);
					ShowErrorViewManager.getInstance()
							.showErrorView(edtt_account);
					MusicManeger.getInstance().play(R.raw.error, 0);
				} else if (account.equalsIgnoreCase("test")) {
					activity.showToolTipText("TEST用户不能使用找密码功能!");
					VibratorManeger.getInstance().vibratorExecute(activity);
					ShowErrorViewManager.getInstance()
							.showErrorView(edtt_account);
					MusicManeger.getInstance().play(R.raw.error, 0);
				} else {
					// 执行验证码获取业务
					getvalidcode(account);
				}
			}
		});

	}

	/**
	 * 获取验证码
	 * 
	 * @param account
	 */
	private void getvalidcode(String account) {
		// Runs when the task finishes. The HTTP status must be 200 before the XML status is read,
		// and any other value of either goes to the activity's generic handlers.
		MessageHandler handler = new MessageHandler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 关闭等待界面
				try {
					activity.progressDialog.dismiss();
				} catch (Exception e) {
				}
				switch (getHttpRespStatus()) {
				case 200:
					// 有网络请求的内容
					switch (getXmlRespStatus()) {
					case 200:
						// xml 验证码已经下发
						activity.showToolTipText("验证码将通过短信的形式发送您的手机.请注意查收.");
						break;
					default:
						activity.handleXmlNot200(getXmlRespStatus());
					}
					break;
				default:
					activity.handleHttpNot200(getHttpRespStatus());
				}
			};
		};

		Task t = new Task();
		t.setCmd(HttpCmd.validcode.getValue());
		// 设置请求参数
		ValidcodeReq vo = new ValidcodeReq();
		// Username and account both carry the entered account, and the password is sent empty.
		vo.setUsername(account);
		vo.setPassword("");
		vo.setAccount(account);
		LogUtil.info(getClass(), "validcode:"
				+ activity.getApp().getBaseinfo().getMobileUrl());
		vo.setAccessUrl(activity.getApp().getBaseinfo().getMobileUrl());
		t.setReqVo(vo);
		t.setHttpClient(HttpClient.getInstance());
		t.setHandler(handler);
		// Sent through execTaskByOneThread, while findpwd puts its task on tasksQueues; no
		// progress dialog is shown for this request.
		HttpServices.getInstance().execTaskByOneThread(t);
	}

	/**
	 * 找密码
	 * 
	 * @param account
	 * @param validcode
	 */
	private void findpwd(String account, String validcode) {
		/**
		 * 设置等待提示框的文字
		 */
			activity.progressDialog.setMessage("正在提交信息,请稍候....");
		MessageHandler handler = new MessageHandler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 关闭等待界面
				try {
					activity.progressDialog.dismiss();
				} catch (Exception e1) {
				}
				switch (getHttpRespStatus()) {
				case 200:
					// 有网络请求的内容
					switch (getXmlRespStatus()) {
					case 200:

						// 修改成功，显示新密码
						LogUtil.info(getClass(), getDatas().size() + "");
						// Expects at least one parsed element and takes the first as the
						// FindPwdResp carrying the new password; get(0) throws on an empty list.
						FindPwdResp resp = (FindPwdResp) getDatas().get(0);
						activity.showAlertDialog("您的密码已经重置:"
								+ resp.getPassword() + ",下次登陆时请使用新密码.谢谢!");
						
						// The saved USERNAME and PASSWORD settings and the in-memory user are
						// updated only when the reset account matches the logged-in username
						// exactly, with case counted. A later login then uses the new password.
						if (account.equals(activity.getApp().getLoginUser().getUsername())) {
							//修改配置文件里的用户帐号密码
							activity.settings.edit().putString("USERNAME", account).putString("PASSWORD", resp.getPassword()).commit();
							activity.getApp().getLoginUser().setPassword(resp.getPassword());
						}
						

						// 关闭当前界面
						try {
							// The popup closes only on success; on every error code it stays open
							// so the user can try again.
							showFindPwdPop.dismiss();
						} catch (Exception e) {
						}
						break;
					// 401 blames the username; 402 to 409 all give the same username-or-code
					// message; any other XML code goes to handleXmlNot200.
					case 401:
						// xml 用户名 不存在
						activity.showAlertDialog("你输入的用户名有误 .");
						break;
					case 402:
						activity.showAlertDialog("你输入的用户名或者验证码有误 .");
						break;
					case 403:
						activity.showAlertDialog("你输入的用户名或者验证码有误 .");
						break;
					case 404:
						activity.showAlertDialog("你输入的用户名或者验证码有误 .");
						break;
					case 405:
						activity.showAlertDialog("你输入的用户名或者验证码有误 .");
						break;
					case 406:
						activity.showAlertDialog("你输入的用户名或者验证码有误 .");
						break;
					case 407:
					case 408:
					case 409:
						activity.showAlertDialog("你输入的用户名或者验证码有误 .");
						break;
					default:
						activity.handleXmlNot200(getXmlRespStatus());
					}
					break;
				default:
					activity.handleHttpNot200(getHttpRespStatus());
				}
			};
		};

		// 提交修改
		Task t = new Task();
		t.setCmd(HttpCmd.findpwd.getValue());
		// 设置请求参数
		FindPwdReq vo = new FindPwdReq();
		vo.setUsername(account);
		vo.setPassword("");
		vo.setAccount(account);
		vo.setValidcode(validcode);
		LogUtil.info(getClass(), "findpwd:"
				+ activity.getApp().getBaseinfo().getMobileUrl());
		vo.setAccessUrl(activity.getApp().getBaseinfo().getMobileUrl());
		t.setReqVo(vo);
		t.setHttpClient(HttpClient.getInstance());
		t.setHandler(handler);
		// The task is queued, and then the dialog, carrying the message set at the top of this
		// method, is shown. The handler closes it when the response arrives.
		HttpServices.getInstance().tasksQueues.put(t);
		// 显示等待提示框
		try {
			activity.progressDialog.show();
		} catch (Exception e1) {
		}
	}

}
