/*
 * Models an NDISP request that always uses the URL form. getReqString writes the request line, a
 * CSeq from this class's own counter, "URL: /ndisp&" plus command and parameter, device headers, a
 * colon-separated MAC, the connection type and an AuthCode header, ending with a blank line.
 * Unlike RtspReq4Ndisp, it has no alert model or command type and writes no Base64 credential or
 * UID header. clone and convertToStopCmd build copies, the latter with the stop code.
 */
package com.zentalix.zb.ndsip;

import android.util.Log;

import com.zentalix.zb.http.api.MessageCallback4RtspI;

public class RtspReqPNP4Ndisp implements RtspReqI,Cloneable {
	private String rtspIp;
	private int rtspPort;
	
	private String deviceId;
	private String deviceIp;
	private String deviceCpuType;
	private int devicePwd;
	private int devicePort;
	private int deviceCh;
	
	private String ndispCmd;
	private String ndispParam;
	
	private String ipcammac;
	private int conntype;
	private String authocode;
	private int deviceName;
	private String tutk_uid;

	
	private MessageCallback4RtspI callback;
	/**
	 * This counter is separate from RtspReq4Ndisp's, so the two classes number their CSeq values
	 * independently, each cycling 1 to 9.
	 */
	static int reqid =1;
	
	public String getRtspIp() {
		return rtspIp;
	}

	public void setRtspIp(String rtspIp) {
		this.rtspIp = rtspIp;
	}

	public int getRtspPort() {
		return rtspPort;
	}

	public void setRtspPort(int rtspPort) {
		this.rtspPort = rtspPort;
	}

	public String getNdispCmd() {
		return ndispCmd;
	}

	public void setNdispCmd(String ndispCmd) {
		this.ndispCmd = ndispCmd;
	}

	public String getNdispParam() {
		return ndispParam;
	}

	public void setNdispParam(String ndispParam) {
		this.ndispParam = ndispParam;
	}

	public String getDeviceCpuType() {
		return deviceCpuType;
	}

	public void setDeviceCpuType(String deviceType) {
		this.deviceCpuType = deviceType;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceIp() {
		return deviceIp;
	}

	public void setDeviceIp(String deviceIp) {
		this.deviceIp = deviceIp;
	}

	public int getDevicePort() {
		return devicePort;
	}

	public void setDevicePort(int devicePort) {
		this.devicePort = devicePort;
	}

	public int getDeviceCh() {
		return deviceCh;
	}

	public void setDeviceCh(int deviceCh) {
		this.deviceCh = deviceCh;
	}

	public String getReqString(){
		StringBuffer sb =new StringBuffer();
		sb.append("NDISP rtsp://"+getRtspIp()+":"+getRtspPort()+" RTSP/1.0");
		sb.append("\r\n");
		sb.append("CSeq: "+getReqid());
		sb.append("\r\n");
		String ndisp = getNdispParam() == null ? "" : getNdispParam();
		// The parameter follows the code directly, so "pgot" with a null parameter gives "URL:
		// /ndisp&pgot".
		sb.append("URL: /ndisp&"+getNdispCmd()+ndisp);
		sb.append("\r\n");
		// A null or empty CPU type becomes "IMAGIA" and is stored on the object, so it persists
		// into later requests and copies.
		if(getDeviceCpuType() == null || getDeviceCpuType().equals("")) {
            
            setDeviceCpuType("IMAGIA");
        }
		
		sb.append("DeviceType: "+getDeviceCpuType());
		sb.append("\r\n");
		sb.append("DeviceID: "+getDeviceId());
		sb.append("\r\n");
		sb.append("IPAddress: "+getDeviceIp());
		sb.append("\r\n");
		sb.append("Port: "+getDevicePort());
		sb.append("\r\n");
		sb.append("CH: "+getDeviceCh());
		
		String tempMac = "";
		String[] macAddress = new String[6];
		StringBuilder macSb = new StringBuilder();
		// Six two-character pairs are taken from the start, so "A1B2C3D4E5F6" becomes
		// "A1:B2:C3:D4:E5:F6". Fewer than 12 characters throw StringIndexOutOfBoundsException, and
		// null or empty leaves the header blank.
		if (getIpcammac() != null && !"".equals(getIpcammac())) {
			tempMac = getIpcammac();
			for (int i = 0; i < macAddress.length; i++) {
				macAddress[i] = tempMac.substring(i * 2, i * 2 + 2);
				System.out.println(macAddress[i]);
				if (i == 0) {
					macSb.append(macAddress[i]);
				}else {
					macSb.append(":").append(macAddress[i]);
				}	
			}
			tempMac = macSb.toString();
		}
		sb.append("\r\nMacAddress: "+tempMac);
		sb.append("\r\nConnectType: "+getConntype());
		// authocode is written as is; if it is unset the header reads "AuthCode: null".
		sb.append("\r\nAuthCode: "+getAuthocode());
		sb.append("\r\n\r\n");
		Log.i("data", "ndisp cmd:"+getNdispCmd());
		return sb.toString();
	}
	
	/**
	 * Returns 1 through 9 in turn; once 9 has been returned reqid is 10, and the next call resets
	 * it and returns 1.
	 */
	private static String getReqid(){
		if(reqid >= 10){
			reqid=  1;
		}
		return reqid++ +"";
	}

	public MessageCallback4RtspI getCallback() {
		return callback;
	}

	public void setCallback(MessageCallback4RtspI callback) {
		this.callback = callback;
	}

	/**
	 * Copies through setters, so it never throws; tutk_uid, deviceName and devicePwd are not
	 * copied and stay at null or 0 in the copy.
	 */
	public RtspReqPNP4Ndisp clone() throws CloneNotSupportedException {
		RtspReqPNP4Ndisp  pro = new RtspReqPNP4Ndisp();
		pro.setCallback(this.getCallback());
		pro.setDeviceCh(this.getDeviceCh());
		pro.setDeviceId(this.getDeviceId());
		pro.setDeviceIp(this.getDeviceIp());
		pro.setDevicePort(this.getDevicePort());
		pro.setDeviceCpuType(this.getDeviceCpuType());
		pro.setNdispCmd(this.getNdispCmd());
		pro.setNdispParam(this.getNdispParam());
		pro.setRtspIp(this.getRtspIp());
		pro.setRtspPort(this.getRtspPort());
		pro.setIpcammac(this.getIpcammac());
		pro.setConntype(this.getConntype());
		pro.setAuthocode(getAuthocode());
		return pro;
	}

	public int getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(int deviceName) {
		this.deviceName = deviceName;
	}

	public int getDevicePwd() {
		return devicePwd;
	}

	public void setDevicePwd(int devicePwd) {
		this.devicePwd = devicePwd;
	}

	public String getIpcammac() {
		return ipcammac;
	}

	public void setIpcammac(String ipcammac) {
		this.ipcammac = ipcammac;
	}

	public int getConntype() {
		return conntype;
	}

	public void setConntype(int conntype) {
		this.conntype = conntype;
	}

	public String getAuthocode() {
		return authocode;
	}

	public void setAuthocode(String authocode) {
		this.authocode = authocode;
	}

	/**
	 * Same copy as clone with the command replaced by NDISP_STOP and an empty parameter, which
	 * renders as "URL: /ndisp&stop".
	 */
	public RtspReqPNP4Ndisp convertToStopCmd(){
		RtspReqPNP4Ndisp pro = new RtspReqPNP4Ndisp();
		pro.setCallback(this.getCallback());
		pro.setDeviceCh(this.getDeviceCh());
		pro.setDeviceId(this.getDeviceId());
		pro.setDeviceIp(this.getDeviceIp());
		pro.setDevicePort(this.getDevicePort());
		pro.setDeviceCpuType(this.getDeviceCpuType());
		pro.setNdispCmd(NDISP.NDISP_STOP);
		pro.setNdispParam("");
		pro.setRtspIp(this.getRtspIp());
		pro.setRtspPort(this.getRtspPort());
		pro.setIpcammac(this.getIpcammac());
		pro.setConntype(this.getConntype());
		pro.setAuthocode(getAuthocode());
		return pro;
	}

    public String getTutk_uid() {
        return tutk_uid;
    }

    public void setTutk_uid(String tutk_uid) {
        this.tutk_uid = tutk_uid;
    }
}
