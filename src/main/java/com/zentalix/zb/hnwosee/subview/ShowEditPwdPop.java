/*
 * Shows a password-change popup centred on the parent's view locationViewRes. On submit, the four
 * fields are checked for emptiness in order, then login() queues a login task with the account and
 * old password. When that task succeeds, its handler compares the two new passwords; if they
 * match, editPwd() queues the edit-password task. On its success, the saved credentials in
 * parent.settings are updated when the account is the logged-in user. Both tasks go through
 * HttpServices.tasksQueues with a MessageHandler, and share the parent's progressDialog: login
 * shows it, and the handler that ends the chain dismisses it.
 */
package com.zentalix.zb.hnwosee.subview;

import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import com.zentalix.zb.http.vo.EditPwdReq;
import com.zentalix.zb.http.vo.LoginReq;
import com.zentalix.zb.manager.MusicManeger;
import com.zentalix.zb.manager.ShowErrorViewManager;
import com.zentalix.zb.manager.VibratorManeger;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.util.PhoneUtil;

public class ShowEditPwdPop {
	/**
	 * Rebuilt on every showPopWindows call.
	 */
	PopupWindow showEditPwdPop;
	SuperTopTitleActivity parent;
	Button login_submit, login_colse;
	EditText edtt_account, edtt_old_pwd, edtt_new_pwd, edtt_new_pwd2;
	/**
	 * View id the popup is centred on; it must exist in the parent's layout.
	 */
	int locationViewRes;

	public ShowEditPwdPop(SuperTopTitleActivity parent, int locationViewRes) {
		super();
		this.parent = parent;
		this.locationViewRes = locationViewRes;
	}

	public void showPopWindows() {

		LayoutInflater inflater = parent.getLayoutInflater();
		View selectLoginPopView = inflater.inflate(R.layout.pop_edit_pwd, null);
		selectLoginPopView.setBackgroundResource(R.drawable.xml_rounded_corners_view);
		int density = ((Integer[]) PhoneUtil.getDisplayMetrics(parent)[2])[0];
		int phoneWidth = ((Integer[]) PhoneUtil.getDisplayMetrics(parent)[0])[0];
		// The margin divisor here is 240, not 160: density 240 gives 30 px, so a 480 px screen
		// gives a width of 450; height wraps the content.
		showEditPwdPop = new PopupWindow(selectLoginPopView, phoneWidth - (int) (density / 240f * 30),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 为了防止弹出菜单获取不了焦点
		showEditPwdPop.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.xml_rounded_corners_pop));
		showEditPwdPop.showAtLocation((View) parent.findViewById(locationViewRes), Gravity.CENTER, 0, 0);

		login_submit = (Button) selectLoginPopView.findViewById(R.id.login_submit);
		login_colse = (Button) selectLoginPopView.findViewById(R.id.login_close);
		edtt_account = (EditText) selectLoginPopView.findViewById(R.id.edtt_account);
		edtt_old_pwd = (EditText) selectLoginPopView.findViewById(R.id.edtt_old_pwd);
		edtt_new_pwd = (EditText) selectLoginPopView.findViewById(R.id.edtt_new_pwd);
		edtt_new_pwd2 = (EditText) selectLoginPopView.findViewById(R.id.edtt_new_pwd2);

		login_colse.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					showEditPwdPop.dismiss();
				} catch (Exception e) {
				}
			}
		});
		login_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				String username = edtt_account.getText().toString();
				String password = edtt_old_pwd.getText().toString();
				String newpassword = edtt_new_pwd.getText().toString();
				String newpassword2 = edtt_new_pwd2.getText().toString();

				// Checks run in order, and only the first failing field is reported; e.g. an empty
				// account and an empty old password report only the account.
				if (username == null || username.equals("")) {
					parent.showToolTipText("用户帐号不能为空!");
					VibratorManeger.getInstance().vibratorExecute(parent);
					ShowErrorViewManager.getInstance().showErrorView(edtt_account);
					MusicManeger.getInstance().play(R.raw.error, 0);
				} else if (username.equalsIgnoreCase("test")) {
					parent.showToolTipText("不能更新TEST用户的密码!");
					VibratorManeger.getInstance().vibratorExecute(parent);
					ShowErrorViewManager.getInstance().showErrorView(edtt_account);
					MusicManeger.getInstance().play(R.raw.error, 0);
				} else if (password == null || password.equals("")) {
					parent.showToolTipText("原密码不能为空!");
					VibratorManeger.getInstance().vibratorExecute(parent);
					ShowErrorViewManager.getInstance().showErrorView(edtt_old_pwd);
					MusicManeger.getInstance().play(R.raw.error, 0);
				} else if (newpassword == null || newpassword.equals("")) {
					parent.showToolTipText("新密码不能为空!");
					VibratorManeger.getInstance().vibratorExecute(parent);
					ShowErrorViewManager.getInstance().showErrorView(edtt_new_pwd);
					MusicManeger.getInstance().play(R.raw.error, 0);
				} else if (newpassword2 == null || newpassword2.equals("")) {
					parent.showToolTipText("重复新密码不能为空!");
					VibratorManeger.getInstance().vibratorExecute(parent);
					ShowErrorViewManager.getInstance().showErrorView(edtt_new_pwd2);
					MusicManeger.getInstance().play(R.raw.error, 0);
				} else {
					// The two new passwords are not compared here; that happens only after the
					// login round trip succeeds.
					login(username, password);
				}
			}
		});

	}

	/**
	 * 登录用户.
	 */
	private void login(final String username, final String password) {

		LogUtil.info(getClass(), "login username : " + username);
		// When the logged-in user is the default user and the account is exactly "TEST", an alert
		// is shown and nothing is sent.
		if (parent.getApp().getLoginUser().isDefaultUser() && "TEST".equals(username)) {
			parent.showAlertDialog("您正在使用内置用户,如需更多功能请输入您的帐号进行登陆.");
		} else {
			// Sets the message now; the dialog is shown only after the task is queued.
			parent.progressDialog.setMessage("正在提交数据.请稍候...");
			MessageHandler messageHandler = new MessageHandler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// The outer switch is the HTTP status and the inner one the XML status; a
					// non-200 at either level dismisses the dialog and hands off to the parent.
					switch (getHttpRespStatus()) {
					case 200:
						switch (getXmlRespStatus()) {
						case 200:
							// Fields are read again at response time, shadowing the method's
							// parameters, so edits made while the request was pending are used.
							String username = edtt_account.getText().toString();
							String password = edtt_old_pwd.getText().toString();
							String newpassword2 = edtt_new_pwd2.getText().toString();
							String newpassword = edtt_new_pwd.getText().toString();
							if (newpassword.equals(newpassword2)) {
								// The progress dialog stays open here; editPwd's handler dismisses
								// it.
								editPwd(username, password, newpassword2);
							} else {
								try {
									parent.progressDialog.dismiss();
								} catch (Exception e) {
								}
								parent.showToolTipText("两次新密码不相同!");
								ShowErrorViewManager.getInstance().showErrorView(edtt_new_pwd);
								ShowErrorViewManager.getInstance().showErrorView(edtt_new_pwd2);
								VibratorManeger.getInstance().vibratorExecute(parent);
								MusicManeger.getInstance().play(R.raw.error, 0);
							}
							break;
						default:
							try {
								parent.progressDialog.dismiss();
							} catch (Exception e) {
							}
							parent.handleXmlNot200(getXmlRespStatus());
							break;
						}
						break;
					default:
						try {
							parent.progressDialog.dismiss();
						} catch (Exception e) {
						}
						parent.handleHttpNot200(getHttpRespStatus());
					}
				}
			};
			Task task = new Task();
			task.setCmd(HttpCmd.login.getValue());
			LoginReq vo = new LoginReq();
			vo.setUsername(username);
			vo.setPassword(password);

			LogUtil.info(getClass(), "login:" + parent.getApp().getBaseinfo().getMobileUrl());
			vo.setAccessUrl(parent.getApp().getBaseinfo().getMobileUrl());
			task.setReqVo(vo);
			task.setHttpClient(HttpClient.getInstance());
			task.setHandler(messageHandler);
			// The handler is attached before queuing, so the response has somewhere to go.
			HttpServices.getInstance().tasksQueues.put(task);
			try {
				// Shown only after queuing, and dismissed by whichever handler ends the chain.
				parent.progressDialog.show();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 修改密码
	 * 
	 * @param username
	 * @param password
	 * @param newpwd
	 */
	private void editPwd(final String username, final String password, final String newpwd) {
		MessageHandler messageHandler = new MessageHandler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try {
					// Dismissed before branching, so every outcome closes the dialog.
					parent.progressDialog.dismiss();
				} catch (Exception e) {
				}
				switch (getHttpRespStatus()) {
				case 200:
					switch (getXmlRespStatus()) {
					case 200:
						parent.showAlertDialog("更新用户密码成功.下次登陆请使用新密码.谢谢!");

						// Saved credentials change only when the edited account is the logged-in
						// user; editing another account leaves them alone.
						if (username.equals(parent.getApp().getLoginUser().getUsername())) {
							// commit writes the preferences synchronously.
							parent.settings.edit().putString("USERNAME", username).putString("PASSWORD", newpwd)
									.commit();
						}

						try {
							parent.progressDialog.dismiss();
						} catch (Exception e) {
						}

						break;
					default:
						try {
							parent.progressDialog.dismiss();
						} catch (Exception e) {
						}
						parent.handleXmlNot200(getXmlRespStatus());
						break;
					}
					break;
				default:
					try {
						parent.progressDialog.dismiss();
					} catch (Exception e) {
					}
					parent.handleHttpNot200(getHttpRespStatus());
				}
			}
		};
		Task task = new Task();
		task.setCmd(HttpCmd.editpwd.getValue());
		EditPwdReq vo = new EditPwdReq();
		vo.setUsername(username);
		// The request carries the old password together with the new one set below.
		vo.setPassword(password);

		LogUtil.info(getClass(), "editpwd:" + parent.getApp().getBaseinfo().getMobileUrl());
		vo.setAccessUrl(parent.getApp().getBaseinfo().getMobileUrl());
		vo.setNewpassword(newpwd);
		task.setReqVo(vo);
		task.setHttpClient(HttpClient.getInstance());
		task.setHandler(messageHandler);
		// No show call here, because the dialog opened in login is still visible.
		HttpServices.getInstance().tasksQueues.put(task);
	}
}
