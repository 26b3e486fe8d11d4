/*
 * Version-check reply with version, update time, download URL and release text, all strings that
 * stay null until set.
 */
package com.zentalix.zb.http.vo;

public class GetversionResp extends Resp {
	private String version;
	private String updatetime;
	private String updateurl;
	private String content;
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public String getUpdateurl() {
		return updateurl;
	}
	public void setUpdateurl(String updateurl) {
		this.updateurl = updateurl;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
