/*
 * Parses a login response into the single LoginResp held in vo. startDocument creates vo, and
 * endDocument adds it to datas, so each parse yields one entry. startElement records the element
 * name and starts a new text buffer. characters appends text and at once passes the whole buffer
 * to the setter for usertype, sessionid or token. endElement blanks the name so that text after a
 * closing tag reaches no field.
 */
package com.zentalix.zb.http.xmlhandler;

import com.zentalix.zb.http.vo.LoginResp;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LoginResponseXmlHandler extends ResponseXmlHandler{
	private LoginResp vo;
	/**
	 * Name of the element whose text is being read; empty between an end tag and the next start
	 * tag.
	 */
	private String localName;
    private StringBuilder builder;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// the text gathered since the element opened is assigned to it, until the element ends
		builder.append(ch, start, length);
		// SAX may deliver one element's text in several chunks, so the setter runs again with the
		// longer text each time and the last call holds the full value.
		String value = builder.toString();
		if(localName.equals("usertype")){
			try{
				// A non-numeric usertype is skipped and leaves the earlier value in place.
				vo.setUsertype(Integer.parseInt(value));
			}catch (Exception e) {
			}
		}else if(localName.equals("sessionid")){
			vo.setSessionid(value);
		}else if(localName.equals("token")){
			vo.setToken(value);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		datas = new Vector();
		vo = new LoginResp();
	}
	

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if(localName.equalsIgnoreCase("response")){
			//如果获取response标签的值  ,获取CMD字段的值，设置为类的成员变量
			String cmd = attributes.getValue("func");
			String status = attributes.getValue("status");
			int xmlstatus = Integer.parseInt(status);
			this.respCmd = cmd;
			this.xmlRespStatus = xmlstatus;
			
			LoginResp vo = new LoginResp(); 
			this.setCurrentData(vo);
		}
		
		this.localName = localName;
		builder = new StringBuilder();
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		// Without this, the text after "<token>ab</token>\n" would extend the buffer to "ab\n" and
		// overwrite the token.
		this.localName = "";
	}

	@Override
	public void endDocument() throws SAXException {
		datas.add(vo);
	}


}
