/*
 * Builds the download_ab request XML, whose only child element is the source type. The request
 * element carries DateUtil's timestamp and an auth value from the inherited username and password.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class Download_abReq extends Req {

	/**
	 * Holds named source_type values. setSource_type accepts any string, so nothing here limits
	 * the field to these constants.
	 */
	public static interface SourceType{

		public static final String SAFEPLUS = "SAFEPLUS";
		public static final String BOP = "BOP";
		public static final String TRAFFIC = "TRAFFIC";
		public static final String SPUEREYE = "SPUEREYE";
	}

	private String source_type;

	@Override
	public String getReqXml() {
		// An unset source_type is written as the text null.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"download_ab\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">"
				+ "\n\t<source_type>"+source_type+"</source_type>"
				+ "\n</request>";
		return commandXml;
	}

	public String getSource_type() {
		return source_type;
	}

	public void setSource_type(String source_type) {
		this.source_type = source_type;
	}
}
