/*
 * Callback through which commands hand back a Response once the HTTP client has filled it.
 */
package com.zentalix.zb.http.api;

public interface MessageCallbackI {

	
	public void callback(Response response);
	
	
}
