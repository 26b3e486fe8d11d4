/*
 * Holds the addressing, credentials and command for one device channel and renders them as an
 * NDISP request framed like RTSP/1.0. getReqString writes the request line and a CSeq from a
 * class-wide counter. It then writes either a URL line with command and parameter (commandType 1)
 * or a Command line with optional alert query parameters. Device headers, a colon-separated MAC, a
 * Base64 credential, the connection type and the UID follow, and a blank line ends the request.
 * clone and convertToStopCmd build copies, the latter carrying the stop code.
 */
package com.zentalix.zb.ndsip;

import android.util.Log;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.defaulted.vo.AlertConfigModel;
import com.zentalix.zb.http.api.MessageCallback4RtspI;

import java.net.URLEncoder;

public class RtspReq4Ndisp implements RtspReqI,Cloneable {
	private String rtspIp;
	private int rtspPort;
	
	private String deviceId;
	private String deviceIp;
	private String deviceUsername;
	private String deviceCpuType;
	private String devicePwd;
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
	 * Shared by every instance and advanced by getReqid, so CSeq values interleave across all
	 * requests of this class.
	 */
	static int reqid =1;
	
	private AlertConfigModel alertConfigModel;
	/**
	 * 1 selects the URL form in getReqString; any other value selects the Command form.
	 */
	private int commandType = 1;
	
	
	
	public AlertConfigModel getAlertConfigModel() {
		return alertConfigModel;
	}

	public void setAlertConfigModel(AlertConfigModel alertConfigModel) {
		this.alertConfigModel = alertConfigModel;
	}

	public int getCommandType() {
		return commandType;
	}

	public void setCommandType(int commandType) {
		this.commandType = commandType;
	}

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
	
	public String getDeviceUsername() {
        return deviceUsername;
    }

    public void setDeviceUsername(String deviceUsername) {
        this.deviceUsername = deviceUsername;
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
		// rtspIp and rtspPort must be set before this runs; unset values print as "null" and 0.
		sb.append("NDISP rtsp://"+getRtspIp()+":"+getRtspPort()+" RTSP/1.0");
		sb.append("\r\n");
		sb.append("CSeq: "+getReqid());
		sb.append("\r\n");
		if (commandType ==1) {
			String ndisp = getNdispParam() == null ? "" : getNdispParam();
			// The parameter follows the code directly: code "goup" with a null parameter gives
			// "URL: /ndisp&goup", so a non-null parameter must bring its own separator.
			sb.append("URL: /ndisp&"+getNdispCmd()+ndisp);
		}else {
			sb.append("Command: "+getNdispCmd());
			if (getAlertConfigModel()!=null) {
				AlertConfigModel model = getAlertConfigModel();
				// The six action flags are joined as a query string and URL-encoded so their '='
				// and '&' do not split the outer query; "emailsnap=1&ftpsnap=0" becomes
				// "emailsnap%3D1%26ftpsnap%3D0".
				String str = "emailsnap="+model.getEmailsnap()+"&ftpsnap="+model.getFtpsnap()+"&ftprec="+model.getFtprec()+"&sdrec="+model.getSdrec()+"&relay="+model.getRelay()+"&ptz="+model.getPtz();
				Log.i("data", "action:"+str);
				String action = URLEncoder.encode(str);
				// Types 1, 2 and 3 choose the parameter names for the switch, extra settings and
				// encoded action; any other type adds nothing from the model.
				if (model.getType() == 1) {
					sb.append("?mdswitch="+model.getSwitch());
					if (model.getSensitivity() !=null) {
						sb.append("&sensitivity="+model.getSensitivity());
					}
					sb.append("&mdaction="+action);
					
				}else if (model.getType() == 2) {
					sb.append("?io_switch="+model.getSwitch());
					sb.append("&io_flag="+model.getFlag());
					sb.append("&io_interval="+model.getInterval());
					sb.append("&io_action="+action);
				}else if (model.getType() == 3) {
					sb.append("?sensor_io_switch="+model.getSwitch());
					sb.append("&sensor_io_action="+action);
				}
			}
			// ndispParam is appended after its own '?', following any alert parameters already
			// written.
			if (getNdispParam() != null) {
				sb.append("?"+getNdispParam());
			}
		}
		sb.append("\r\n");
		// A null or empty CPU type is replaced by "IMAGIA" and stored on the object, so later
		// requests and clones carry it.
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
		// The MAC is read as six two-character pairs from the start, so "A1B2C3D4E5F6" becomes
		// "A1:B2:C3:D4:E5:F6". Extra characters are ignored, fewer than 12 throw
		// StringIndexOutOfBoundsException, and null or empty leaves the header blank.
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
		// Base64 of "username:password"; a null field is concatenated as the text "null".
		sb.append("\r\nAuth: "+Base64Util.getBASE64(getDeviceUsername()+":"+getDevicePwd()));
		sb.append("\r\nConnectType: "+getConntype());
		sb.append("\r\nIotcUid: "+getTutk_uid());
		sb.append("\r\n\r\n");
		return sb.toString();
	}
	
	/**
	 * Returns 1 through 9 in turn: after 9 is returned reqid is 10, so the next call resets it to
	 * 1 and returns 1.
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
	 * Builds a new object through setters rather than Object.clone, so it never throws; the copy
	 * refers to the same callback and alertConfigModel objects.
	 */
	public RtspReq4Ndisp clone() throws CloneNotSupportedException {
		RtspReq4Ndisp  pro = new RtspReq4Ndisp();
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
		pro.setTutk_uid(this.getTutk_uid());
		pro.setDeviceUsername(this.getDeviceUsername());
		pro.setDevicePwd(this.getDevicePwd());
		pro.setDeviceName(this.getDeviceName());
		pro.setAlertConfigModel(this.getAlertConfigModel());
		pro.setCommandType(this.getCommandType());
		return pro;
	}

	public int getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(int deviceName) {
		this.deviceName = deviceName;
	}

	public String getDevicePwd() {
		return devicePwd;
	}

	public void setDevicePwd(String devicePwd) {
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
	 * Copies the addressing and credential fields but not commandType, deviceName or
	 * alertConfigModel. commandType therefore falls back to 1, and the result always renders as
	 * "URL: /ndisp&stop".
	 */
	public RtspReq4Ndisp convertToStopCmd(){
		RtspReq4Ndisp pro = new RtspReq4Ndisp();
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
		pro.setTutk_uid(this.getTutk_uid());
		pro.setDeviceUsername(this.getDeviceUsername());
		pro.setDevicePwd(this.getDevicePwd());
		return pro;
	}

    public String getTutk_uid() {
        return tutk_uid;
    }

    public void setTutk_uid(String tutk_uid) {
        this.tutk_uid = tutk_uid;
    }
}
