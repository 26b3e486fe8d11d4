/*
 * Callback base class: subclasses must handle success, and may override the no-op handlers for
 * non-200 XML or HTTP statuses.
 */
package com.zentalix.zb.http.services;

import java.util.Vector;

public abstract class ServicesCallBack {
	@SuppressWarnings("unchecked")
	public abstract void successCallback(Vector datas,int xmlStatus);
	public void shandleXmlNot200(int xmlStatus){};
	@SuppressWarnings("unchecked")
	public void shandleXmlNot200(int xmlStatus,Vector datas){};
	public void shandleHttpNot200(int httpStatus){};
	
}
