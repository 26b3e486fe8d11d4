/*
 * Declares an empty interface that places no requirements on implementers.
 */
package com.zentalix.zb.ndsip;

public interface RtspRespI {
}
