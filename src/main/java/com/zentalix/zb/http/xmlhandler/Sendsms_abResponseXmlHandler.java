/*
 * Parses an SMS-send response. The response start tag stores func and status in the shared fields
 * and opens a fresh Sendsms_abResp as the current data. Text is gathered between tags, and the
 * success_count and fail_count end tags fill that object, which goes into datas once.
 * startDocument must run first, because it creates both datas and the builder.
 */
package com.zentalix.zb.http.xmlhandler;

import com.zentalix.zb.http.vo.Sendsms_abResp;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Sendsms_abResponseXmlHandler extends ResponseXmlHandler {

	/**
	 * Text of the element being read. SAX may split one text node over several characters calls,
	 * so the pieces are appended here. It is cleared at each start tag and after each end tag
	 * handled while a current object exists.
	 */
	private StringBuilder builder;
	
	@Override
	public void characters(char[] ch, int start, int length)throws SAXException {
		super.characters(ch, start, length);
		builder.append(ch, start, length); 
	}
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		datas = new Vector<Object>();
		builder = new StringBuilder();
	}
	@Override
	public void startElement(String uri, String localName, String name,Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		
		 if( localName.equalsIgnoreCase( "response" ) ){
			
			String cmd = attributes.getValue("func"); 
			String status = attributes.getValue("status");
			// A missing or non-numeric status makes parseInt throw, which ends the parse.
			int xmlstatus = Integer.parseInt(status);
			
			this.respCmd = cmd;
			this.xmlRespStatus = xmlstatus;
			
			Sendsms_abResp vo = new Sendsms_abResp();
			this.setCurrentData(vo);
		}
		builder.setLength(0);
	}
	@Override
	public void endElement(String uri, String localName, String name)throws SAXException {
		
		//当前实体不为空
		Sendsms_abResp vo = (Sendsms_abResp)this.getCurrentData();
		if( null != vo){
			if( localName.equalsIgnoreCase("success_count")){
				String message = builder.toString(); 
				// A count that is not an integer is dropped without notice, and that field keeps
				// the value the object already had.
				try{vo.setSuccess_count(Integer.parseInt(message));}catch(Exception e){}
				this.datas.add(vo);
			}
			if( localName.equalsIgnoreCase("fail_count")){
				String message = builder.toString(); 
				try{vo.setFail_count(Integer.parseInt(message));}catch(Exception e){}
				// Stops a second add when the success_count end tag has already put the object in
				// datas.
				if( !this.datas.contains(vo)){
					this.datas.add(vo);
				}
			}
			
			builder.setLength(0);
		}
	}

}
