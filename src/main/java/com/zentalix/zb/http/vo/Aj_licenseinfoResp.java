/*
 * Holds six license detail strings with getters, setters and a toString listing every field.
 */
package com.zentalix.zb.http.vo;

public class Aj_licenseinfoResp extends Resp {
	private String licenseName;
	private String licenseCarType;
	private String checkDate;
	private String updateLicenseDate;
	/**
	 * Kept as a String, so a caller that needs to do arithmetic on it must parse it first and
	 * handle text that is not a number.
	 */
	private String point;
	private String licenseStatus;
	/**
	 * Prints the six fields in their declared order, and any unset field shows as null.
	 */
	@Override
	public String toString() {
		return "Aj_licenseinfoResp [licenseName=" + licenseName
				+ ", licenseCarType=" + licenseCarType + ", checkDate="
				+ checkDate + ", updateLicenseDate=" + updateLicenseDate
				+ ", point=" + point + ", licenseStatus=" + licenseStatus + "]";
	}
	public String getLicenseName() {
		return licenseName;
	}
	public void setLicenseName(String licenseName) {
		this.licenseName = licenseName;
	}
	public String getLicenseCarType() {
		return licenseCarType;
	}
	public void setLicenseCarType(String licenseCarType) {
		this.licenseCarType = licenseCarType;
	}
	public String getCheckDate() {
		return checkDate;
	}
	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}
	public String getUpdateLicenseDate() {
		return updateLicenseDate;
	}
	public void setUpdateLicenseDate(String updateLicenseDate) {
		this.updateLicenseDate = updateLicenseDate;
	}
	public String getPoint() {
		return point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public String getLicenseStatus() {
		return licenseStatus;
	}
	public void setLicenseStatus(String licenseStatus) {
		this.licenseStatus = licenseStatus;
	}
	
}
