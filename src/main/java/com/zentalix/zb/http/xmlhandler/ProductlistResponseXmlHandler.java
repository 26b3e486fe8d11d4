/*
 * Builds one ProductlistResp per product element from that element's attributes, after taking the
 * command and status from the response element. The start and end of the document and each start
 * tag are logged. startDocument does not reset datas, so repeated parses with one handler append
 * to the same list.
 */
package com.zentalix.zb.http.xmlhandler;

import com.zentalix.zb.http.vo.ProductlistResp;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.util.RespVoUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ProductlistResponseXmlHandler extends ResponseXmlHandler {

	@Override
	public void startDocument() throws SAXException {
		LogUtil.info(this.getClass(), "开始解析文档....");
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		LogUtil.info(this.getClass(), "startElement localName:"+localName+"---");
		LogUtil.info(this.getClass(), "localName.equalsIgnoreCase(product)"+localName.equalsIgnoreCase("product"));
		if(localName.equalsIgnoreCase("response")){
			//如果获取response标签的值  ,获取CMD字段的值，设置为类的成员变量
			String cmd = attributes.getValue("func");
			String status = attributes.getValue("status");
			// A missing or non-numeric status throws NumberFormatException here and ends the
			// parse.
			int xmlstatus = Integer.parseInt(status);
			this.respCmd = cmd;
			this.xmlRespStatus = xmlstatus;
		}else if(localName.equalsIgnoreCase("product")){
			ProductlistResp vo = (ProductlistResp) RespVoUtil.attributes2resp(ProductlistResp.class, attributes);
			datas.add(vo);
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
	}

	@Override
	public void endDocument() throws SAXException {
		// The count logged is the size of datas at the end, which includes entries kept from any
		// earlier parse with this handler.
		LogUtil.info(this.getClass(), "结束文档:"+datas.size());
	}


}
