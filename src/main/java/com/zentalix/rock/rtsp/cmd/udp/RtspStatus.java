/*
 * Stages of an RTSP session: init, one value per request method, then two final values.
 */
package com.zentalix.rock.rtsp.cmd.udp;

public enum RtspStatus {
	init,// 初始
	options,
	describe,
	setup,
	play,
	teardown,
	voer // 结束
	,
	ndisp
}
