/*
 * Holds the countdown length that VideoDisplayTimeoutManager counts down in one-second ticks.
 */
package com.zentalix.zb.util.timeout;

public interface TimeConstant {
	/** 首个媒体截帧时间                 */
	public static final int video_display_time_configer =20;
}
