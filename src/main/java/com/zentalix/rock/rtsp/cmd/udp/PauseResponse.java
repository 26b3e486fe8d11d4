/*
 * Reply to PAUSE: it keeps the raw text, and parseResponse copies nothing into the Session.
 */
package com.zentalix.rock.rtsp.cmd.udp;

public class PauseResponse extends CommandResponse {

	public PauseResponse(String reponse) {
		super(reponse);
	}

	public void parseResponse(Session session) {
	}

	@Override
	public String getCommand() {
		return Command.PAUSE;
	}

	@Override
	public String getReponse() {
		return reponse;
	}

}
