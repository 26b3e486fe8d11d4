package com.zentalix.rock.codec;

import org.apache.commons.codec.EncoderException;

/**
 * Defines common encoding methods for byte array encoders.
 */
public interface BinaryEncoder extends Encoder {

	/**
	 * Encodes a byte array and return the encoded data as a byte array.
	 * 
	 * @param pArray
	 *            a byte array to encode
	 * @return a byte array containing the encoded data
	 * @throws EncoderException
	 *             throws an EncoderException if the instance might contain encoding state.
	 */
	byte[] encode(byte[] pArray) throws EncoderException;

}
