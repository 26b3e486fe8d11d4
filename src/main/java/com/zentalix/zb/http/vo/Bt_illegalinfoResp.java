/*
 * Holds one record of up to sixteen fields as plain properties. fines is a float and smsFlag is an
 * int; every other field is a String. toString prints all sixteen fields in declaration order.
 * Several fields start with a capital letter, and their getters and setters still use the usual
 * get and set names.
 */
package com.zentalix.zb.http.vo;

public class Bt_illegalinfoResp extends Resp {
	private String address;
	private String dataSource;//数据来源
	/**
	 * A float, so it defaults to 0.0 and prints through toString in float form, for example 200.0
	 * for two hundred. Float precision can also alter amounts with many digits.
	 */
	private float fines;	// 罚款
	private String Organization;//违章单位
	private String carnumberPrefix;//车牌前缀
	private String handlerMark;	//违章代扣分处理标志
	private String handlerTime;	//违章代扣分处理时间
	/**
	 * A plain String property. getHashCode is an ordinary getter and does not override
	 * Object.hashCode, so storing a value here does not change hashing of this object.
	 */
	private String hashCode;
	private String id;
	private String license;
	/**
	 * An int that defaults to 0 when the record never sets it.
	 */
	private int smsFlag;
	private String carnumber; //车牌号 
	private String carnumberId; //车牌ID 
	private String IllegalCode;  // 违章代码 
	private String IllegalTime;   //违章时间 
	private String IllegalNote;   // 违章原因
	

	
	
	/**
	 * Unset String fields print as null, while fines and smsFlag print 0.0 and 0.
	 */
	@Override
	public String toString() {
		return "Bt_illegalinfoResp [address=" + address + ", dataSource="
				+ dataSource + ", fines=" + fines + ", Organization="
				+ Organization + ", carnumberPrefix=" + carnumberPrefix
				+ ", handlerMark=" + handlerMark + ", handlerTime="
				+ handlerTime + ", hashCode=" + hashCode + ", id=" + id
				+ ", license=" + license + ", smsFlag=" + smsFlag
				+ ", carnumber=" + carnumber + ", carnumberId=" + carnumberId
				+ ", IllegalCode=" + IllegalCode + ", IllegalTime="
				+ IllegalTime + ", IllegalNote=" + IllegalNote + "]";
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getDataSource() {
		return dataSource;
	}
	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}
	public float getFines() {
		return fines;
	}
	public void setFines(float fines) {
		this.fines = fines;
	}
	public String getOrganization() {
		return Organization;
	}
	/**
	 * The parameter name is lowercase and the field is capitalized, so the plain assignment writes
	 * the field without needing this.
	 */
	public void setOrganization(String organization) {
		Organization = organization;
	}
	public String getCarnumberPrefix() {
		return carnumberPrefix;
	}
	public void setCarnumberPrefix(String carnumberPrefix) {
		this.carnumberPrefix = carnumberPrefix;
	}
	public String getHandlerMark() {
		return handlerMark;
	}
	public void setHandlerMark(String handlerMark) {
		this.handlerMark = handlerMark;
	}
	public String getHandlerTime() {
		return handlerTime;
	}
	public void setHandlerTime(String handlerTime) {
		this.handlerTime = handlerTime;
	}
	public String getHashCode() {
		return hashCode;
	}
	public void setHashCode(String hashCode) {
		this.hashCode = hashCode;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLicense() {
		return license;
	}
	public void setLicense(String license) {
		this.license = license;
	}
	public int getSmsFlag() {
		return smsFlag;
	}
	public void setSmsFlag(int smsFlag) {
		this.smsFlag = smsFlag;
	}
	public String getCarnumber() {
		return carnumber;
	}
	public void setCarnumber(String carnumber) {
		this.carnumber = carnumber;
	}
	public String getCarnumberId() {
		return carnumberId;
	}
	public void setCarnumberId(String carnumberId) {
		this.carnumberId = carnumberId;
	}
	public String getIllegalCode() {
		return IllegalCode;
	}
	public void setIllegalCode(String illegalCode) {
		IllegalCode = illegalCode;
	}
	public String getIllegalTime() {
		return IllegalTime;
	}
	public void setIllegalTime(String illegalTime) {
		IllegalTime = illegalTime;
	}
	public String getIllegalNote() {
		return IllegalNote;
	}
	public void setIllegalNote(String illegalNote) {
		IllegalNote = illegalNote;
	}
}
