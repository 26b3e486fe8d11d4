/*
 * Parses a response with three kinds of element. The response element gives the command and
 * status. The records element gives a last-search time, a numeric error code and an error message,
 * which are kept in the base-class fields searchmessage, searchstatus and message. Each record
 * element becomes an IllegalinfoResp, built from its attributes and added to datas. The attributes
 * of every element are written to the Android log before they are handled.
 */
package com.zentalix.zb.http.xmlhandler;

import android.util.Log;

import com.zentalix.zb.http.vo.IllegalinfoResp;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.util.RespVoUtil;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IllegalinfoResponseXmlHandler extends ResponseXmlHandler{
	
    private StringBuilder builder;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		builder.append(ch,start,length);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		
		LogUtil.info(this.getClass(), "Bt_illegalinfoResponseXmlHandler startDocument");
		
		datas = new Vector();
        // Created per document so the start-tag reset below has a buffer to clear.
        this.builder=new StringBuilder();
	}
	

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		for(int i=0;i<attributes.getLength();i++){
			Log.i("data",""+attributes.getQName(i)+":"+attributes.getValue(i));
		}
		super.startElement(uri, localName, name, attributes);
		if(localName.equalsIgnoreCase("response")){
			//如果获取response标签的值  ,获取CMD字段的值，设置为类的成员变量
			String cmd = attributes.getValue("func");
			String status = attributes.getValue("status");
			int xmlstatus = Integer.parseInt(status);
			this.respCmd = cmd;
			this.xmlRespStatus = xmlstatus;			
		}else if(localName.equalsIgnoreCase("records")){
			String tempSearchmessage = attributes.getValue("lastSearchTime");
			String tempSearchstatus = attributes.getValue("errorCode");
			String errMessage = attributes.getValue("errMessage");
			// errorCode must be present and numeric; parseInt on null or non-digits throws
			// NumberFormatException and ends the parse.
			int xmlstatus = Integer.parseInt(tempSearchstatus);
			this.searchmessage=tempSearchmessage;
			this.searchstatus=xmlstatus;
			// message is a Vector that grows, so each records element adds one entry, which is
			// null when errMessage is absent.
			this.message.add(errMessage);
		}else if(localName.equalsIgnoreCase("record")){
			IllegalinfoResp vo = (IllegalinfoResp) RespVoUtil.attributes2resp(IllegalinfoResp.class, attributes);
			Log.i("data", "vo.getLocation()"+vo.getLocation());
			datas.add(vo);
		}
		this.builder.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
    }
}
