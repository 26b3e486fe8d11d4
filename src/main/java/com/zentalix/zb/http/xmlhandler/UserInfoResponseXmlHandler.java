/*
 * Parses a user-info response into one UserInfoResp. The response start tag records func and
 * status and creates that object as the current data. Text is buffered for each element, and the
 * end tag of each known child element copies that text into the matching field. When the response
 * element closes, the filled object is added to datas. startDocument has to run before the other
 * callbacks because it creates both datas and the builder.
 */
package com.zentalix.zb.http.xmlhandler;

import com.zentalix.zb.http.vo.UserInfoResp;
import com.zentalix.zb.util.LogUtil;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class UserInfoResponseXmlHandler extends ResponseXmlHandler {
	

	/**
	 * Text of the current element; it is reset at each start tag and after each end tag handled
	 * while a current object exists.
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
		LogUtil.info(getClass(),"UserInfoResponseXmlHandler startDocument");
		datas = new Vector<Object>();
		builder = new StringBuilder();
	}
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if( localName.equalsIgnoreCase( "response" ) ){
			
			String cmd = attributes.getValue("func"); 
			// status must be present and numeric, or parseInt throws and parsing stops.
			String status = attributes.getValue("status");
			int xmlstatus = Integer.parseInt(status);
			
			this.respCmd = cmd;
			this.xmlRespStatus = xmlstatus;
			
			UserInfoResp vo = new UserInfoResp();
			this.setCurrentData(vo);
		}
		
		//当前元素
		builder.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String name)throws SAXException {
		super.endElement(uri, localName, name);
		
		//当前实体不为空
		UserInfoResp vo = (UserInfoResp)this.getCurrentData();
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
			//用户类型
			else if( localName.equalsIgnoreCase("type") ){
				
				String type = builder.toString();
				// type has no fallback: non-numeric text throws NumberFormatException out of
				// endElement, unlike sex, isptz and deviceAlertControl below.
				vo.setType(Integer.parseInt(type));
			}
			//注册日期
			else if( localName.equalsIgnoreCase("reg_date") ){
				
				String reg_date = builder.toString();
				vo.setReg_date(reg_date);
			}
			//地址
			else if( localName.equalsIgnoreCase("address") ){
				
				String address = builder.toString();
				vo.setAddress(address);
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
			//生日
			else if( localName.equalsIgnoreCase("birthday") ){
				
				String birthday = builder.toString();
				vo.setBirthday(birthday);
			}
			//性别
			else if( localName.equalsIgnoreCase("sex") ){
				
				String sex = builder.toString();
				// Text that is not an integer, including an empty element, sets sex to 0.
				try{vo.setSex(Integer.parseInt(sex));}catch(Exception e){vo.setSex(0);}
			}
			else if( localName.equalsIgnoreCase("isptz") ){
				
				String isptz = builder.toString();
				// The bar marks where the value ends, so trailing whitespace shows in the log.
				LogUtil.info(getClass()," xml handler isptz : " + isptz + "|");
				try{vo.setIsptz(Integer.parseInt(isptz));}catch(Exception e){vo.setIsptz(0);}
			}else if( localName.equalsIgnoreCase("deviceAlertControl") ){
				
				String deviceAlertControl = builder.toString();
				LogUtil.info(getClass()," xml handler deviceAlertControl : " + deviceAlertControl + "|");
				try{vo.setDeviceAlertControl(Integer.parseInt(deviceAlertControl));}catch(Exception e){vo.setDeviceAlertControl(0);}
			}
			//手机余额
			else if( localName.equalsIgnoreCase("cash_balance") ){
				
				String cash_balance = builder.toString();
				vo.setCash_balance(cash_balance);
			}
			//赠送余额
			if( localName.equalsIgnoreCase("grant_balance") ){
				
				String grant_balance = builder.toString();
				vo.setGrant_balance(grant_balance);
			}
			if( localName.equalsIgnoreCase("istopaccount") ){
				
				String istopaccount = builder.toString();
				vo.setIstopaccount(istopaccount);
			}
			if( localName.equalsIgnoreCase("isautopayment") ){
				
				String isautopayment = builder.toString();
				vo.setIsautopayment(isautopayment);
			}
			else if( localName.equalsIgnoreCase("alias") ){
				
				String value = builder.toString();
				vo.setAlias(value);
			}
			else if( localName.equalsIgnoreCase("response") ){
				
				// The object is added only at the closing response tag, after every child field
				// has been set.
				this.datas.add(vo);
			}
			
			builder.setLength(0);
		}
	}

}
