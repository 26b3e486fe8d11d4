/*
 * Builds a cancel_violate_regulation_order request that names the order by its nvm_orderId and
 * cxy_orderId. Both ids are escaped and sit under an auth attribute made from the inherited
 * username and password.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

/**
 * 取消违章代扣分订单
 */
public class CancelorderReq extends Req {
	
	private String nvm_orderId;	//	商户自己订单號
	private String cxy_orderId;	//第三方订单號 
	
	
	


	public String getNvm_orderId() {
		return nvm_orderId;
	}
	public void setNvm_orderId(String nvm_orderId) {
		this.nvm_orderId = nvm_orderId;
	}
	public String getCxy_orderId() {
		return cxy_orderId;
	}
	public void setCxy_orderId(String cxy_orderId) {
		this.cxy_orderId = cxy_orderId;
	}
	
	@Override
	public String getReqXml() {
		// cxy_orderId is written before nvm_orderId, the reverse of the field order, so changes to
		// the element order must be made here rather than in the field declarations.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
							"<request func=\"cancel_violate_regulation_order\" timestamp=\""+DateUtil.getTimestamp()+"\" " +
								"auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"+
								"	<cxy_orderId>"+StringUtil.escapeXml(cxy_orderId)+"</cxy_orderId>\n"+
								"	<nvm_orderId>"+StringUtil.escapeXml(nvm_orderId)+"</nvm_orderId>\n"+
							"</request>";
		
		return commandXml;
	}
	
	
}
