/*
 * Carries the result of one ICE call to an IceMessageCallbackI. It holds a network status that
 * defaults to 200, a data status that defaults to 0, rows as string maps either flat or grouped, a
 * record count, and the logged-in user. All values are set and read through plain getters and
 * setters.
 */
package com.zentalix.zb.ice.api;

import com.zentalix.zb.defaulted.vo.DefaultUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ICE 开发实体
 */
public class IceResp {

	/*
	 * 网络状态
	 * 200===OK
	 */
	protected int netStatus = 200;
	/**
	 * 数据状态
	 */
	protected int dataStatus = 0;
	
	/**
	 * 记录数据
	 */
	private List<Map<String,String>> datas = new ArrayList<Map<String,String>>();
	
	/**
	 * 分组数据
	 */
	private List<List<Map<String,String>>> datasGroup = new ArrayList<List<Map<String,String>>>();
	
	/**
	 * 返回记录数
	 */
	protected int respCount;
	
	/**
	 * 当前登录用户信息
	 */
	protected DefaultUser loginUser;
	
	public int getNetStatus() {
		return netStatus;
	}
	public void setNetStatus(int netStatus) {
		this.netStatus = netStatus;
	}
	public int getDataStatus() {
		return dataStatus;
	}
	public void setDataStatus(int dataStatus) {
		this.dataStatus = dataStatus;
	}
	/**
	 * Returns the stored list itself, so groups added through it change this response.
	 */
	public List<List<Map<String,String>>> getDatasGroup() {
		return datasGroup;
	}
	public void setDatasGroup(List<List<Map<String,String>>> datasGroup) {
		this.datasGroup = datasGroup;
	}
	public int getRespCount() {
		return respCount;
	}
	public void setRespCount(int respCount) {
		this.respCount = respCount;
	}
	public DefaultUser getLoginUser() {
		return loginUser;
	}
	public void setLoginUser(DefaultUser loginUser) {
		this.loginUser = loginUser;
	}
	/**
	 * Returns the stored list itself, not a copy, so rows added through it change this response.
	 */
	public List<Map<String, String>> getDatas() {
		return datas;
	}
	public void setDatas(List<Map<String, String>> datas) {
		this.datas = datas;
	}
	
}
