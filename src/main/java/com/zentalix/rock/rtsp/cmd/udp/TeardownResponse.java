/*
 * Wraps the TEARDOWN reply. parseResponse reads nothing from it and leaves the Session untouched.
 */
package com.zentalix.rock.rtsp.cmd.udp;

/**
 * 结束会话
 */
public class TeardownResponse extends CommandResponse {

	public TeardownResponse(String reponse) {
		super(reponse);
	}

	public String getCommand() {
		return "TEARDOWN";
	}
	public String getReponse() {
		return reponse;
	}

	@Override
	public void parseResponse(Session session) {
	}
}
