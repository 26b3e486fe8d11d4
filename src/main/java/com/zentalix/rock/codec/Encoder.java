package com.zentalix.rock.codec;

import org.apache.commons.codec.EncoderException;

/**
 * Provides the highest level of abstraction for Encoders.
 * <p>
 * This is the sister interface of {@link Decoder}. Every implementation of Encoder provides this generic
 * interface,
 * which can be used to provide generic encoding services for an Object.
 * </p>
 * This interface makes no assumptions about how encoding is done or what an Object is. It only requires that we
 * can
 * provide an Object that which can be encoded.
 */
public interface Encoder {

	/**
	 * Encodes an "Object" and returns the encoded content as an Object. The Object is an generic Object which must
	 * support this interface.
	 * 
	 * @param pObject
	 *            the object to encode
	 * @return an "encoded" Object
	 * @throws EncoderException
	 *             an encoder exception is thrown if the encoder experiences a failure condition during the encoding
	 *             process.
	 */
	Object encode(Object pObject) throws EncoderException;

}
