/*
 * Login screen offering password login and SMS-code login, switched by a radio group that toggles
 * which table layouts are visible. Password login validates its fields, then calls
 * UserServices.login behind a cancelable progress dialog. SMS login first requests a code for an
 * 11-digit number, then submits the account and code as an HTTP task whose handler Base64-decodes
 * the returned password. Both successful paths fill the username and password fields and end in
 * normal_logined. normal_logined saves the credentials to settings, clears DataCache, updates the
 * app's login user, and opens Grouplist before finishing this screen.
 */
package com.zentalix.zb.hnwosee;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zentalix.zb.common.super_activity.SuperTopTitleActivity;
import com.zentalix.zb.defaulted.constant.HttpCmd;
import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.defaulted.vo.DefaultUser;
import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.ValidcodeReq;
import com.zentalix.zb.http.vo.ValidcodeloginReq;
import com.zentalix.zb.http.vo.ValidcodeloginResp;
import com.zentalix.zb.manager.MusicManeger;
import com.zentalix.zb.manager.ShowErrorViewManager;
import com.zentalix.zb.manager.VibratorManeger;
import com.zentalix.zb.services.UserServices;
import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.LogUtil;

public class LoginPage extends SuperTopTitleActivity {

	TableLayout normal_TableLayout;

	TableLayout vilacode_TableLayout;

	TableLayout vilacode_TableLayout2;

	EditText normal_username, normal_password, vilacode_username, vilacode_code;

	RadioButton normal_login, vilacode_login;

	Button normal_submit, vilacode_check, vilacode_get;

	RadioGroup login_select_parent;

	TextView message_info;

	private String from;

	private String username, password;

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.login_page );
		onSetedContentViewCallBack();
		setTopShowText( "用户登陆" );
		Log.i( "data", "111" );
		initViews();
		initListener();
		Bundle extras = getIntent().getExtras();
		try {
			// getExtras returns null when the intent carries no extras; the resulting exception is
			// swallowed and from stays null.
			from = extras.getString( "from" );

		} catch( Exception e ) {

		}
	}

	public void initViews(){
		message_info = ( TextView ) findViewById( R.id.message_info );
		normal_submit = ( Button ) findViewById( R.id.normal_submit );
		vilacode_get = ( Button ) findViewById( R.id.vilacode_get );
		vilacode_check = ( Button ) findViewById( R.id.vilacode_check );
		normal_login = ( RadioButton ) findViewById( R.id.normal_login );
		vilacode_login = ( RadioButton ) findViewById( R.id.vilacode_login );
		normal_username = ( EditText ) findViewById( R.id.normal_username );
		normal_password = ( EditText ) findViewById( R.id.normal_password );
		vilacode_username = ( EditText ) findViewById( R.id.vilacode_username );
		vilacode_code = ( EditText ) findViewById( R.id.vilacode_code );
		login_select_parent = ( RadioGroup ) findViewById( R.id.login_select_parent );
		normal_TableLayout = ( TableLayout ) findViewById( R.id.normal_TableLayout );
		vilacode_TableLayout = ( TableLayout ) findViewById( R.id.vilacode_TableLayout );
		vilacode_TableLayout2 = ( TableLayout ) findViewById( R.id.vilacode_TableLayout2 );
		// The screen opens in SMS-code mode, matching the vilacode branch of the radio listener,
		// until the user changes the selection.
		normal_TableLayout.setVisibility( View.GONE );
		vilacode_TableLayout.setVisibility( View.VISIBLE );
		vilacode_TableLayout2.setVisibility( View.VISIBLE );
		message_info.setText( "短信验证登陆:需先获取手机短信验证码,再提交验证码进行登陆,适用于忘记密码的用户使用." );

		// Prefills the password-mode fields with the credentials normal_logined saved, falling
		// back to TEST for both when nothing is stored yet.
		String username = settings.getString( "USERNAME", "TEST" );
		String password = settings.getString( "PASSWORD", "TEST" );

		normal_username.setText( username );
		normal_password.setText( password );

	}

	/**
	 * 为相应控件添加监听器
	 */
	public void initListener(){
		login_select_parent.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged( RadioGroup group, int checkedId ){
				if( checkedId == R.id.normal_login ) {
					normal_TableLayout.setVisibility( View.VISIBLE );
					vilacode_TableLayout.setVisibility( View.GONE );
					vilacode_TableLayout2.setVisibility( View.GONE );
					message_info.setText( "密码登陆:输入手机号与密码登陆." );
				}else if( checkedId == R.id.vilacode_login ) {
					normal_TableLayout.setVisibility( View.GONE );
					vilacode_TableLayout.setVisibility( View.VISIBLE );
					vilacode_TableLayout2.setVisibility( View.VISIBLE );
					message_info.setText( "短信验证登陆:需先获取手机短信验证码,再提交验证码进行登陆,适用于忘记密码的用户使用." );
				}else {
					normal_TableLayout.setVisibility( View.GONE );
					vilacode_TableLayout.setVisibility( View.VISIBLE );
					vilacode_TableLayout2.setVisibility( View.VISIBLE );
					message_info.setText( "短信验证登陆:需先获取手机短信验证码,再提交验证码进行登陆,适用于忘记密码的用户使用." );
				}
			}

		} );

		normal_submit.setOnClickListener( new View.OnClickListener(){

			@Override
			public void onClick( View v ){
				// The fields are set here because normal_logined, reached later from the login
				// callback, reads username and password from them rather than from the arguments.
				password = normal_password.getText().toString();
				username = normal_username.getText().toString();
				// Only the first failing check is reported. Each rejection gives the same four
				// signals: tooltip, vibration, field highlight and error sound.
				if( username == null || username.equals( "" ) ) {
					showToolTipText( "登陆帐号不能为空!" );
					VibratorManeger.getInstance().vibratorExecute( LoginPage.this );
					ShowErrorViewManager.getInstance().showErrorView( normal_username );
					MusicManeger.getInstance().play( R.raw.error, 0 );
				}else if( password == null || password.equals( "" ) ) {
					showToolTipText( "登陆密码不能为空!" );
					VibratorManeger.getInstance().vibratorExecute( LoginPage.this );
					ShowErrorViewManager.getInstance().showErrorView( normal_password );
					MusicManeger.getInstance().play( R.raw.error, 0 );
				}else {
					normal_login( username, password );
				}
			}

		} );

		vilacode_check.setOnClickListener( new View.OnClickListener(){

			@Override
			public void onClick( View v ){
				String account = vilacode_username.getText().toString();
				String validcode = vilacode_code.getText().toString();

				// Checks run in order: empty account, then the built-in test account in any casing
				// (which may not use code login), then an empty code.
				if( account == null || account.equals( "" ) ) {
					showToolTipText( "帐号不能为空!" );
					VibratorManeger.getInstance().vibratorExecute( LoginPage.this );
					ShowErrorViewManager.getInstance().showErrorView( vilacode_username );
					MusicManeger.getInstance().play( R.raw.error, 0 );
				}
				else if( account.equalsIgnoreCase( "test" ) ) {
					showToolTipText( "TEST用户不能使用找密码功能!" );
					VibratorManeger.getInstance().vibratorExecute( LoginPage.this );
					ShowErrorViewManager.getInstance().showErrorView( vilacode_username );
					MusicManeger.getInstance().play( R.raw.error, 0 );
				}else if( validcode == null || validcode.equals( "" ) ) {
					showToolTipText( "验证码不能为空!" );
					VibratorManeger.getInstance().vibratorExecute( LoginPage.this );
					ShowErrorViewManager.getInstance().showErrorView( vilacode_code );
					MusicManeger.getInstance().play( R.raw.error, 0 );
				}else {
					validcode_login( account, validcode );
				}

			}
		} );

		vilacode_get.setOnClickListener( new View.OnClickListener(){

			@Override
			public void onClick( View v ){
				String account = vilacode_username.getText().toString();

				// Same account checks as code login; the code field is not needed just to request
				// a code.
				if( account == null || account.equals( "" ) ) {
					showToolTipText( "帐号不能为空!" );
					VibratorManeger.getInstance().vibratorExecute( LoginPage.this );
					ShowErrorViewManager.getInstance().showErrorView( vilacode_username );
					MusicManeger.getInstance().play( R.raw.error, 0 );
				}else if( account.equalsIgnoreCase( "test" ) ) {
					showToolTipText( "TEST用户不能使用找密码功能!" );
					VibratorManeger.getInstance().vibratorExecute( LoginPage.this );
					ShowErrorViewManager.getInstance().showErrorView( vilacode_username );
					MusicManeger.getInstance().play( R.raw.error, 0 );
				}else {
					vilacode_getvalidcode( account );
				}

			}
		} );

	}

	/**
	 * 用户登陆成功,需要进入的方法
	 */
	private void normal_logined(){
		// Saved credentials are what initViews prefills on the next visit to this screen.
		settings.edit().putString( "USERNAME", username )
				.putString( "PASSWORD", password ).commit();

		// 每次登陆,页面重新刷新,清除上一个登陆密码账号的CACHE.
		DataCache.getInstance().reset();

		// The app's shared login user is updated so later service calls that pass getLoginUser,
		// such as getProducts in HytjPage, use these credentials.
		getApp().getLoginUser().setUsername( username ).setPassword( password );

		submitPhoneInfo( getApp().getLoginUser().getUsername() );

		Intent it = new Intent();
		it.setClass( LoginPage.this, Grouplist.class );

		Bundle bundle = new Bundle();
		bundle.putString( "from", LoginPage.class.getName() );
		it.putExtras( bundle );
		// CLEAR_TOP removes activities above an existing Grouplist in the task, and finish removes
		// this screen, so back does not return to login.
		it.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		startActivity( it );
		finish();
	}

	/**
	 * 登录方法 处理不同情况
	 * 
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 */
	private void normal_login( String username, String password ){
		LogUtil.info( getClass(), "login username : " + username );
		// While the app still holds its default user, entering TEST again only shows a notice and
		// sends no request.
		if( getApp().getLoginUser().isDefaultUser() && "TEST".equalsIgnoreCase( username ) ) {
			showAlertDialog( "您正在使用内置用户,如需更多功能请输入您的帐号进行登陆." );
		}else {
			final UserServices us = new UserServices();
			progressDialog.setMessage( getResources().getString( R.string.waitinglogin ) );
			// Cancelling the dialog cancels the request through the final reference the listener
			// captures.
			progressDialog.setCancelable( true );
			progressDialog.setOnCancelListener( new DialogInterface.OnCancelListener(){

				@Override
				public void onCancel( DialogInterface paramDialogInterface ){
					us.cancel();
				}
			} );
			try {
				progressDialog.show();
			} catch( Exception e ) {
			}
			DefaultUser user = new DefaultUser();
			user.setPassword( password );
			user.setUsername( username );
			// Any casing of test becomes TEST, and the password is changed only when it is also
			// test in some casing. For example, "Test"/"tEsT" is sent as TEST/TEST, while
			// "Test"/"abc" is sent as TEST/abc.
			if( username.equalsIgnoreCase( "TEST" ) ) {
				user.setUsername( "TEST" );
				if( password.equalsIgnoreCase( "TEST" ) ) {
					user.setPassword( "TEST" );
				}
			}

			// Every callback dismisses the dialog first. normal_logined then saves the fields set
			// in onClick, so the typed casing is stored, not the normalised TEST.
			us.login( user, getApp().getBaseinfo(), new UserServices.LoginServicesCallBack(){

				@Override
				public void successLoginCallback(){
					try {
						progressDialog.dismiss();
					} catch( Exception e ) {
						e.printStackTrace();
					}
					normal_logined();
				}

				@Override
				public void authoUserFailureCallback( int status ){
					try {
						progressDialog.dismiss();
					} catch( Exception e ) {
						e.printStackTrace();
					}
					handleXmlNot200( status );
				}

				@Override
				public void accessNetworkFailureCallback( int status ){
					try {
						progressDialog.dismiss();
					} catch( Exception e ) {
						e.printStackTrace();
					}
					handleHttpNot200( status );
				}
			} );
		}

	}

	private void vilacode_getvalidcode( String account ){
		MessageHandler messageHandler = new MessageHandler(){
			@Override
			public void handleMessage( Message msg ){
				super.handleMessage( msg );
				// The XML status is consulted only when the HTTP status is 200. XML 407 gets its
				// own message about missing order info, and other XML codes go to handleXmlNot200.
				switch( getHttpRespStatus() ) {
				case 200:
					switch( getXmlRespStatus() ) {
					case 200:
						showToolTipText( "验证码将通过短信的形式发送您的手机.请注意查收." );
						break;
					case 407:
						showAlertDialog( "没有找到此用户的订购信息." );
						break;
					default:
						handleXmlNot200( getXmlRespStatus() );
					}
					break;
				default:
					handleHttpNot200( getHttpRespStatus() );
					break;
				}
			}
		};
		Task task = new Task();
		task.setCmd( HttpCmd.validcode.getValue() );
		ValidcodeReq vo = new ValidcodeReq();
		vo.setUsername( account );
		// Only exactly eleven digits pass. For example, "12345678901" sends the request, while a
		// 10-digit string or one with a leading + only gets the phone-number prompt.
		if( account.matches( "\\d{11}" ) ) {
			// 这里不需要帐号和密码
			vo.setPassword( "" );
			vo.setAccount( account );
			LogUtil.info( getClass(), "validcode:" + getApp().getBaseinfo().getMobileUrl() );
			vo.setAccessUrl( getApp().getBaseinfo().getMobileUrl() );// 设置访问地址
			task.setReqVo( vo );
			task.setHttpClient( HttpClient.getInstance() );
			task.setHandler( messageHandler );

			// This request runs through execTaskByOneThread without a progress dialog, unlike
			// validcode_login, which puts its task on tasksQueues.
			HttpServices.getInstance().execTaskByOneThread( task );
		}else {
			showToolTipText( "请输入手机号." );
		}

	}

	private void validcode_login( final String account, String validcode ){
		// The message is set now, but the dialog is shown only after the task has been queued at
		// the end of this method.
		progressDialog.setMessage( "正在提交信息,请稍候...." );
		MessageHandler messageHandler = new MessageHandler(){
			@Override
			public void handleMessage( Message msg ){
				super.handleMessage( msg );
				try {
					// Dismissing before the status switch closes the dialog on every outcome,
					// including errors.
					progressDialog.dismiss();
				} catch( Exception e ) {
					e.printStackTrace();
				}
				switch( getHttpRespStatus() ) {
				case 200:
					switch( getXmlRespStatus() ) {
					case 200:
						LogUtil.info( getClass(), getDatas().size() + "" );
						// The first returned item is taken as the login response.
						ValidcodeloginResp resp = ( ValidcodeloginResp ) getDatas().get( 0 );
						// The account and decoded password are placed in the fields so
						// normal_logined saves them and password mode is prefilled with them next
						// time.
						username = account;
						password = Base64Util.getFromBASE64( resp.getPassword() );
						normal_logined();
						break;
					case 401:
						// 401 only mentions the user name, while 402 to 409 share one message
						// about a wrong user name or code.
						showAlertDialog( "你输入的用户名有误 ." );
						break;
					case 402:
					case 403:
					case 404:
					case 405:
					case 406:
					case 407:
					case 408:
					case 409:
						showAlertDialog( "你输入的用户名或者验证码有误 ." );
						break;
					default:
						handleXmlNot200( getXmlRespStatus() );
					}
					break;
				default:
					handleHttpNot200( getHttpRespStatus() );
					break;
				}
			}
		};
		Task task = new Task();
		task.setCmd( HttpCmd.validcodelogin.getValue() );
		ValidcodeloginReq vo = new ValidcodeloginReq();
		vo.setUsername( account );
		vo.setPassword( "" );
		vo.setAccount( account );
		vo.setValidcode( validcode );
		LogUtil.info( getClass(), "ValidcodeloginReq:" + getApp().getBaseinfo().getMobileUrl() );
		vo.setAccessUrl( getApp().getBaseinfo().getMobileUrl() );// 设置访问地址
		task.setReqVo( vo );
		task.setHttpClient( HttpClient.getInstance() );
		task.setHandler( messageHandler );
		// The task goes straight onto the service's task queue instead of through
		// execTaskByOneThread.
		HttpServices.getInstance().tasksQueues.put( task );
		try {
			progressDialog.show();
		} catch( Exception e ) {
		}
	}
}
