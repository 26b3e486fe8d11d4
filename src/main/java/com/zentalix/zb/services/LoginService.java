/*
 * Builds a login request from the given credentials and the mobile URL in the application's base
 * info. It wraps the request in a ReqService with the login command. The success listener attached
 * here has an empty body, so a reply causes no effect in this class.
 */
package com.zentalix.zb.services;

import com.zentalix.zb.defaulted.constant.HttpCmd;
import com.zentalix.zb.hnwosee.WoApplication;
import com.zentalix.zb.http.services.ReqService;
import com.zentalix.zb.http.vo.LoginReq;
import com.zentalix.zb.http.vo.Resp;

import java.util.Vector;

/***
 * 登录服务
 * */
public class LoginService {
	public void nomalLogin( String username , String password ){
		LoginReq loginReq = new LoginReq();
		loginReq.setAccessUrl(WoApplication.getInstance().getBaseinfo().getMobileUrl());
		loginReq.setUsername(username);
		loginReq.setPassword(password);
		ReqService reqService = new ReqService(loginReq, HttpCmd.login.getValue(), WoApplication.getContext(),null );
		reqService.setOnCallBackListener(new ReqService.CallBackListener() {
			@Override
			public void onSuccessCallBack(Vector<Resp> datas) {
				
			}
		});
	}
}
