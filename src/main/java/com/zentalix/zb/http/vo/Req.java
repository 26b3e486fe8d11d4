/*
 * Base for request objects: holds credentials, endpoint URL and a timestamp, and each subclass
 * renders its own XML body in getReqXml. The devicelist and querynotice subclasses put Base64 of
 * username:password into the auth attribute, so set both credentials before rendering.
 */
package com.zentalix.zb.http.vo;

public abstract class Req {
	public static final String DEFAULT_AUTH = "YOUR_APP_ID:YOUR_APP_SECRET";
	private String username;
	private String password;
	private String accessUrl;
	private String timestamp;

	public abstract String getReqXml();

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
	public String getAccessUrl() {
		return accessUrl;
	}
	public void setAccessUrl(String accessUrl) {
		this.accessUrl = accessUrl;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

}
