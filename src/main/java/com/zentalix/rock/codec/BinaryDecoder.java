package com.zentalix.rock.codec;

import org.apache.commons.codec.DecoderException;

/**
 * Defines common decoding methods for byte array decoders.
 */
public interface BinaryDecoder extends Decoder {

	/**
	 * Decodes a byte array and returns the results as a byte array.
	 * 
	 * @param pArray
	 *            A byte array which has been encoded with the appropriate
	 *            encoder
	 * @return a byte array that contains decoded content
	 * @throws DecoderException
	 *             A decoder exception can be thrown for any number of reasons. Some good candidates are that the array
	 *             wasn't formatted correctly or competing decoder or that the data is from a different encoder.
	 */
	byte[] decode(byte[] pArray) throws DecoderException;

}
