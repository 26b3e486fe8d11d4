package com.zentalix.zb.defaulted.ex;

/**
 * 运行时异常
 */
public class NetException extends RuntimeException {

	private int code;
	private ExCode exCode;
	
	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(int code) {
		// Unlike DataException.setCode, this also rebuilds exCode so the lookup text follows the
		// new code.
		this.code = code;
		this.exCode=new ExCode(code);
	}

	/**
	 * @return the exCode
	 */
	public ExCode getExCode() {
		return exCode;
	}

	/**
	 * @param exCode the exCode to set
	 */
	public void setExCode(ExCode exCode) {
		this.exCode = exCode;
	}

	public NetException(int code) {
		this.code = code;
		this.exCode = new ExCode(code);
	}

}
