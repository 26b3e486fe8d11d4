/*
 * Declares a single constant holding the endpoint URL for the phone-number service.
 */
package com.zentalix.zb.hnwosee.constant;

public interface HttpDatas {
	String GET_PHONE_NUMBER_URL = "http://203.0.113.10:8080/getphoneservice/doAction.do";
}
