/*
 * Collects media server entries. The response element gives the command and status. Each
 * mediaserver element is mapped from its attributes into a MediaServerlistResp, stamped with its
 * position and added to datas, and closing response logs the list. startDocument does not reset
 * datas, so results go into the Vector inherited from ResponseXmlHandler.
 */
package com.zentalix.zb.http.xmlhandler;

import com.zentalix.zb.http.vo.MediaServerlistResp;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.util.RespVoUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MediaServerResponseXmlHandler extends ResponseXmlHandler {
	/**
	 * Position given to the next server, counting from 0, so three servers get 0, 1 and 2;
	 * startDocument does not reset it, so a reused handler carries on from the last count.
	 */
	int order=0;

	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if(localName.equalsIgnoreCase("response")){
			//如果获取response标签的值  ,获取CMD字段的值，设置为类的成员变量
			String cmd = attributes.getValue("func");
			String status = attributes.getValue("status");
			int xmlstatus = Integer.parseInt(status);
			this.respCmd = cmd;
			this.xmlRespStatus = xmlstatus;
		}else if(localName.equalsIgnoreCase("mediaserver")){
			MediaServerlistResp vo = (MediaServerlistResp) RespVoUtil.attributes2resp(MediaServerlistResp.class, attributes);
			// servers are numbered in the order they appear in the response
			vo.setOrderon(order++);
			datas.add(vo);
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		if(localName.equalsIgnoreCase("response")){
			// Logs the whole collected list once, at the close of the response element.
			LogUtil.info(this.getClass(), this.getDatas());
		}
		
	}

	@Override
	public void endDocument() throws SAXException {
	}


}
