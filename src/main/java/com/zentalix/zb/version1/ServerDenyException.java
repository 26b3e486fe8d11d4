/*
 * Carries a non-200 status code from a response's first line up to the caller.
 */
package com.zentalix.zb.version1;

/**
 * com.zentalix.zb.version1.ServerDenyException
 * 
 */
public class ServerDenyException extends Exception {
	int errorCode;

	public ServerDenyException(int ec) {
		errorCode = ec;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
