/*
 * Reads a school-info response. The response element supplies the command name and numeric status.
 * The attributes of each schoolinfo element are mapped by RespVoUtil into a ShowschoolinfoResp,
 * which is appended to datas in document order. Element text is ignored.
 */
package com.zentalix.zb.http.xmlhandler;

import com.zentalix.zb.http.vo.ShowschoolinfoResp;
import com.zentalix.zb.util.RespVoUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShowschoolinfoResponseXmlHandler extends ResponseXmlHandler {
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if( localName.equalsIgnoreCase( "response" ) ){

			String cmd = attributes.getValue("func"); 
			String status = attributes.getValue("status");
			int xmlstatus = Integer.parseInt(status);
			
			this.respCmd = cmd;
			this.xmlRespStatus = xmlstatus;
		}else if( localName.equalsIgnoreCase("schoolinfo")){
			ShowschoolinfoResp resp = (ShowschoolinfoResp)RespVoUtil.attributes2resp(ShowschoolinfoResp.class,attributes);
			this.datas.add(resp);
		}
	}

}
