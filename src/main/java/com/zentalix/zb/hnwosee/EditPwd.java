/*
 * Changes the account password in two server round trips after local checks. Submit first requires
 * account, old, new and repeated passwords to be non-empty and the account not to be "test" in any
 * case, stopping at the first failing field with a tooltip, vibration, highlight and error sound.
 * It then queues a login task with the account and old password; only a 200 HTTP and 200 XML reply
 * leads to comparing the two new passwords and queuing the editpwd task. A successful edit shows a
 * confirmation, and for the logged-in account also updates saved and in-memory credentials. Other
 * statuses go to handleHttpNot200 or handleXmlNot200.
 */
package com.zentalix.zb.hnwosee;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.zentalix.zb.common.super_activity.SuperTopTitleActivity;
import com.zentalix.zb.defaulted.constant.HttpCmd;
import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.hnwosee.subview.ShowFindPwdPop;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.EditPwdReq;
import com.zentalix.zb.http.vo.LoginReq;
import com.zentalix.zb.manager.MusicManeger;
import com.zentalix.zb.manager.ShowErrorViewManager;
import com.zentalix.zb.manager.VibratorManeger;
import com.zentalix.zb.util.LogUtil;

public class EditPwd extends SuperTopTitleActivity {
	EditText edtt_account;// 用户帐号标识
	EditText edtt_old_pwd;// 原密码
	EditText edtt_new_pwd;// 新密码
	EditText edtt_new_pwd2;// 重复密码
	Button login_colse;
	Button login_submit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		info("****************************onCreate****************************");
		setContentView(R.layout.activity_edit_pwd);
		onSetedContentViewCallBack();
		setTopShowText("更新使用密码");
		regLoginListener();
	}


	public void regLoginListener() {
		login_submit = (Button) findViewById(R.id.login_submit);
		login_colse = (Button) findViewById(R.id.login_close);
		edtt_account = (EditText) findViewById(R.id.edtt_account);
		edtt_old_pwd= (EditText) findViewById(R.id.edtt_old_pwd);
		edtt_new_pwd= (EditText) findViewById(R.id.edtt_new_pwd);
		edtt_new_pwd2 = (EditText) findViewById(R.id.edtt_new_pwd2);
		// This button opens a ShowFindPwdPop popup anchored to LinearLayout_pop rather than
		// closing the page.
		login_colse.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ShowFindPwdPop pop = new ShowFindPwdPop(EditPwd.this, R.id.LinearLayout_pop);
				pop.showPopWindows();
			}
		});
		login_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = edtt_account.getText().toString();
				String password = edtt_old_pwd.getText().toString();
				String newpassword= edtt_new_pwd.getText().toString();
				String newpassword2= edtt_new_pwd2.getText().toString();
				// The checks run in screen order, so only the first empty field is reported per
				// click.
				if(username == null || username.equals("")){
					showToolTipText("用户帐号不能为空!");
					VibratorManeger.getInstance().vibratorExecute(EditPwd.this);
					ShowErrorViewManager.getInstance().showErrorView(edtt_account);
					MusicManeger.getInstance().play(R.raw.error, 0);
				}else{
					// Compared with equalsIgnoreCase, so "Test" or "TEST" is rejected too.
					if(username.equalsIgnoreCase("test")){
						showToolTipText("不能更新TEST用户的密码!");
						VibratorManeger.getInstance().vibratorExecute(EditPwd.this);
						ShowErrorViewManager.getInstance().showErrorView(edtt_account);
						MusicManeger.getInstance().play(R.raw.error, 0);
					}else{
						if(password == null || password.equals("")){
							showToolTipText("原密码不能为空!");
							VibratorManeger.getInstance().vibratorExecute(EditPwd.this);
							ShowErrorViewManager.getInstance().showErrorView(edtt_old_pwd);
							MusicManeger.getInstance().play(R.raw.error, 0);

						}else{
							if(newpassword == null || newpassword.equals("")){
								showToolTipText("新密码不能为空!");
								VibratorManeger.getInstance().vibratorExecute(EditPwd.this);
								ShowErrorViewManager.getInstance().showErrorView(edtt_new_pwd);
								MusicManeger.getInstance().play(R.raw.error, 0);

							}else{
								if(newpassword2 == null || newpassword2.equals("")){
									showToolTipText("重复新密码不能为空!");
									VibratorManeger.getInstance().vibratorExecute(EditPwd.this);
									ShowErrorViewManager.getInstance().showErrorView(edtt_new_pwd2);
									MusicManeger.getInstance().play(R.raw.error, 0);
								}else{
									// The old password is checked by a login request before any
									// edit is attempted.
									login(username, password);
								}
							}
						}
					}
				}

			}
		});
	}
	private void login(final String username, final String password) {
		LogUtil.info(getClass(),"login username : "+username);
		progressDialog.setMessage("正在提交数据.请稍候...");
		MessageHandler messageHandler=new MessageHandler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Both the HTTP status and the XML status must be 200 for the old password to
				// count as accepted.
				switch(getHttpRespStatus()){
				case 200:
					switch(getXmlRespStatus()){
					case 200:
						// 进行编辑用户密码操作
						// 获取当前用户提交的用户密码
						String username= edtt_account.getText().toString();
						String password = edtt_old_pwd.getText().toString();
						String newpassword2= edtt_new_pwd2.getText().toString();
						String newpassword= edtt_new_pwd.getText().toString();
						// The new-password match is checked only after the login succeeds; on a
						// mismatch the dialog is closed and both new-password fields are flagged.
						if(newpassword.equals(newpassword2)){
							editPwd(username, password, newpassword2);
						}else{
							try{progressDialog.dismiss();}catch(Exception e){e.printStackTrace();}
							showToolTipText("两次新密码不相同!");
							ShowErrorViewManager.getInstance().showErrorView(edtt_new_pwd);
							ShowErrorViewManager.getInstance().showErrorView(edtt_new_pwd2);
							VibratorManeger.getInstance().vibratorExecute(EditPwd.this);
							MusicManeger.getInstance().play(R.raw.error, 0);
							
						}
						break;
					default:
						try{progressDialog.dismiss();}catch(Exception e){e.printStackTrace();}
						handleXmlNot200(getXmlRespStatus());
						break;
					}
					break;
				default:
					try{progressDialog.dismiss();}catch(Exception e){e.printStackTrace();};
					handleHttpNot200(getHttpRespStatus());
					break;
				}
			}
		};
		Task task=new Task();
		// The task couples the command, request object, HTTP client and handler; the handler
		// receives the reply when HttpServices processes the queued task.
		task.setCmd(HttpCmd.login.getValue());
		LoginReq vo=new LoginReq();
		vo.setUsername(username);
		vo.setPassword(password);
		LogUtil.info(getClass(),"login:"+getApp().getBaseinfo().getMobileUrl());
		vo.setAccessUrl(getApp().getBaseinfo().getMobileUrl());
		task.setReqVo(vo);
		task.setHttpClient(HttpClient.getInstance());
		task.setHandler(messageHandler);
		HttpServices.getInstance().tasksQueues.put(task);
		// The progress dialog stays up through both requests and is dismissed by whichever handler
		// ends the flow.
		try{progressDialog.show();}catch(Exception e){}
	}

	/**
	 * Sends the account, old password and new password as an editpwd command; the reply is handled
	 * by its own MessageHandler.
	 */
	private void editPwd(final String username,String password, final String newpwd) {
		MessageHandler messageHandler=new MessageHandler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try{progressDialog.dismiss();}catch(Exception e){e.printStackTrace();};
				switch(getHttpRespStatus()){
				case 200:
					switch(getXmlRespStatus()){
					case 200:
						showAlertDialog("更新用户密码成功.下次登陆请使用新密码.谢谢!");
						// Credentials are updated only when the edited account is the one logged
						// in; editing another account changes nothing locally.
						if(username.equals(getApp().getLoginUser().getUsername())){
							// Stores the username and new password in settings and on the login
							// user, so later automatic logins use the new password.
							settings.edit().putString("USERNAME", username).putString("PASSWORD",newpwd).commit();
							getApp().getLoginUser().setPassword(newpwd);
						}
						break;
					default:
						try{progressDialog.dismiss();}catch(Exception e){e.printStackTrace();};
						handleXmlNot200(getXmlRespStatus());
						break;
					}
					break;
				default:
					try{progressDialog.dismiss();}catch(Exception e){e.printStackTrace();};
					handleHttpNot200(getHttpRespStatus());
					break;
				}
			}
		};
		Task task=new Task();
		task.setCmd(HttpCmd.editpwd.getValue());
		EditPwdReq vo=new EditPwdReq();
		vo.setUsername(username);
		vo.setPassword(password);
		LogUtil.info(getClass(),"editpwd:"+getApp().getBaseinfo().getMobileUrl());
		vo.setAccessUrl(getApp().getBaseinfo().getMobileUrl());
		vo.setNewpassword(newpwd);
		task.setReqVo(vo);
		task.setHttpClient(HttpClient.getInstance());
		task.setHandler(messageHandler);
		HttpServices.getInstance().tasksQueues.put(task);
	}

}
