/*
 * Unchecked exception that can carry a numeric code and an ExCode built from it, so getMessage can
 * put the code and its table text in front of the detail text.
 */
package com.zentalix.zb.defaulted.ex;

/**
 * 运行时异常
 */
public class DataException extends RuntimeException {
	private int code;
	private ExCode exCode;

	@Override
	public String getMessage() {
		String msg = super.getMessage();
		// With code 404 and detail "x" this gives "404:<text for 404> , detail:x"; with an empty
		// or null detail it gives "404:<text for 404>"; exceptions built from the string-only
		// constructors have no exCode and return the plain message.
		return this.exCode != null && msg != null && !msg.equals("") ? this.code
				+ ":" + this.exCode + " , detail:" + msg
				: (this.exCode != null ? this.code + ":" + this.exCode
						: super.getMessage());
	}

	public DataException(String str, Throwable e) {
		super(str, e);
	}

	public DataException(String str) {
		super(str);
	}

	public DataException(int code, String str, Throwable e) {
		super(str, e);
		this.code = code;
		this.exCode = new ExCode(code);
	}

	public DataException(int code, String str) {
		super(str);
		this.code = code;
		this.exCode = new ExCode(code);
	}

	public DataException(int code) {
		this.code = code;
		this.exCode = new ExCode(code);
	}

	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(int code) {
		// Only the number changes here; exCode, which getMessage prints, keeps the code it was
		// built with.
		this.code = code;
	}

	/**
	 * @return the exCode
	 */
	public ExCode getExCode() {
		return exCode;
	}

	/**
	 * @param exCode
	 *            the exCode to set
	 */
	public void setExCode(ExCode exCode) {
		this.exCode = exCode;
	}

}
