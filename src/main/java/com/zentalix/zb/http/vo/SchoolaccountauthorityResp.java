/*
 * Holds the three integer role values of an account authority response, each read and written only
 * through its own getter and setter.
 */
package com.zentalix.zb.http.vo;

public class SchoolaccountauthorityResp extends Resp {
	/**
	 * These are ints, so any role that was never set reads as 0.
	 */
	private int role_video;
	private int role_publish_notify;
	private int role_read_notify;
	
	public int getRole_video() {
		return role_video;
	}
	public void setRole_video(int role_video) {
		this.role_video = role_video;
	}
	public int getRole_publish_notify() {
		return role_publish_notify;
	}
	public void setRole_publish_notify(int role_publish_notify) {
		this.role_publish_notify = role_publish_notify;
	}
	public int getRole_read_notify() {
		return role_read_notify;
	}
	public void setRole_read_notify(int role_read_notify) {
		this.role_read_notify = role_read_notify;
	}
}
