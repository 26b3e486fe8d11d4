/*
 * Holds what one group row shows: title and info text, two boolean flags that start false, the
 * GrouplistResp the row was built from, and a nullable Integer see_able, all read and written
 * through plain getters and setters.
 */
package com.zentalix.zb.common.view.bean;

import com.zentalix.zb.http.vo.GrouplistResp;

public class GroupAdapterBean {

	private String title;
	private String info;

	private boolean showinfo = false;
	private boolean seeable = false;

	private GrouplistResp vo;

	/**
	 * Separate from the boolean seeable: setting one never changes the other, and this one starts
	 * null rather than false.
	 */
	private Integer see_able;

	public Integer getSee_able() {
		return see_able;
	}

	public void setSee_able(Integer see_able) {
		this.see_able = see_able;
	}

	public GrouplistResp getVo() {
		return vo;
	}

	public void setVo(GrouplistResp vo) {
		this.vo = vo;
	}

	public boolean isShowinfo() {
		return showinfo;
	}

	public void setShowinfo(boolean showinfo) {
		this.showinfo = showinfo;
	}

	public boolean isSeeable() {
		return seeable;
	}

	public void setSeeable(boolean seeable) {
		this.seeable = seeable;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

}
