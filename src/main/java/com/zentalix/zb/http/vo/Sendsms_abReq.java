/*
 * Builds the XML body of a sendsms_ab alarm SMS request from a list of recipient contacts, a
 * message body and a source type. getReqXml reads the fields set through the setters. It escapes
 * each recipient's number and name, and the content, with StringUtil.escapeXml, then wraps them in
 * a request element. That element carries DateUtil's timestamp and an auth attribute built from
 * the inherited username and password. The XML is assembled fresh on every call, so setters must
 * run before getReqXml.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* @Description: 报警短信发送
*/
public class Sendsms_abReq extends Req{
	/**
	 * Starts as an empty list, so a request with no recipients added still produces an empty
	 * mobiles element.
	 */
	private List<UserlinkInfoResp> mobiles = new ArrayList<UserlinkInfoResp>();//手机号码
	private String content;//短信内容
	private String source_type;//详见SourceType的定义 SourceType.BOP 家长报警给专务(单通道),SourceType.SPUEREYE 校讯通自营平台报警给相关人员(多通道),SourceType.SAFEPLUS 特殊业务
	
	@Override
	public String getReqXml() {
		StringBuffer mobilesStr = new StringBuffer("");
		// Each contact becomes one mobile element: the number comes from getMobiles and the name
		// from getUsername. Those getters turn null into "", so a contact with neither set gives
		// number="" username="".
		for (Iterator<UserlinkInfoResp> iterator = mobiles.iterator(); iterator.hasNext();) {
			UserlinkInfoResp resp = iterator.next();
			mobilesStr.append("\n\t\t<mobile number=\""+StringUtil.escapeXml(resp.getMobiles())+"\" username=\""+StringUtil.escapeXml(resp.getUsername())+"\"></mobile>");
		}
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+"\n<request func=\"sendsms_ab\" "
				+ "timestamp=\""+DateUtil.getTimestamp()+"\" "
				+ "auth=\""+Base64Util.getBASE64(getUsername()+":"+getPassword())+"\">" 
				+"\n	<source_type>"+source_type+"</source_type>"
				+"\n	<mobiles>"+mobilesStr+"\n	</mobiles>" 
				+"\n	<content>"+StringUtil.escapeXml(content)+"</content>" 
				+"\n</request>";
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



	public String getSource_type() {
		return source_type;
	}



	public void setSource_type(String source_type) {
		this.source_type = source_type;
	}



	/**
	 * @ClassName:  SourceType   
	 * @Description: 报警短信类型定义
	 *
	 */
	public interface SourceType{
		/** BOP 家长报警门禁给专务(单通道短信) */
		public final String BOP = "BOP";
		/** SAFEPLUS 特殊业务:安全门禁(多用户多终端异地协同报警) */
		public final String SAFEPLUS = "SAFEPLUS";
		/** SPUEREYE 校讯通自营平台报警给相关人员 */
		public final String SPUEREYE = "SPUEREYE";
		/** 交通报警类型 */
		public final String TRAFFIC = "TRAFFIC";
	};
}
