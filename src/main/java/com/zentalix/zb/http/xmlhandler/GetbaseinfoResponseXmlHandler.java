/*
 * Parses the base configuration response, whose values arrive as element text. characters appends
 * text to builder. startElement clears builder; on the response element it also records func and
 * status and makes a new GetbaseinfoResp the current object. endElement passes the gathered text
 * to the setter matching the closing tag, and closing response adds the filled object to datas.
 * startDocument has to run first because it creates builder and a fresh datas.
 */
package com.zentalix.zb.http.xmlhandler;

import com.zentalix.zb.http.vo.GetbaseinfoResp;
import com.zentalix.zb.util.LogUtil;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GetbaseinfoResponseXmlHandler extends ResponseXmlHandler {
	
    /**
     * Text read since the last start tag or handled end tag.
     */
    private StringBuilder builder;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		builder.append(ch,start,length);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		LogUtil.info(this.getClass(), "GetbaseinfoResponseXmlHandler startDocument");
		datas = new Vector();
        this.builder=new StringBuilder();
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
			
			GetbaseinfoResp vo = new GetbaseinfoResp(); 
			this.setCurrentData(vo);
		}

        // Reset at every start tag, nested ones included, so only the element's own text reaches
        // its end tag.
        this.builder.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
        GetbaseinfoResp vo=(GetbaseinfoResp)this.getCurrentData();
        // Tags closed before a response element has been seen have no object to fill and are
        // skipped.
        if(vo!=null){
    		if(localName.equalsIgnoreCase("application_name")){
    			String application_name = builder.toString();
    	    	LogUtil.info(this.getClass(), "application_name:" + application_name);
    			vo.setApplicationName(application_name);
    		}else if(localName.equalsIgnoreCase("application_type")){
    			String application_type = builder.toString();
    			vo.setApplicationType(application_type);
    		}else if(localName.equalsIgnoreCase("application_status")){
    			String application_status = builder.toString();
    			// application_status has no fallback: an empty or non-numeric value throws
    			// NumberFormatException and ends the parse, unlike bop_port below.
    			vo.setApplicationStatus(Integer.parseInt(application_status));
    		}else if(localName.equalsIgnoreCase("mobile_url")){
    			String mobile_url = builder.toString();
    			vo.setMobileUrl(mobile_url);
    		}else if(localName.equalsIgnoreCase("alertserver_url")){
    			String alertserver_url = builder.toString();
    			vo.setAlertServerUrl(alertserver_url);
    		}else if(localName.equalsIgnoreCase("version")){
    			String version = builder.toString();
    			vo.setVersion(version);
    		}else if(localName.equalsIgnoreCase("ice_serviceurl")){
    			String ice_url = builder.toString();
    			vo.setIceUrl(ice_url);
    		}else if(localName.equalsIgnoreCase("bop_ip")){
    			String bop_ip = builder.toString();
    			vo.setBopIp(bop_ip);
    		}else if(localName.equalsIgnoreCase("operators")){
    			String operators = builder.toString();
    			vo.setOperators(operators);
    		}else if(localName.equalsIgnoreCase("province")){
    			String province = builder.toString();
    			vo.setProvince(province);
    		}else if(localName.equalsIgnoreCase("submit_phoneinfo_url")){
    			String submit_phoneinfo_url = builder.toString();
    			vo.setSubmitUrl(submit_phoneinfo_url);
    		}else if(localName.equalsIgnoreCase("phone_number_url")){
    			String phone_number_url = builder.toString();
    			vo.setPhoneNumberUrl(phone_number_url);
    		}else if(localName.equalsIgnoreCase("bop_port")){
    			String bop_port = builder.toString();
    			try{
    				// "8080" sets 8080, while an empty <bop_port/> gives "" here, so parseInt
    				// throws and the catch below applies.
    				vo.setBopPort(Integer.parseInt(bop_port));
    			}catch (Exception e) {
					// fall back to the default port when the value is not a number
					vo.setBopPort(8906);
				}
    		}else if(localName.equalsIgnoreCase("response")){
					// Added only once response closes, after every field above has had its chance
					// to be set.
					this.datas.add(vo);
    	    }
            // Cleared after each handled end tag so one field's text is not carried into the next
            // end tag.
            this.builder.setLength(0);
        }

	}


}
