/*
 * Reply to OPTIONS: it keeps only the raw text, and parseResponse leaves the Session untouched.
 */
package com.zentalix.rock.rtsp.cmd.udp;

public class OptionResponse extends CommandResponse {

	public OptionResponse(String reponse) {
		super(reponse);
	}

	public void parseResponse(Session session) {
	}

	@Override
	public String getCommand() {
		return Command.OPTIONS;
	}

	@Override
	public String getReponse() {
		return reponse;
	}

}
