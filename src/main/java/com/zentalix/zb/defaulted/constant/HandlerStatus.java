/*
 * Single-constant enum holding the success code 200, the same number as CommomStatus.SUCCESS.
 */
package com.zentalix.zb.defaulted.constant;

public enum HandlerStatus {
	success(200);

	private int value;

	private HandlerStatus(int _value) {
		value = _value;
	}

	public int getValue() {
		return value;
	}

}
