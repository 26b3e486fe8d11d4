/*
 * Keeps login credentials: a fixed test user, the last user saved in the private SETTING_Infos
 * preferences, and a user obtained from the network. setContext must be called first, because it
 * stores the activity and opens the preferences that the save and load methods use. getUser chains
 * two requests, phone number and then password, and reports the outcome to a Handler as a Message.
 * user2message and message2user convert credentials to and from that Message's Bundle.
 */
package com.zentalix.zb.services;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zentalix.zb.common.super_activity.ServicesCallBack;
import com.zentalix.zb.common.super_activity.SuperActivity;
import com.zentalix.zb.defaulted.vo.DefaultUser;
import com.zentalix.zb.hnwosee.WoApplication;
import com.zentalix.zb.http.vo.GetbaseinfoResp;
import com.zentalix.zb.http.vo.GetmyinfoResp;
import com.zentalix.zb.http.vo.GetphonenumberResp;
import com.zentalix.zb.util.LogUtil;

import java.util.Vector;

/**
 * 登录管理
 */
public class LoginUserManager {
	public static final int LOGIN_TYPE_TEST_DefaultUser = 0;
	public static final int LOGIN_TYPE_LAST_DefaultUser = 1;
	public static final int LOGIN_TYPE_PHONE_DefaultUser = 2;
	private SuperActivity context;
	/**
	 * Opened in setContext; null until then.
	 */
	private SharedPreferences settings;

	/**
	 * Returns a new object each call, holding the fixed TEST credentials.
	 */
	public DefaultUser getDefaultLoginUser() {
		DefaultUser USER = new DefaultUser();
		USER.setUsername("TEST");
		USER.setPassword("TEST");
		return USER;
	}

	/**
	 * Returns null when no username is stored, so callers must check for it. The password falls
	 * back to an empty string when it is absent.
	 */
	public DefaultUser getLastLoginUser() {
		String username = settings.getString(
				"USERNAME", "");
		String password = settings.getString(
				"PASSWORD", "");
		if (username == null) {
			username = "";
		}
		if (username.equals("")) {
			return null;
		} else {
			DefaultUser loginUser = new DefaultUser();
			loginUser.setUsername(username);
			loginUser.setPassword(password);
			return loginUser;
		}
	}

	/**
	 * Writes both keys in one edit, so username and password are saved together.
	 */
	public void saveLastLoginUser(DefaultUser user) {
		LogUtil.info(getClass(), "保存用户:" + user.getUsername());
		settings.edit()
				.putString("USERNAME",
						user.getUsername())
				.putString("PASSWORD",
						user.getPassword()).commit();
	}

	/***
	 * 根据 network 获取号码密码
	 */
	@SuppressWarnings("unchecked")
	public void getUser(final Handler hanlder) {
		// The base info comes from the application reached through the activity, so setContext
		// must run before this method.
		final WoApplication wa = this.context.getApp();
		final GetbaseinfoResp baseinfo = wa.getBaseinfo();

		GetUserNumberServices gns = new GetUserNumberServices();
		gns.getUserNumber(baseinfo, new ServicesCallBack() {
			@Override
			public void successCallback(Vector datas) {
				// Assumes the first reply element is a GetphonenumberResp. Its phone number serves
				// both as the user number for the password request and as the final username.
				final GetphonenumberResp gpn = (GetphonenumberResp) datas.get(0);
				GetUserPasswordServices gps = new GetUserPasswordServices();
				gps.getUserPassword(gpn.getPhone(), baseinfo,
						new ServicesCallBack() {
							@Override
							public void successCallback(Vector datas) {
								GetmyinfoResp gmi = (GetmyinfoResp) datas.get(0);
								String defaultUsername = gpn.getPhone();
								String password = gmi.getPassword();
								DefaultUser defaultUser = new DefaultUser();
								defaultUser.setUsername(defaultUsername);
								defaultUser.setPassword(password);
								// Success is sent with what 300 and the credentials in the Bundle;
								// message2user reads them back.
								hanlder.sendMessage(user2message(defaultUser,300));
							}

							@Override
							public void shandleXmlNot200(int code) {
								// Every failure, at either step and of either kind, sends the same
								// empty message with what -200, so the receiver cannot tell where
								// it failed.
								hanlder.sendEmptyMessage(-200);
							}

							@Override
							public void shandleHttpNot200(int code) {
								hanlder.sendEmptyMessage(-200);
							}
						});
			}

			@Override
			public void shandleXmlNot200(int code) {
				hanlder.sendEmptyMessage(-200);
			}

			@Override
			public void shandleHttpNot200(int code) {
				hanlder.sendEmptyMessage(-200);
			}
		});
	}

	/**
	 * Stores the credentials under USERNAME and PASSWORD, the same keys message2user reads. The
	 * caller chooses the what code.
	 */
	public Message user2message(DefaultUser defaultUser,int what) {
		Message msg = new Message();
		msg.what = what;
		Bundle data = new Bundle();
		data.putString("USERNAME", defaultUser.getUsername());
		data.putString("PASSWORD", defaultUser.getPassword());
		msg.setData(data);
		return msg;
	}
	/**
	 * Expects a Message built by user2message; a missing key gives a null field.
	 */
	public DefaultUser message2user(Message msg ) {
		Bundle data = msg.getData();
		DefaultUser defaultUser = new DefaultUser();
		defaultUser.setUsername( data.getString("USERNAME"));
		defaultUser.setPassword( data.getString("PASSWORD"));
		return defaultUser;
	}

	public SuperActivity getContext() {
		return context;
	}

	/**
	 * Opens the private SETTING_Infos preferences that getLastLoginUser and saveLastLoginUser
	 * depend on.
	 */
	public void setContext(SuperActivity context) {
		this.context = context;
		settings = context.getSharedPreferences(
				"SETTING_Infos", SuperActivity.MODE_PRIVATE);
	}

}
