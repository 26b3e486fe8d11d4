/*
 * Shows a centered login popup for users in trial mode, letting them either order by SMS or log in
 * with an account. showSelectLoginPopWindows inflates the layout, sets the notice text and wires
 * both buttons. The order button opens the SMS composer with the current product's number and key,
 * and the submit button checks the fields before calling login. login sends the credentials
 * through UserServices behind a cancelable progress dialog. Only its success callback reaches
 * logined, which updates the app's user and moves on to the group list.
 */
package com.zentalix.zb.hnwosee.subview;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentalix.zb.common.super_activity.SuperActivity;
import com.zentalix.zb.defaulted.vo.DefaultUser;
import com.zentalix.zb.hnwosee.Grouplist;
import com.zentalix.zb.hnwosee.LoginPage;
import com.zentalix.zb.hnwosee.NewDeviceplay;
import com.zentalix.zb.hnwosee.R;
import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.manager.MusicManeger;
import com.zentalix.zb.manager.ShowErrorViewManager;
import com.zentalix.zb.manager.VibratorManeger;
import com.zentalix.zb.services.UserServices;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.util.PhoneUtil;

public class ShowOrderUserLoginPop{
    SuperActivity parent; 
    /**
     * Set by showSelectLoginPopWindows and dismissed by the click handlers and login callbacks, so
     * those paths expect that method to have run first.
     */
    PopupWindow popupWindow;
	public ShowOrderUserLoginPop(SuperActivity parent){
		this.parent = parent;
	}
	public void showSelectLoginPopWindows() {
        View view = parent.getLayoutInflater().inflate(
                        R.layout.pop_order_user_login, null);
        view.setBackgroundResource(R.drawable.xml_rounded_corners_view);
        // The popup is made narrower than the screen by density/160*30 pixels, which is 30 dp.
        // With a density of 240 that gives 45, so a screen width of 720 yields a popup 675 pixels
        // wide.
        int density = ((Integer[]) PhoneUtil.getDisplayMetrics(parent)[2])[0];
        int width = ((Integer[]) PhoneUtil.getDisplayMetrics(parent)[0])[0];
        // 创建一个PopuWidow对象
        popupWindow = new PopupWindow(view, width
                - (int) (density / 160.0F * 30), LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(parent
                        .getResources().getDrawable(
                                        R.drawable.xml_rounded_corners_pop));
        // 获取主界面的view，显示于它的中间位置
        popupWindow.showAtLocation(
                        (View) parent.findViewById(R.id.LinearLayout_pop),
                        Gravity.CENTER, 0, 0);
        Button login_submit = (Button) view
                .findViewById(R.id.login_submit);
        Button login_order = (Button) view
        .findViewById(R.id.login_order);
        // 输入
        final TextView tx_username = (TextView) view
                .findViewById(R.id.username_edit);
        final TextView tx_password = (TextView) view
        .findViewById(R.id.password_edit);
        final TextView message_info = (TextView) view
        .findViewById(R.id.message_info);
        try{
        	// The cast succeeds only when the host activity is a NewDeviceplay, which shows the
        	// video-point notice. Any other host throws ClassCastException here and gets the
        	// general trial notice.
        	NewDeviceplay parent = (NewDeviceplay)this.parent;
        	message_info.setText("您现在是以体验方式观看，如需观看更多视频点，请订购后登陆使用，谢谢！");
        }catch(Exception e){
        	message_info.setText("您现在使用的是体验用户.如需使用更多,请登陆或订购后再使用.谢谢!");
        }
        login_order.setOnClickListener(new View.OnClickListener() {
	        	@Override
				public void onClick(View v) {
	        		try{
	        			// Dismissal sits in its own try, so a failure here still lets the SMS step
	        			// run.
	        			popupWindow.dismiss();
	        		}catch(Exception e){}
		       		// Addresses an SMS to the current product's service number. The product's open
		       		// key goes in as the message body.
		       		Uri uri = Uri.parse("smsto:"+ DataCache.getInstance().getCurrentProductlistResp().getSpnumber());
					try{
			       		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			       		it.putExtra("sms_body", DataCache.getInstance().getCurrentProductlistResp().getOpenkey());
			       		parent.startActivity(it);
			       		try{
			       			// Runs only once the composer has started. It recreates the file and
			       			// writes the in-memory cache back to it. A failure here is only
			       			// printed and does not cause the unsupported-device alert.
			       			DataCache.getInstance().deleteCacheFile();
			       			DataCache.getInstance().createCacheFile();
			       			DataCache.getInstance().writeToFile();
			       		}catch(Exception e){
			       			e.printStackTrace();
			       		}
					}catch(Throwable e){
						// Reached when starting the SMS activity throws, for example when no app
						// handles the smsto intent.
						parent.showAlertDialog("当前设备不支持此功能.");
					}
				}
        });
        // 添加按钮监听
        login_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                String username = tx_username.getText().toString();
                                String password = tx_password.getText().toString();
                                // The username is checked before the password, so only the first
                                // empty field is flagged. Each flag shows a tooltip, vibrates,
                                // marks the view and plays the error sound.
                                if (username == null || username.equals("")){
                                	parent.showToolTipText("登陆帐号不能为空!");
                                	VibratorManeger.getInstance().vibratorExecute(parent);
                                	ShowErrorViewManager.getInstance().showErrorView(tx_username);
                                	MusicManeger.getInstance().play(R.raw.error, 0);
                                }
                                else if (password == null || password.equals("")) {
                                	parent.showToolTipText("登陆密码不能为空!");
                                	VibratorManeger.getInstance().vibratorExecute(parent);
                                	ShowErrorViewManager.getInstance().showErrorView(tx_password);
                                	MusicManeger.getInstance().play(R.raw.error, 0);
                                }
                                else {
                                    login(username, password);
                                }
                        }
        });
    }
	private void login(final String username ,final String password){
        LogUtil.info(this.getClass(), "login username : " + username);
        // A default (built-in) user who types TEST in any letter case only gets an alert, and no
        // request is sent.
        if(parent.getApp().getLoginUser().isDefaultUser() && "TEST".equalsIgnoreCase(username)){
        	parent.showAlertDialog("您正在使用内置用户,如需更多功能请输入您的帐号进行登陆.");
        }
        else{
        	final UserServices userServices = new UserServices();
	    	// Sets the shared alert builder's message to the waiting-login text before the request
	    	// starts.
	    	parent.alertDialogBuilder.setMessage(parent.getResources().getString(
	                R.string.waitinglogin));
	    	try{
	        	parent.progressDialog.setTitle("正在处理您的请求.请稍候.");
	        	parent.progressDialog.show();
	    	}catch(Exception e){}
	    	// Cancelling the progress dialog cancels the pending UserServices request.
	    	parent.progressDialog.setCancelable(true);
	    	parent.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
	    		@Override
				public void onCancel(DialogInterface dialog) {
					userServices.cancel();
				}
			});
	    	DefaultUser user = new DefaultUser();
	    	user.setPassword(password);
	    	user.setUsername(username);
	    	// Only the username TEST is normalized, in any case. "test"/"Test" is sent as
	    	// "TEST"/"TEST", while "tEsT"/"other" becomes "TEST"/"other"; any other username is
	    	// sent as typed.
	    	if(username.equalsIgnoreCase("TEST")){
	    		user.setUsername("TEST");
	    		if(password.equalsIgnoreCase("TEST")){
	    			user.setPassword("TEST");
	    		}
	    	}
	    	// All three callbacks close the popup and the progress dialog first. Success then
	    	// reports phone info and calls logined, while the two failures pass their status to
	    	// the parent's HTTP or XML status handlers.
	    	userServices.login(user, parent.getApp().getBaseinfo(), new UserServices.LoginServicesCallBack() {
				@Override
				public void successLoginCallback() {
					try{
						popupWindow.dismiss();
						parent.progressDialog.dismiss();
					}catch(Exception e){}
					parent.submitPhoneInfo(username);
					logined(username,password);
				}
				@Override
				public void authoUserFailureCallback(int status) {
					try{
						popupWindow.dismiss();
						parent.progressDialog.dismiss();
					}catch(Exception e){}
					parent.handleXmlNot200(status);
				}
				@Override
				public void accessNetworkFailureCallback(int status) {
					try{
						popupWindow.dismiss();
						parent.progressDialog.dismiss();
					}catch(Exception e){}
					parent.handleHttpNot200(status);
				}
			});
        }
    }
	 private void logined(String username ,String password){
     	parent.settings.edit()
     	.putString("USERNAME", username)
     	.putString("PASSWORD", password)
     	.commit();
     	// Updates the app-wide login user so later screens see the new account.
     	parent.getApp().getLoginUser().setUsername(username).setPassword(password);
     	try{
     		popupWindow.dismiss();
     	}catch(Exception e){}
 		// Opens the group list with LoginPage's class name as "from". FLAG_ACTIVITY_CLEAR_TOP
 		// drops any activities above an existing Grouplist, and the popup's host activity is then
 		// finished.
 		Intent intent = new Intent();
     	intent.setClass(parent, Grouplist.class);
     	Bundle bundle = new Bundle();
     	bundle.putString("from", LoginPage.class.getName());
     	intent.putExtras(bundle);
     	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
     	parent.startActivity(intent);
     	parent.finish();
     }
}
