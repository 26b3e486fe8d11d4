/*
 * String constants naming the RTSP methods; the response classes return them from getCommand, and
 * some request builders use them as the method token.
 */
package com.zentalix.rock.rtsp.cmd.udp;

public interface Command {
	public static final String OPTIONS = "OPTIONS";
	public static final String DESCRIBE = "DESCRIBE";
	public static final String SETUP = "SETUP";
	public static final String SETUP2 = "SETUP2";
	public static final String PLAY = "PLAY";
	public static final String TEARDOWN = "TEARDOWN";
	public static final String PAUSE = "PAUSE";

}
