/*
 * Holds the order-status fields of a response as plain strings, adding three properties to the
 * inherited Resp fields. Each getter returns exactly what its setter stored, with no parsing and
 * no defaults beyond null.
 */
package com.zentalix.zb.http.vo;

public class OrderstatusResp extends Resp {

	private String orderstatus;
	private String cxy_orderstatus;
	private String resubmit;
	
	public String getOrderstatus() {
		return orderstatus;
	}
	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}
	public String getCxy_orderstatus() {
		return cxy_orderstatus;
	}
	public void setCxy_orderstatus(String cxy_orderstatus) {
		this.cxy_orderstatus = cxy_orderstatus;
	}
	public String getResubmit() {
		return resubmit;
	}
	public void setResubmit(String resubmit) {
		this.resubmit = resubmit;
	}
	
}
