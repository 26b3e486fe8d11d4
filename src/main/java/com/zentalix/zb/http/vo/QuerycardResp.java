/*
 * Reply exposing one card_time string through a getter.
 */
package com.zentalix.zb.http.vo;

public class QuerycardResp extends Resp {
	private String card_time;
	public String getCard_time() {
		return card_time;
	}
}
