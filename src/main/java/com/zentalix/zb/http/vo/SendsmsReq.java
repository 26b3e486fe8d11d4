/*
 * Builds the sendsms request XML from a list of recipients and one message. Each UserlinkInfoResp
 * in mobiles becomes a mobile element whose number and username attributes come from its
 * getMobiles() and getUsername(), both passed through StringUtil.escapeXml. The collected elements
 * go inside mobiles, ahead of the escaped content.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SendsmsReq extends Req {
	private List<UserlinkInfoResp> mobiles = new ArrayList<UserlinkInfoResp>();
	private String content;
	
	@Override
	public String getReqXml(){
		StringBuffer mobilesStr = new StringBuffer("");
		// If the list is empty, mobilesStr stays empty, and the request still has a mobiles
		// element, just with no children.
		for (Iterator<UserlinkInfoResp> iterator = mobiles.iterator(); iterator
				.hasNext();) {
			UserlinkInfoResp userlinkInfoResp = iterator.next();
			mobilesStr.append("\n\t\t<mobile number=\"" + StringUtil.escapeXml(userlinkInfoResp.getMobiles()) + "\" username=\"" + StringUtil.escapeXml(userlinkInfoResp.getUsername()) + "\"></mobile>");
		}
			// The recipients appear in the order the list holds them.
			String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
									"<request func=\"sendsms\" timestamp=\"" + DateUtil.getTimestamp() + "\" auth=\"" + Base64Util.getBASE64(getUsername() + ":" + getPassword()) + "\">\n" +
									"\t<mobiles>" + mobilesStr + 
									"\n\t</mobiles>" +
									"\n\t<content>"+StringUtil.escapeXml(content)+"</content>" +
									"\n</request>";
		return commandXml;
	}

	public List<UserlinkInfoResp> getMobiles() {
		return mobiles;
	}

	public void setMobiles(List<UserlinkInfoResp> mobiles) {
		this.mobiles = mobiles;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
