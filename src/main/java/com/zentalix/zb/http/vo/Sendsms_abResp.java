/*
 * SMS send reply with success and failure counts, both 0 until set.
 */
package com.zentalix.zb.http.vo;

public class Sendsms_abResp extends Resp {
	private int success_count;
	private int fail_count;
	public void setSuccess_count(int success_count) {
		this.success_count = success_count;
	}
	public void setFail_count(int fail_count) {
		this.fail_count = fail_count;
	}
}
