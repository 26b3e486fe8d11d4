/*
 * Builds the cardcontent request XML for a single seqid, placed inside the standard request
 * element with a timestamp and Base64 auth.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class QueryCardcontentReq extends Req {
	private int seqid;
	
	public int getSeqid() {
		return seqid;
	}

	public void setSeqid(int seqid) {
		this.seqid = seqid;
	}

	@Override
	public String getReqXml(){
		// seqid is a primitive int, so a request built without setSeqid asks for seqid 0.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
									"<request func=\"cardcontent\" timestamp=\"" + DateUtil.getTimestamp() + "\" auth=\"" + Base64Util.getBASE64(getUsername() + ":" + getPassword()) + "\">\n" +
							 				"<seqid>" + seqid + "</seqid>\n" +
							 		"</request>";
		return commandXml;
	}
	
   

}
