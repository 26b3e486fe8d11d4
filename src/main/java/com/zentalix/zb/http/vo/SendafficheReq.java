/*
 * Builds the sendaffiche request XML. Callers set the title, content, last_validate_time and SMS
 * flags, and fill chooseItem with maps whose id entry names a school group. getReqXml first turns
 * that list into a schoolgroupids block, then places the block between the single schoolgroupid
 * element and the title.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendafficheReq extends Req {
	private int schoolgroupid;
	private String last_validate_time;
	private int needsms;
	private String title;
	private String content;
	/**
	 * The list starts empty, so entries can be added through getChooseItem without calling
	 * setChooseItem first.
	 */
	private List<HashMap<String,Object>> chooseItem = new ArrayList<HashMap<String,Object>>();
	/**
	 * Both flags are copied onto every schoolgroup entry as t_smsflag and s_smsflag, so all chosen
	 * groups share the same values.
	 */
	private int sendToTeacher = 0;
	private int sendToParent  =0;
	
	@Override
	public String getReqXml(){
		StringBuilder sb = new StringBuilder();
		sb.append("\n<schoolgroupids>");
		// Each map adds one self-closing schoolgroup element. For ids 5 and 7, with sendToTeacher
		// 1 and sendToParent 0, the block holds id='5' t_smsflag='1' s_smsflag='0', then the same
		// for 7. An empty list still writes the open and close schoolgroupids tags.
		for(int i=0; i < chooseItem.size();i++){
			HashMap<String,Object> map = chooseItem.get(i);
			// map.get("id") is concatenated as an Object, so a map without an id key writes
			// id='null'.
			sb.append("\n\t<schoolgroup id=\'" + map.get("id")  + "\' t_smsflag='"+sendToTeacher +"' s_smsflag='" + sendToParent +"'/>" );
		}
		sb.append("\n</schoolgroupids>");
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
									"<request func=\"sendaffiche\" timestamp=\"" + DateUtil.getTimestamp() + "\" auth=\"" + Base64Util.getBASE64(getUsername() + ":" + getPassword()) + "\">" +
									"\n\t<schoolgroupid>"+(schoolgroupid < 0 ? "" : schoolgroupid)+"</schoolgroupid>" +
									sb.toString() +
									"\n\t<title>"+StringUtil.escapeXml(title)+"</title>" +
									"\n\t<content>"+StringUtil.escapeXml(content)+"</content>" +
									"\n\t<last_validate_time>"+last_validate_time+"</last_validate_time>" +
									"\n\t<needsms>"+needsms+"</needsms>" +
									"\n</request>";
		return commandXml;
	}
	public int getSchoolgroupid() {
		return schoolgroupid;
	}
	public void setSchoolgroupid(int schoolgroupid) {
		this.schoolgroupid = schoolgroupid;
	}
	public String getLast_validate_time() {
		return last_validate_time;
	}
	public void setLast_validate_time(String last_validate_time) {
		this.last_validate_time = last_validate_time;
	}
	public int getNeedsms() {
		return needsms;
	}
	public void setNeedsms(int needsms) {
		this.needsms = needsms;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	public List<HashMap<String, Object>> getChooseItem() {
		return chooseItem;
	}
	public void setChooseItem(List<HashMap<String, Object>> chooseItem) {
		this.chooseItem = chooseItem;
	}
	public int getSendToTeacher() {
		return sendToTeacher;
	}
	public void setSendToTeacher(int sendToTeacher) {
		this.sendToTeacher = sendToTeacher;
	}
	public int getSendToParent() {
		return sendToParent;
	}
	public void setSendToParent(int sendToParent) {
		this.sendToParent = sendToParent;
	}
	
}
