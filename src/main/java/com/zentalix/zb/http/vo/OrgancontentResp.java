/*
 * Carries the introduce text of an organcontent response on top of the shared Resp fields.
 */
package com.zentalix.zb.http.vo;

public class OrgancontentResp extends Resp {

	private String introduce;

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

}
