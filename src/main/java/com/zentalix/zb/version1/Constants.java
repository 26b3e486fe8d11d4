/*
 * Collects the command names and status codes of the login and alert query text protocol. Request
 * names go in the first field of a request header line, and the names ending in "res" tag results
 * passed to handlers. Status codes are compared with the third field of a response header.
 */
package com.zentalix.zb.version1;

/**
 * com.zentalix.zb.version1.Constants
 * 
 */
public class Constants {

	
	/**
	 * This has the same value as LOGIN_COMMAND_RESP_NO_USER, so a 401 status alone cannot show
	 * which of the two is meant.
	 */
	public static final int COMMAND_RESP_AUTHORIZATION_ERROR = 401;
	
	/**终端请求指令错误*/
	public static final int COMMAND_RESP_ERROR_REQUEST=501;
	
	/**正常响应*/
	public static final int COMMAND_RESP_OK=200;
	
	/**服务器错误*/
	public static final int COMMAND_RESP_SERVER_ERROR=500;
	
	
    /**
     * 登录
     * */
	public static final String  LOGIN_COMMAND="login";
	/**
	 * 警情查询
	 * */
	public static final String ALERT_QUERY_COMMAND="lastalert";
	
	/**
	 * 警情查询(高级)
	 * */
	public static final String ALERT_ADV_QUERY_COMMAND="queryalert";
		
	/**
	 * 登录-服务器返回
	 * */
	public static final String LOGIN_COMMAND_RESP="loginres";
	
	/**
	 * 警情查询-服务器返回
	 * */
	public static final String ALERT_QUERY_COMMAND_RESP="lastalertres";
	
	/**
	 * 警情查询(高级)-服务器返回
	 * */
	public static final String ALERT_ADV_QUERY_COMMAND_RESP="queryalertres";
	
	/**
	 * 用户名密码错误
	 * */
	public static final  int LOGIN_COMMAND_RESP_PWD_ERROR=402;
	
	/**
	 * 用户名不存在*/
	public static final  int LOGIN_COMMAND_RESP_NO_USER=401;
	
	/**
	 * 网络无法连接*/
	public static final  int NETWORK_ERROR=404;
	

	
	
}
