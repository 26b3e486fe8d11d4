/*
 * Text fragments for building or splitting strings: line breaks and a few single characters.
 */
package com.zentalix.zb.defaulted.constant;

public interface SPECIAL_SYMBOLS {

	/**
	 * enter_n_br is the two-character CR LF pair, while br is CR alone.
	 */
	public static final String enter_n_br="\r\n";
	public static final String dollarSign="$";
	public static final String br="\r";
	public static final String oblique="/";
	public static final String enter_br="\n";
	/**
	 * enter and enter_br are both the single LF character and can be used interchangeably.
	 */
	public static final String enter="\n";
	public static final String pound="#";
	public static final String circle="⊙";
	
}
