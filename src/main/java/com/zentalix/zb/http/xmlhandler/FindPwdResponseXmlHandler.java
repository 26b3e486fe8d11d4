/*
 * A SAX handler that turns a response document into one FindPwdResp. The response element's func
 * and status attributes are kept on the handler and start a new value object. Text gathered in
 * builder between tags becomes its password, and closing response adds the object to datas.
 * startDocument must run first, since it creates builder and datas.
 */
package com.zentalix.zb.http.xmlhandler;

import com.zentalix.zb.http.vo.FindPwdResp;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FindPwdResponseXmlHandler extends ResponseXmlHandler {

	private StringBuilder builder;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		builder.append(ch, start, length);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		datas = new Vector();
		builder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if(localName.equalsIgnoreCase("response")){
			//如果获取response标签的值  ,获取CMD字段的值，设置为类的成员变量
			String cmd = attributes.getValue("func");
			String status = attributes.getValue("status");
			// A missing or non-numeric status makes parseInt throw NumberFormatException, which
			// ends the parse.
			int xmlstatus = Integer.parseInt(status);
			this.respCmd = cmd;
			this.xmlRespStatus = xmlstatus;

			FindPwdResp vo = new FindPwdResp();
			this.setCurrentData(vo);
		}
		// Clearing on each start tag keeps only the text after the latest opening tag, so password
		// gets just its own content.
		builder.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		FindPwdResp vo = (FindPwdResp) this.getCurrentData();
		if(vo != null){
			if(localName.equalsIgnoreCase("password")){
				vo.setPassword(builder.toString());
			}else if(localName.equalsIgnoreCase("response")){
				this.datas.add(vo);
			}
			builder.setLength(0);
		}
	}

}
