/*
 * Builds a new Apache HTTP client per call with the given timeout, in milliseconds, applied to
 * both connecting and waiting for data; clients share no settings.
 */
package com.zentalix.zb.defaulted.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@SuppressWarnings("deprecation")
public class CustomerHttpClient {

	public static DefaultHttpClient getHttpClient(int timeout) {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		return new DefaultHttpClient(params);
	}

}
