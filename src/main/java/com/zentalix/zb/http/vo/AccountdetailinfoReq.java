/*
 * Holds an owner's profile fields and turns them into an accountdetailinfo request. getReqXml
 * reads the five fields at call time, passes each through StringUtil.escapeXml, and wraps them in
 * a request element. That element's auth attribute comes from the inherited username and password.
 * Set the fields before calling getReqXml, because a later setter call only shows up in the next
 * call.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;
import com.zentalix.zb.util.StringUtil;

/**
 * 获取车主的基本的信息
 */
public class AccountdetailinfoReq extends Req {
	@Override
	public String getReqXml() {
		// The child elements are written in a fixed order: adslaccount, username, city, sex,
		// email. The timestamp is read again on every call, so two calls give different XML.
		String commandXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<request func=\"accountdetailinfo\" timestamp=\""
				+ DateUtil.getTimestamp()
				+ "\" auth=\""
				+ Base64Util.getBASE64(getUsername() + ":" + getPassword())
				+ "\">\n"
				+ "\t<adslaccount>"
				+ StringUtil.escapeXml(adslaccount)
				+ "</adslaccount>\n"
				+ "\t<username>"
				+ StringUtil.escapeXml(showusername)
				+ "</username>\n"
				+ "\t<city>"
				+ StringUtil.escapeXml(city)
				+ "</city>\n"
				+ "\t<sex>"
				+ StringUtil.escapeXml(sex)
				+ "</sex>\n"
				+ "\t<email>"
				+ StringUtil.escapeXml(email)
				+ "</email>\n" + "</request>";
		return commandXml;
	}

	private String adslaccount;// 宽带账号
	/**
	 * This goes into the username element, which is separate from the inherited username used to
	 * build auth.
	 */
	private String showusername;// 车主的真实姓名
	private String city;// 所属城市
	private String sex;// 性别
	private String email;// 邮箱

	public String getAdslaccount() {
		return adslaccount;
	}

	public void setAdslaccount(String adslaccount) {
		this.adslaccount = adslaccount;
	}

	public String getShowusername() {
		return showusername;
	}

	public void setShowusername(String showusername) {
		this.showusername = showusername;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
