/*
 * Declares close, show and paly callbacks for a map popup's owner.
 */
package com.zentalix.zb.hnwosee.subview;

public interface MapPopCallBack {
	void close();
	void show();
	void paly();
}
