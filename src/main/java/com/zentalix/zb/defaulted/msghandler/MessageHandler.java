/*
 * Copies every result of an HTTP Response's XML handler into its own fields, then posts an empty
 * Message to itself. A subclass's handleMessage can then read the results through the getters on
 * the Handler's Looper thread. Each callback overwrites the previous values, except message, which
 * is kept when the new list is empty. All fields are written before the message is posted, so the
 * handler sees one complete response.
 */
package com.zentalix.zb.defaulted.msghandler;

import android.os.Handler;
import android.os.Message;

import com.zentalix.zb.http.api.MessageCallbackI;
import com.zentalix.zb.http.api.Request;
import com.zentalix.zb.http.api.Response;
import com.zentalix.zb.http.vo.Resp;
import com.zentalix.zb.util.LogUtil;

import java.io.InputStream;
import java.util.Vector;

/**
 * 异步回调接口 callback()会在当前线程上同步执行所以放到handler中异步执行
 */
public class MessageHandler extends Handler implements MessageCallbackI{
	protected String respCmd;
	protected String carEngineLen;
	protected String carOwnerLen;
	protected String carCodeLen;
	/**
	 * Starts as an empty Vector, but callback() or setDatas() can replace it with null; getDatas()
	 * then recreates an empty one.
	 */
	private Vector<Resp> datas=new Vector<Resp>();
	private Response response;
	protected int httpRespStatus;
	protected int xmlRespStatus;
	protected String searchmessage;//计数查询结果返回消息
	protected int searchstatus;//计数查询结果返回状态
	/**
	 * Stays null until a callback brings a non-empty list or getMessage() is first called.
	 */
	private Vector<String> message; //计数结果信息
	/**
	 * Written only through setIn(); callback() never changes it.
	 */
	private InputStream in;	//抓拍图片	
	
	
	public InputStream getIn() {
		return in;
	}

	public void setIn(InputStream in) {
		this.in = in;
	}

	public int getXmlRespStatus() {
		return xmlRespStatus;
	}	

	public String getCarOwnerLen() {
		return carOwnerLen;
	}

	public void setCarOwnerLen(String carOwnerLen) {
		this.carOwnerLen = carOwnerLen;
	}

	public void setXmlRespStatus(int xmlRespStatus) {
		this.xmlRespStatus = xmlRespStatus;
	}

	public String getCarEngineLen() {
		return carEngineLen;
	}

	public void setCarEngineLen(String carEngineLen) {
		this.carEngineLen = carEngineLen;
	}

	public String getRespCmd() {
		return respCmd;
	}
	
	public void setRespCmd(String respCmd) {
		this.respCmd = respCmd;
	}
	
	public Vector<Resp> getDatas() {
		// Lazily replaces a null list, so callers of getDatas() always get a Vector.
		if (datas == null) {
			datas = new Vector<Resp>();
		}
		return datas;
	}

	public String getCarCodeLen() {
		return carCodeLen;
	}

	public void setCarCodeLen(String carCodeLen) {
		this.carCodeLen = carCodeLen;
	}

	public void setDatas(Vector<Resp> datas) {
		this.datas = datas;
	}
	
	@Override
	public void callback(Response resp) {
		 this.response=resp;
		 datas=resp.getXmlHandler().getDatas();
		 respCmd=resp.getXmlHandler().getRespCmd();
		 carEngineLen=resp.getXmlHandler().getCarEngineLen();
		 carCodeLen=resp.getXmlHandler().getCarCodeLen();
		 carOwnerLen=resp.getXmlHandler().getCarOwnerLen();
		 
		 // The list is replaced only when non-empty, so an empty result leaves the previous
		 // callback's list in place.
		 if(resp.getXmlHandler().getMessage().size()>0){
			 message=resp.getXmlHandler().getMessage();
		 }
		  
		 searchmessage=resp.getXmlHandler().getSearchmessage();
		 searchstatus=resp.getXmlHandler().getSearchstatus();
		 setHttpRespStatus(resp.getHttpRespStatus());
		 setXmlRespStatus(resp.getXmlHandler().getXmlRespStatus());
		
		 // Posted only after all fields are assigned, so the handler never reads a partly updated
		 // state.
		 sendMessage(Message.obtain(this));
		 
		 // Logging runs after the message is posted; the catch keeps a failure here, such as a
		 // null datas, from escaping callback().
		 try{
			 LogUtil.info(getClass(),"cmd : "+ respCmd + " http:"+httpRespStatus+" xml "+xmlRespStatus+" datas: " +datas.size());
		 }catch (Exception e) {
		}
	}

	public int getHttpRespStatus() {
		return httpRespStatus;
	}

	public void setHttpRespStatus(int httpRespStatus) {
		this.httpRespStatus = httpRespStatus;
	}

	public Response getResponse() {
		return response;
	}

	/**
	 * Until the first callback, response is null and this throws NullPointerException.
	 */
	public Request getRequest(){
		return response.getRequest();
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
		if(message==null){
			message=new Vector<String>();
		}
		return message;
	}

	public void setMessage(Vector<String> message) {
		this.message = message;
	}

	
	
}
