/*
 * Holds one safe-event record of a response: the account, operation time and description as
 * strings, and the safe level and notify status as ints, all filled through setters.
 */
package com.zentalix.zb.http.vo;

public class QuerySafeEventResp extends Resp {
	private String account;

	private String operaTime;

	private String operaDesc;

	/**
	 * safeLevel and notifyStatus default to 0 here, while QuerySafeEventReq uses -1 to mark an
	 * unset filter.
	 */
	private int safeLevel;

	private int notifyStatus;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getOperaTime() {
		return operaTime;
	}

	public void setOperaTime(String operaTime) {
		this.operaTime = operaTime;
	}

	public String getOperaDesc() {
		return operaDesc;
	}

	public void setOperaDesc(String operaDesc) {
		this.operaDesc = operaDesc;
	}

	public int getSafeLevel() {
		return safeLevel;
	}

	public void setSafeLevel(int safeLevel) {
		this.safeLevel = safeLevel;
	}

	public int getNotifyStatus() {
		return notifyStatus;
	}

	public void setNotifyStatus(int notifyStatus) {
		this.notifyStatus = notifyStatus;
	}

}
