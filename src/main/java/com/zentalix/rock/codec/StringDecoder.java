package com.zentalix.rock.codec;

import org.apache.commons.codec.DecoderException;

/**
 * Defines common decoding methods for String decoders.
 */
public interface StringDecoder extends Decoder {

	/**
	 * Decodes a String and returns a String.
	 * 
	 * @param pString
	 *            a String to decode
	 * @return the decoded String
	 * @throws DecoderException
	 *             thrown if there is an error condition during the Encoding process.
	 */
	String decode(String pString) throws DecoderException;

}
