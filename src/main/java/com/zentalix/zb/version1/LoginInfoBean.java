/*
 * A bean pairing a username and password with a MessageHandlerFor1login; its setters store all
 * three as given, and its getters read them back without any validation.
 */
package com.zentalix.zb.version1;

/**
 * com.zentalix.zb.version1.LoginInfoBean
 * 
 */
public class LoginInfoBean {
	private String username;
	private String password;
	private MessageHandlerFor1login handler;
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public MessageHandlerFor1login getHandler() {
		return handler;
	}
	public void setHandler(MessageHandlerFor1login handler) {
		this.handler = handler;
	}
}
