package com.zentalix.zb.ice.api;

/**
 * ICE 回调接口
 *
 */
public interface IceMessageCallbackI {

	/**
	 * 返回信息
	 * @param resp
	 */
	public void callback(IceResp resp);
}
