/*
 * Value holder for the result of submitting a violation order: an error message, a status string,
 * two order identifiers and the URL for submitting the violation fee. toString prints all five
 * fields under the label Bt_illegalinfoResp.
 */
package com.zentalix.zb.http.vo;

public class IllegalorderResp extends Resp {
	private String errMessage;
	private String statue;
	private String cxy_orderId;
	private String netviom_orderId;
	//提交违章费url
	private String submitwzfurl;
	
	public String getErrMessage() {
		return errMessage;
	}
	public void setErrMessage(String errMessage) {
		this.errMessage = errMessage;
	}
	public String getStatue() {
		return statue;
	}
	public void setStatue(String statue) {
		this.statue = statue;
	}
	public String getCxy_orderId() {
		return cxy_orderId;
	}
	public void setCxy_orderId(String cxy_orderId) {
		this.cxy_orderId = cxy_orderId;
	}
	public String getNetviom_orderId() {
		return netviom_orderId;
	}
	public void setNetviom_orderId(String netviom_orderId) {
		this.netviom_orderId = netviom_orderId;
	}
	public String  getSubmitwzfurl(){
		return submitwzfurl;
	}
	
	public void  setSubmitwzfurl(String submitwzfurl){
		this.submitwzfurl=submitwzfurl;
	}
	@Override
	public String toString() {
		// The URL is printed with the label submitwzfurlt, so log searches need that spelling.
		return "Bt_illegalinfoResp [errMessage=" + errMessage + ", statue="
				+ statue + ", cxy_orderId=" + cxy_orderId
				+ ", netviom_orderId=" + netviom_orderId + ", submitwzfurlt="+submitwzfurl+"]";
	}

	
}
