/*
 * SAX handler for device-list replies: the response element sets the command and XML status
 * fields, and each device element becomes a DevicelistResp built from its attributes, appended to
 * datas in document order. Every element also goes to the parent handler first.
 */
package com.zentalix.zb.http.xmlhandler;

import com.zentalix.zb.http.vo.DevicelistResp;
import com.zentalix.zb.util.RespVoUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DevicelistResponseXmlHandler extends ResponseXmlHandler {

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Matches on localName, ignoring case.
		if(localName.equalsIgnoreCase("response")){
			//如果获取response标签的值  ,获取CMD字段的值，设置为类的成员变量
			String cmd = attributes.getValue("func");
			String status = attributes.getValue("status");
			// A missing or non-numeric status makes parseInt throw NumberFormatException, which
			// escapes startElement and stops parsing.
			int xmlstatus = Integer.parseInt(status);
			this.respCmd = cmd;
			this.xmlRespStatus = xmlstatus;
		}else if(localName.equalsIgnoreCase("device")){
			DevicelistResp vo = (DevicelistResp) RespVoUtil.attributes2resp(DevicelistResp.class, attributes);
			datas.add(vo);
		}
	}

}
