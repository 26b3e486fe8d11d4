/*
 * Builds the XML body of a woseesendsms request. setNumber turns each recipient map into an
 * escaped mobile element kept in a buffer, and getReqXml wraps that buffer, the escaped content
 * and a Base64 username:password auth attribute in one request element. setNumber has to run
 * before getReqXml for any recipient to appear.
 */
package com.zentalix.zb.http.vo;

import android.util.Log;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

import java.util.Map;
import java.util.Vector;

public class WoseeSendSmsReq extends Req {
	/**
	 * Recipient elements built so far; nothing here clears it, so a second setNumber call adds to
	 * the entries from the first.
	 */
	private StringBuilder mobile=new StringBuilder();
	private String content;
	private Vector<Map<String, Object>> number=new Vector<Map<String,Object>>();
	
	
	@Override
	public String getReqXml() {
		mobile.append("");
		
		Log.i("data","this.getUsername():"+this.getUsername());
		String reqXml="<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
				"<request func=\"woseesendsms\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(this.getUsername()+":"+this.getPassword())+"\">\n"
				+ "<mobiles>"+mobile.toString()+"\n</mobiles>\n"
				+ "	<content>"+StringUtil.escapeXml(content)+"</content>\n"
				+ "</request>";
		
		return reqXml;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Vector<Map<String, Object>> getNumber() {
		return number;
	}
	public void setNumber(Vector<Map<String, Object>> number) {
		this.number = number;
		// each entry carries the number under "itemTitle2" and the user name under "itemTitle1"
		for(int i=0;i<number.size();i++){
			// An entry with itemTitle2 "123" and itemTitle1 "u1" adds a line holding <mobile
			// number="123" username="u1" />.
			mobile.append("\n\t<mobile number=\""+StringUtil.escapeXml(number.get(i).get("itemTitle2"))+"\" username=\""+StringUtil.escapeXml(number.get(i).get("itemTitle1"))+"\" />");
		}
	}

	

}
