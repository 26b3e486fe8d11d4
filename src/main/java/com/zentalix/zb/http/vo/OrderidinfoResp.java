/*
 * Value holder for an order id response: an order sequence number plus the order number on each
 * side, all kept as Strings with plain getters and setters.
 */
package com.zentalix.zb.http.vo;

public class OrderidinfoResp extends Resp{
	//	<orderseqid>订单序列号</orderseqid>
	private String orderseqid;
	//	<cxy_orderid>查询厅订单号</cxy_orderid>
	private String cxy_orderid;
	
//	<nvm_orderid>本方订单号</nvm_orderid>
	private String nvm_orderid;

	public String getOrderseqid() {
		return orderseqid;
	}

	public void setOrderseqid(String orderseqid) {
		this.orderseqid = orderseqid;
	}

	public String getCxy_orderid() {
		return cxy_orderid;
	}

	public void setCxy_orderid(String cxy_orderid) {
		this.cxy_orderid = cxy_orderid;
	}

	public String getNvm_orderid() {
		return nvm_orderid;
	}

	public void setNvm_orderid(String nvm_orderid) {
		this.nvm_orderid = nvm_orderid;
	}

}
