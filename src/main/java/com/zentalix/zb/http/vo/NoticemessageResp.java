/*
 * Notice reply whose message list starts empty instead of null.
 */
package com.zentalix.zb.http.vo;

import java.util.ArrayList;
import java.util.List;

public class NoticemessageResp extends Resp {
	private List<String> messages = new ArrayList<String>();
	public List<String> getMessages() {
		return messages;
	}
}
