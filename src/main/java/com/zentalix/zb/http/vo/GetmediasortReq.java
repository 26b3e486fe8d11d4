/*
 * Builds the getmediasort request XML from an optional sort id and type. Both are boxed Integers
 * so that "not set" can be told apart from 0 and sent as an empty element.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class GetmediasortReq extends Req{
	private Integer sortid;
	private Integer type;

	@Override
	public String getReqXml() {
		String commandXml = 
				"<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" 
				+ "<request func=\"getmediasort\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">" 
				+ "\n\t<sortid>"+((sortid==null)?"":sortid)+"</sortid>"
				+ "\n\t<type>"+((type==null)?"":type)+"</type>"
				+ "\n</request>";
		
		return commandXml;
	}

	public Integer getSortid() {
		return sortid;
	}

	public void setSortid(Integer sortid) {
		this.sortid = sortid;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

}
