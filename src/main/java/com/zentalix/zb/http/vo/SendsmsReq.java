package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SendsmsReq extends Req {
	private List<UserlinkInfoResp> mobiles = new ArrayList<UserlinkInfoResp>();
	private String content;
	
	@Override
	public String getReqXml(){
		StringBuffer mobilesStr = new StringBuffer("");
		for (Iterator<UserlinkInfoResp> iterator = mobiles.iterator(); iterator
				.hasNext();) {
			UserlinkInfoResp userlinkInfoResp = iterator.next();
			mobilesStr.append("\n\t\t<mobile number=\"" + escapeXml(userlinkInfoResp.getMobiles()) + "\" username=\"" + escapeXml(userlinkInfoResp.getUsername()) + "\"></mobile>");
		}
			String devicelist = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
									"<request func=\"sendsms\" timestamp=\"" + DateUtil.getTimestamp() + "\" auth=\"" + Base64Util.getBASE64(getUsername() + ":" + getPassword()) + "\">\n" +
									"\t<mobiles>" + mobilesStr + 
									"\n\t</mobiles>" +
									"\n\t<content>"+escapeXml(content)+"</content>" +
									"\n</request>";
		return devicelist;
	}

	private static String escapeXml(Object value) {
		String s = String.valueOf(value);
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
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
