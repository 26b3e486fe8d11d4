/*
 * Pairs a command string with the URL it is aimed at.
 */
package com.zentalix.zb.version1;

/**
 * com.zentalix.zb.version1.ControlCommand
 * 
 */
public class ControlCommand {
	String command;
	String targetURL;

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getTargetURL() {
		return targetURL;
	}

	public void setTargetURL(String targetURL) {
		this.targetURL = targetURL;
	}
	
	/**
	 * Returns a new command with the fixed stop command and the same target URL, and leaves this
	 * instance unchanged.
	 */
	public ControlCommand convertToStopCmd(){
		ControlCommand cc=new ControlCommand();
		cc.setCommand("ndisp&stop");
		cc.setTargetURL(this.targetURL);
		return cc;
	}

}
