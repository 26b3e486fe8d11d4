/*
 * Builds the configmygroup request XML, which names a group and lists the ipcamid values that
 * belong to it. The request element is stamped with DateUtil's timestamp and signed with the
 * inherited username and password passed through Base64Util.getBASE64.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConfigmygroupReq extends Req{
	private String groupname;
	/**
	 * Starts as an empty list so getReqXml can iterate it at once. getIpcamids returns this same
	 * list, so callers may add ids to it in place. setIpcamids must not be given null, because
	 * getReqXml iterates whatever list it holds.
	 */
	private List<String> ipcamids = new ArrayList<String>();

	@Override
	public String getReqXml() {
		StringBuffer ipcamidsStr = new StringBuffer("");
		// Each id becomes its own ipcamid element, in list order; an empty list leaves the
		// ipcamids element with no children.
		for(Iterator<String> iterator = ipcamids.iterator();
				iterator.hasNext();){
			String ipcamid = iterator.next(); 
			ipcamidsStr.append("\n\t\t<ipcamid>"+ipcamid+"</ipcamid>");
		}
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<request func=\"configmygroup\" timestamp=\""+DateUtil.getTimestamp()+"\" auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">"
				+ "\n\t<groupname>"+groupname+"</groupname>"
				+ "\n\t<ipcamids>"+ipcamidsStr
				+ "\n\t</ipcamids>"
				+ "\n</request>";
		return commandXml;
	}

	public List<String> getIpcamids() {
		return ipcamids;
	}

	public void setIpcamids(List<String> ipcamids) {
		this.ipcamids = ipcamids;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}
}
