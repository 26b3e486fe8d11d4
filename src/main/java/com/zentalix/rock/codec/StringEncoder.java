package com.zentalix.rock.codec;

import org.apache.commons.codec.EncoderException;

/**
 * Defines common encoding methods for String encoders.
 */
public interface StringEncoder extends Encoder {

	/**
	 * Encodes a String and returns a String.
	 * 
	 * @param pString
	 *            a String object to encode
	 * @return the encoded String
	 * @throws EncoderException
	 *             thrown if there is an error condition during the encoding process.
	 */
	String encode(String pString) throws EncoderException;

}
