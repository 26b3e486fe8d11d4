package com.zentalix.rock.codec;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.StringEncoder;

import java.util.Comparator;

/**
 * The String Encoder Comparator provides the functionality to compare Strings encoded with any of the String
 * Encoders.
 * 
 * It is a bit abusive of the Comparator Interface in that Strings are the only one parameter of classes allowed to
 * compare.
 * 
 * @see StringEncoder
 * 
 */
public class StringEncoderComparator implements Comparator {

	/**
	 * Null when built with the default constructor; compare then orders the arguments themselves
	 * without encoding.
	 */
	private final StringEncoder stringEncoder;

	/**
	 * Default constructor
	 */
	public StringEncoderComparator() {
		this.stringEncoder = null;
	}

	/**
	 * Constructor which accepts an instance of {@link StringEncoder} to use for String encoding.
	 * 
	 * @param pStringEncoder
	 *            a StringEncoder used as the basis for encoding comparison
	 */
	public StringEncoderComparator(StringEncoder pStringEncoder) {
		this.stringEncoder = pStringEncoder;
	}

	/**
	 * Compares two Strings after encoding has been done.
	 * 
	 * Assuming that a proper String Encoder is used (one that follows the same rules as new String(byte[]) ,
	 * compare's functionality should be the same as String's compare method.
	 * 
	 * Care should be taken to make sure that the codec's being used in comparison are the same type of codec being
	 * used to encode the String otherwise invalid comparisons will occur.
	 * 
	 * 
	 * @param pString1
	 *            String to compare
	 * @param pString2
	 *            String to compare
	 * @return the comparison result of the encoded values, or 0 if encoding fails.
	 * @see String#compareTo(String)
	 * 
	 */
	@Override
	public int compare(Object pString1, Object pString2) {
		// An EncoderException leaves this at 0, so a value that fails to encode compares as equal
		// to the other.
		int compareCode = 0;
		try {
			// 没有编码器时直接比较原值
			Comparable s1 = (Comparable) (this.stringEncoder == null ? pString1 : this.stringEncoder.encode(pString1));
			Comparable s2 = (Comparable) (this.stringEncoder == null ? pString2 : this.stringEncoder.encode(pString2));
			// Only EncoderException is caught: a non-Comparable value throws ClassCastException
			// and a null s1 throws NullPointerException to the caller.
			compareCode = s1.compareTo(s2);
		} catch (EncoderException ee) {
			compareCode = 0;
		}

		return compareCode;
	}

}
