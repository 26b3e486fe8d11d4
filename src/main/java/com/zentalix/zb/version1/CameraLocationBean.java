/*
 * A mutable bean of five strings for one camera: camID, IP, port, OSD_Info and stream_URL. Each
 * getter and setter returns or stores its value unchanged. Because port is kept as text, nothing
 * checks that it is numeric.
 */
package com.zentalix.zb.version1;

/**
 * com.zentalix.zb.version1.CameraLocationBean
 * 
 */
public class CameraLocationBean {
	private String camID;
	private String IP;
	private String port;
	private String OSD_Info;
	private String stream_URL;
	public String getCamID() {
		return camID;
	}
	public void setCamID(String camID) {
		this.camID = camID;
	}
	public String getIP() {
		return IP;
	}
	public void setIP(String IP) {
		this.IP = IP;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getOSD_Info() {
		return OSD_Info;
	}
	public void setOSD_Info(String OSD_Info) {
		this.OSD_Info = OSD_Info;
	}
	public String getStream_URL() {
		return stream_URL;
	}
	public void setStream_URL(String stream_URL) {
		this.stream_URL = stream_URL;
	}
}
