/*
 * Lets a user reset a forgotten password in two steps: request an SMS verification code for an
 * account, then submit the account with that code to get a new password. Both button listeners
 * validate input first and reject an empty account, or one equal to "test" in any letter case,
 * with a tooltip, vibration, an error highlight and a sound. Each request is wrapped in a Task
 * whose MessageHandler checks the HTTP status first, then the status carried in the response, and
 * shows the outcome. The code request is started through execTaskByOneThread, while the reset
 * request is put on the shared task queue behind a progress dialog.
 */
package com.zentalix.zb.hnwosee;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zentalix.zb.common.super_activity.SuperTopTitleActivity;
import com.zentalix.zb.defaulted.constant.HttpCmd;
import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.FindPwdReq;
import com.zentalix.zb.http.vo.FindPwdResp;
import com.zentalix.zb.http.vo.ValidcodeReq;
import com.zentalix.zb.manager.MusicManeger;
import com.zentalix.zb.manager.ShowErrorViewManager;
import com.zentalix.zb.manager.VibratorManeger;
import com.zentalix.zb.util.LogUtil;

public class FindPwd extends SuperTopTitleActivity {

	Button btn_vadiecode;
	Button login_submit;
	Button login_close1;
	EditText edtt_account;
	EditText edtt_validcode;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		info("****************************onCreate****************************");
		setContentView(R.layout.activity_find_pwd);
		onSetedContentViewCallBack();
		setTopShowText("重置使用密码");
		regLoginListener();
	}
	
	
	
	/**
	 * Must run after setContentView, since it looks up the views by id. Checks run account first,
	 * then code, and only the first failing check is reported before returning.
	 */
	public void regLoginListener(){
		btn_vadiecode = (Button)this.findViewById(R.id.btn_vadiecode);
		login_submit = (Button)this.findViewById(R.id.login_submit);
		login_close1 = (Button)this.findViewById(R.id.login_close1);
		edtt_account = (EditText)this.findViewById(R.id.edtt_account);
		edtt_validcode = (EditText)this.findViewById(R.id.edtt_validcode);
		
		login_submit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String account = edtt_account.getText().toString();
				String validcode = edtt_validcode.getText().toString();
				if (account==null||account.equals("")){
					showToolTipText("帐号不能为空!");
					VibratorManeger.getInstance().vibratorExecute(FindPwd.this);
					ShowErrorViewManager.getInstance().showErrorView(edtt_account);
					MusicManeger.getInstance().play(R.raw.error, 0);
					return;
				}else {
					if (account.equalsIgnoreCase("test")){
						showToolTipText("TEST用户不能使用找密码功能!");
						VibratorManeger.getInstance().vibratorExecute(FindPwd.this);
						ShowErrorViewManager.getInstance().showErrorView(edtt_account);
						MusicManeger.getInstance().play(R.raw.error, 0);
						return;
					}
				}
				if (validcode==null||validcode.equals("")){
					showToolTipText("验证码不能为空!");
					VibratorManeger.getInstance().vibratorExecute(FindPwd.this);
					ShowErrorViewManager.getInstance().showErrorView(edtt_validcode);
					MusicManeger.getInstance().play(R.raw.error, 0);
					return;
				}
                	findpwd(account,validcode);
			}});		
		btn_vadiecode.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String account = edtt_account.getText().toString();
				if (account==null||account.equals("")){
					showToolTipText("帐号不能为空!");
					VibratorManeger.getInstance().vibratorExecute(FindPwd.this);
					ShowErrorViewManager.getInstance().showErrorView(edtt_account);
					MusicManeger.getInstance().play(R.raw.error, 0);
					return;
				}else {
					if (account.equalsIgnoreCase("test")){
						showToolTipText("TEST用户不能使用找密码功能!");
						VibratorManeger.getInstance().vibratorExecute(FindPwd.this);
						ShowErrorViewManager.getInstance().showErrorView(edtt_account);
						MusicManeger.getInstance().play(R.raw.error, 0);
						return;
					}
				}
				getvalidcode(account);
			}});		
		
	}
	/**
	 * Sends the code request without a progress dialog. Only HTTP 200 with response status 200
	 * shows the SMS notice; any other status goes to the shared error handlers.
	 */
	private void getvalidcode(String account){
		MessageHandler messageHandler = new MessageHandler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(getHttpRespStatus()){
				case 200:
					switch(getXmlRespStatus()){
					case 200:
						showToolTipText("验证码将通过短信的形式发送您的手机.请注意查收.");
						break;
					default:
						handleXmlNot200(getXmlRespStatus());
				}
				break;
				default:
					handleHttpNot200(getHttpRespStatus());
				}
			}
		};
		Task task = new Task();
		task.setCmd(HttpCmd.validcode.getValue());
		ValidcodeReq vo = new ValidcodeReq();
		vo.setUsername(account);
		// The password is sent empty, and both username and account carry the typed account.
		vo.setPassword("");
		vo.setAccount(account);
		LogUtil.info(getClass(), "validcode:"+getApp().getBaseinfo().getMobileUrl());
		vo.setAccessUrl(getApp().getBaseinfo().getMobileUrl());
		
		task.setReqVo(vo);
		task.setHttpClient(HttpClient.getInstance());
		task.setHandler(messageHandler);
		HttpServices.getInstance().execTaskByOneThread(task);		
	}
	
	/**
	 * account is final because the anonymous handler reads it later to decide whether the saved
	 * login must be updated.
	 */
	private void findpwd(final String account,String validcode){
		progressDialog.setMessage("正在提交信息,请稍候....");
		MessageHandler messageHandler = new MessageHandler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The dialog is dismissed before any status branch, so it closes on success and on
				// every error; a failure to dismiss is only printed.
				try{
					progressDialog.dismiss();
				}catch(Exception e){e.printStackTrace();}
				switch(getHttpRespStatus()){
				case 200:
					switch(getXmlRespStatus()){
					// Status 401 gets its own message, statuses 402 through 409 share one about
					// username or code, and any other status other than 200 falls to
					// handleXmlNot200.
					case 401:
				    	showAlertDialog("你输入的用户名有误 .");
					    break;
					case 402:
					case 403:
					case 404:
					case 405:
					case 406:
					case 407:
					case 408:
					case 409:
						showAlertDialog("你输入的用户名或者验证码有误 .");
					    break;
					case 200:
						LogUtil.info(getClass(), getDatas().size()+"");
						// The new password is read from the first data item, cast to FindPwdResp.
						FindPwdResp resp = (FindPwdResp)getDatas().get(0);
						showAlertDialog("您的密码已经重置:"+resp.getPassword()
								+",下次登陆时请使用新密码.谢谢!");
						// Only when the reset account matches the logged-in user are the saved
						// preferences and the in-memory user updated, so resetting another account
						// leaves the current login untouched.
						if (account.equals(getApp().getLoginUser().getUsername())){
							settings.edit().putString("USERNAME", account)
							.putString("PASSWORD", resp.getPassword())
							.commit();//<--更新密码
							getApp().getLoginUser().setPassword(resp.getPassword());
						}
						break;
					default:
						handleXmlNot200(getXmlRespStatus());
				}
				break;
				default:
					handleHttpNot200(getHttpRespStatus());
				}
			}
		};
		Task task = new Task();
		task.setCmd(HttpCmd.findpwd.getValue());
		FindPwdReq vo = new FindPwdReq();
		vo.setUsername(account);
		vo.setPassword("");
		vo.setAccount(account);
		vo.setValidcode(validcode);
		LogUtil.info(getClass(), "findpwd:"+getApp().getBaseinfo().getMobileUrl());
		vo.setAccessUrl(getApp().getBaseinfo().getMobileUrl());
		
		task.setReqVo(vo);
		task.setHttpClient(HttpClient.getInstance());
		task.setHandler(messageHandler);
		// Unlike getvalidcode, this task is placed on the shared tasksQueues instead of being
		// started on its own thread.
		HttpServices.getInstance().tasksQueues.put(task);
		try{
			// The dialog is shown only after the task is queued, and any exception from show is
			// swallowed.
			progressDialog.show();
		}catch(Exception e){}
	}
	
}
