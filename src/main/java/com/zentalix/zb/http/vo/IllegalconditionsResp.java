/*
 * Plain value holder for one entry of the search-conditions result. It pairs a city ID and plate
 * prefix with the digit counts expected for the owner ID, engine number and frame number. Every
 * field, including those counts, is kept as a String.
 */
package com.zentalix.zb.http.vo;

public class IllegalconditionsResp extends Resp {
	private String name;// 客户姓名，限制80个汉字字节的长度
	private String cityID;// 城市ID, 参考6.1节城市信息
	private String carNumberPrefix;// 车牌前缀, e.g.京A
	private String proxyEnable;// //是否通过过券商来查询
	/**
	 * Because the length is stored as text, a caller that checks input length must parse it, for
	 * example with Integer.parseInt, and must handle a non-numeric value.
	 */
	private String carOwnerLen;// 车主ID号码位数
	private String carEngineLen;// 车发动机号码位数
	private String carCodeLen;//车架号码位数
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCityID() {
		return cityID;
	}
	public void setCityID(String cityID) {
		this.cityID = cityID;
	}
	public String getCarNumberPrefix() {
		return carNumberPrefix;
	}
	public void setCarNumberPrefix(String carNumberPrefix) {
		this.carNumberPrefix = carNumberPrefix;
	}
	public String getProxyEnable() {
		return proxyEnable;
	}
	public void setProxyEnable(String proxyEnable) {
		this.proxyEnable = proxyEnable;
	}
	public String getCarOwnerLen() {
		return carOwnerLen;
	}
	public void setCarOwnerLen(String carOwnerLen) {
		this.carOwnerLen = carOwnerLen;
	}
	public String getCarEngineLen() {
		return carEngineLen;
	}
	public void setCarEngineLen(String carEngineLen) {
		this.carEngineLen = carEngineLen;
	}
	public String getCarCodeLen() {
		return carCodeLen;
	}
	public void setCarCodeLen(String carCodeLen) {
		this.carCodeLen = carCodeLen;
	}
	
	
}
