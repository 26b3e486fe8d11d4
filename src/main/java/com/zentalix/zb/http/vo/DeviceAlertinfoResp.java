/*
 * Device alert reply that adds nothing to Resp's info string.
 */
package com.zentalix.zb.http.vo;

public class DeviceAlertinfoResp extends Resp {
}
