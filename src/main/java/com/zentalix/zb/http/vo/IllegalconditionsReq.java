/*
 * Builds the searchconditions request, which takes no parameters: only the XML header and a
 * request element with a timestamp and the Base64-encoded username:password auth attribute.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

/*
 *   <?xml version="1.0" encoding="utf-8"?>  
      <request func="searchconditions" timestamp="" auth="">   
      </request> 
      返回查询条件
 */
public class IllegalconditionsReq extends Req{

	@Override
	public String getReqXml() {
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"searchconditions\" timestamp=\""+DateUtil.getTimestamp()+ "\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">\n"
			    +"</request>";
		return commandXml;
	}

	

}
