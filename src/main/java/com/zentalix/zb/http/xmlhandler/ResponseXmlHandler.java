/*
 * Base SAX handler shared by the response parsers. Subclasses fill the protected fields while
 * parsing, and callers read them through the getters once the parse is done. datas holds the
 * parsed objects and currentData the object being filled from element text. The other fields hold
 * the command, status, paging counts, car attribute lengths and search results. The class adds no
 * parsing callbacks of its own to DefaultHandler.
 */
package com.zentalix.zb.http.xmlhandler;

import com.zentalix.zb.http.vo.Resp;

import java.util.Vector;

import org.xml.sax.helpers.DefaultHandler;

public abstract class ResponseXmlHandler extends DefaultHandler {
	//返回的数据，如devicelist的统计和搜索ok的状态
	protected int xmlRespStatus;	
	//返回的命令
	protected String respCmd;
	
	/**
	 * Paging values read from the response element; ints start at 0 and stay 0 when a subclass
	 * does not set them.
	 */
	protected int pageno;
	protected int totalpage;
	protected int totalcount;
	//车辆属性长度
	protected String carOwnerLen;
	protected String carEngineLen;
	protected String carCodeLen;
	
	/**
	 * Error code, last-search time and messages from a search result element, kept apart from the
	 * overall response status.
	 */
	protected int searchstatus;
	protected Vector<String> message =new Vector<String>();
	protected String searchmessage;
	public Vector getDatas() {
		return datas;
	}
	
	
	public String getCarOwnerLen() {
		return carOwnerLen;
	}


	public void setCarOwnerLen(String carOwnerLen) {
		this.carOwnerLen = carOwnerLen;
	}


	/**
	 * Replaces the list object rather than copying into it, so the caller's Vector becomes the one
	 * that later parsing adds to.
	 */
	public void setDatas(Vector datas) {
		this.datas = datas;
	}
	public Resp getCurrentData() {
		return currentData;
	}
	public String getCarEngineLen() {
		return carEngineLen;
	}


	public void setCarEngineLen(String carEngineLen) {
		this.carEngineLen = carEngineLen;
	}


	public String getCarCodeLen() {
		return carCodeLen;
	}


	public void setCarCodeLen(String carCodeLen) {
		this.carCodeLen = carCodeLen;
	}


	public void setCurrentData(Resp currentData) {
		this.currentData = currentData;
	}
	//返回的Vo数据集合
	protected Vector datas = new Vector();
	//返回的当前Vo数据
	protected Resp currentData ;
	
	public int getXmlRespStatus() {
		return xmlRespStatus;
	}
	public void setXmlRespStatus(int xmlRespStatus) {
		this.xmlRespStatus = xmlRespStatus;
	}
	public String getRespCmd() {
		return respCmd;
	}
	public void setRespCmd(String respCmd) {
		this.respCmd = respCmd;
	}
	public int getPageno() {
		return pageno;
	}
	public void setPageno(int pageno) {
		this.pageno = pageno;
	}
	public int getTotalpage() {
		return totalpage;
	}
	public void setTotalpage(int totalpage) {
		this.totalpage = totalpage;
	}
	public int getTotalcount() {
		return totalcount;
	}
	public void setTotalcount(int totalcount) {
		this.totalcount = totalcount;
	}
	public String getSearchmessage() {
		return searchmessage;
	}
	public void setSearchmessage(String searchmessage) {
		this.searchmessage = searchmessage;
	}
	public int getSearchstatus() {
		return searchstatus;
	}
	public void setSearchstatus(int searchstatus) {
		this.searchstatus = searchstatus;
	}

	public Vector<String> getMessage() {
		return message;
	}


	/**
	 * Appends instead of replacing, so two calls leave two entries in message.
	 */
	public void setMessage(String message) {
		this.message.add(message);
	}
	
}
