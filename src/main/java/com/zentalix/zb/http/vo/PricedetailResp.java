/*
 * Holds the price breakdown of a response: six amounts kept as strings exactly as they were set,
 * plus two poundage values kept as floats. Only the setters fill the object, and no field is
 * derived from another, so totals are never recomputed or checked against their parts.
 */
package com.zentalix.zb.http.vo;

public class PricedetailResp extends Resp {

	/**
	 * These amounts stay strings, so callers must parse them before doing arithmetic; null means
	 * the value was never set.
	 */
	private String cxy_ordertotal;
	private String cxy_preordertotal;
	private String all_price;
	private String order_price;
	private String latefine;
	private String fine;
	
	/**
	 * The float fields default to 0.0, so a poundage that was never set cannot be told apart from
	 * a zero one.
	 */
	private float poundage;
	private float netviom_poundage;
	
	
	public String getCxy_ordertotal() {
		return cxy_ordertotal;
	}
	public void setCxy_ordertotal(String cxy_ordertotal) {
		this.cxy_ordertotal = cxy_ordertotal;
	}
	
	public String getCxy_preordertotal() {
		return cxy_preordertotal;
	}
	public void setCxy_preordertotal(String cxy_preordertotal) {
		this.cxy_preordertotal = cxy_preordertotal;
	}
	
	public String getOrder_price() {
		return order_price;
	}
	public void setOrder_price(String order_price) {
		this.order_price = order_price;
	}
	
	public String getAll_price() {
		return all_price;
	}
	public void setAll_price(String all_price) {
		this.all_price = all_price;
	}
	
	public String getLatefine() {
		return latefine;
	}
	public void setLatefine(String latefine) {
		this.latefine = latefine;
	}
	
	public String getFine() {
		return fine;
	}
	public void setFine(String fine) {
		this.fine = fine;
	}
	
	public float getPoundage() {
		return poundage;
	}
	public void setPoundage(float poundage) {
		this.poundage = poundage;
	}
	
	public float getNetviom_poundage() {
		return netviom_poundage;
	}
	public void setNetviom_poundage(float netviom_poundage) {
		this.netviom_poundage = netviom_poundage;
	}
	
	
}
