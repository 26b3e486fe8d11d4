/*
 * Reads a version response whose values arrive as element text rather than attributes. characters
 * gathers text into builder, and startElement clears it so that each element starts empty.
 * endElement copies the text into the GetversionResp that the response element made current, and
 * closing response adds that object to datas. startDocument must run before the other callbacks
 * because it creates builder.
 */
package com.zentalix.zb.http.xmlhandler;

import com.zentalix.zb.http.vo.GetversionResp;
import com.zentalix.zb.util.LogUtil;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GetVersionResponseXmlHandler extends ResponseXmlHandler {
	
    /**
     * Text of the element being read, reset at each start tag and after each end tag handled while
     * a current object exists.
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
		LogUtil.info(this.getClass(), "GetVersionResponseXmlHandler startDocument");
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
			
			GetversionResp vo = new GetversionResp(); 
			this.setCurrentData(vo);
		}

        // Clearing here drops whitespace between tags, so "<version>2.1</version>" leaves builder
        // holding "2.1" when the end tag arrives.
        this.builder.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
        GetversionResp vo=(GetversionResp)this.getCurrentData();
        // Until a response element has been seen there is no current object, so earlier elements
        // are ignored.
        if(vo!=null){
    		if(localName.equalsIgnoreCase("version")){
    			String version = builder.toString();
    	    	LogUtil.info(this.getClass(), "version:" + version);
    			vo.setVersion(version);
    		}
    		else if(localName.equalsIgnoreCase("updatetime")){
    			String updatetime = builder.toString();
    			vo.setUpdatetime(updatetime);
    		}
    		else if(localName.equalsIgnoreCase("updateurl")){
    			String updateurl = builder.toString();
    			vo.setUpdateurl(updateurl);
    		}
    		else if(localName.equalsIgnoreCase("content")){
    			String content = builder.toString();
    			vo.setContent(content);
    		}else if(localName.equalsIgnoreCase("response")){
					// The object is added only when response closes, after all its child values
					// have been set.
					this.datas.add(vo);
    	    }
            // Clearing after each end tag keeps a child's text from being read again at its
            // parent's end tag.
            this.builder.setLength(0);
        }

	}


}
