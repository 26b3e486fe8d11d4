/*
 * Holds four status strings as plain properties, plus a toString that prints them all for logging.
 */
package com.zentalix.zb.http.vo;

public class Aj_carinfoResp extends Resp {

	private String carstatus;

	private String checkdate;

	private String stopdate;

	private String ownman;

	/**
	 * Any field left unset prints as the text null, through string concatenation.
	 */
	@Override
	public String toString() {
		return "Aj_carinfoResp [carstatus=" + carstatus + ", checkdate="
				+ checkdate + ", stopdate=" + stopdate + ", ownman=" + ownman
				+ "]";
	}

	public String getCarstatus() {
		return carstatus;
	}

	public void setCarstatus(String carstatus) {
		this.carstatus = carstatus;
	}

	public String getCheckdate() {
		return checkdate;
	}

	public void setCheckdate(String checkdate) {
		this.checkdate = checkdate;
	}

	public String getStopdate() {
		return stopdate;
	}

	public void setStopdate(String stopdate) {
		this.stopdate = stopdate;
	}

	public String getOwnman() {
		return ownman;
	}

	public void setOwnman(String ownman) {
		this.ownman = ownman;
	}

}
