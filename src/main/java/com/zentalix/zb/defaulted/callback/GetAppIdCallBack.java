/*
 * Abstract hook a caller subclasses to receive a GetbaseinfoResp result together with an int
 * status code.
 */
package com.zentalix.zb.defaulted.callback;

import com.zentalix.zb.http.vo.GetbaseinfoResp;

public abstract class GetAppIdCallBack  {

	public abstract void callback(GetbaseinfoResp result, int status);
}
