/*
 * Parses a user traffic response into a single UserInfoTrafficResp. The response start tag records
 * func and status and creates the object. Text between tags is buffered, and the end tag of each
 * known child stores that text in a field. The closing response tag adds the object to datas.
 * startDocument creates datas and the builder, so it must come before the other callbacks.
 */
package com.zentalix.zb.http.xmlhandler;

import com.zentalix.zb.http.vo.UserInfoTrafficResp;
import com.zentalix.zb.util.LogUtil;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class UserinfoTrafficResponseXmlHandler extends ResponseXmlHandler {

	/**
	 * Holds the text of the element being read; it is cleared at every start tag and after each
	 * end tag handled while a current object exists.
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
		LogUtil.info(getClass(),"UserinfoTrafficResponseXmlHandler startDocument");
		datas = new Vector<Object>();
		builder = new StringBuilder();
		
	}
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if( localName.equalsIgnoreCase( "response" ) ){
			
			String cmd = attributes.getValue("func"); 
			String status = attributes.getValue("status");
			// A missing or non-numeric status attribute makes parseInt throw here.
			int xmlstatus = Integer.parseInt(status);
			
			this.respCmd = cmd;
			this.xmlRespStatus = xmlstatus;
			
			UserInfoTrafficResp vo = new UserInfoTrafficResp();
			this.setCurrentData(vo);
		}
		//当前元素
		builder.setLength(0);
	}
	
	@Override
	public void endElement(String uri, String localName, String name)throws SAXException {
		super.endElement(uri, localName, name);
		//当前实体不为空
		UserInfoTrafficResp vo = (UserInfoTrafficResp)this.getCurrentData();
		if( null != vo){
			//用户名
			if( localName.equalsIgnoreCase("name")){
				
				String tname = builder.toString();
				vo.setName(tname);
			}
			//用户编号
			else if( localName.equalsIgnoreCase("usernumber") ){
				
				String usernumber = builder.toString();
				vo.setUsernumber(usernumber);
			}
			//城市
			else if( localName.equalsIgnoreCase("city") ){
				
				String city = builder.toString();
				vo.setCity(city);
			}
			//邮箱
			else if( localName.equalsIgnoreCase("email") ){
				
				String email = builder.toString();
				vo.setEmail(email);
			}
			//性别
			else if( localName.equalsIgnoreCase("sex") ){
				
				String sex = builder.toString();
				// Non-integer or empty text sets sex to 0 instead of failing.
				try{vo.setSex(Integer.parseInt(sex));}catch(Exception e){vo.setSex(0);}
			}
			//ADSL宽带账号
			else if( localName.equalsIgnoreCase("adslaccount") ){
				
				String adslaccount = builder.toString();
				vo.setAdslaccount(adslaccount);
			}
			//用户类型
			else if( localName.equalsIgnoreCase("type") ){
				
				String type = builder.toString();
				// There is no fallback here: non-numeric type text throws NumberFormatException
				// out of endElement.
				vo.setType(Integer.parseInt(type));
			}
			//当前授权规则
			else if( localName.equalsIgnoreCase("authrule") ){
				
				String authrule = builder.toString();
				vo.setAuthrule(authrule);
			}
			else if( localName.equalsIgnoreCase("response") ){
				
				this.datas.add(vo);
			}
			
			// Clearing here means a parent's end tag sees only the text that follows its last
			// child.
			builder.setLength(0);
		}
	}

}
