/*
 * Contract for an HTTP client that fills a given Response from a Request.
 */
package com.zentalix.zb.http.api;

public interface HttpClientI {

	
	void doAction(Request request , Response response);
	boolean sendRequest(Request request );
	
}
