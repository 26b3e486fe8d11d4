/*
 * Holds one device entry as a plain bean of strings, ints, a float angle and double coordinates,
 * each field with its own getter and setter. Two getters do more than read a field: getName falls
 * back to the id when no name is set, and getStatus replaces a status of zero or below with 1 and
 * stores it. toString reads the fields directly, so it can show values that those two getters
 * would replace.
 */
package com.zentalix.zb.http.vo;

public class DevicelistResp extends Resp{
	private String seqid;
	private String id;
	private String name;
	private String type;
	private String ipaddress;
	/**
	 * Primitive fields such as port, rtsp_port, ch, conntype and isonline read 0 until a setter
	 * runs, while the String fields read null.
	 */
	private int port;
	private int status;
	private String rtsp_server;
	private int rtsp_port;
	private String url;
	private int ch; 
	private String encode_type;
	private String groupid;
	private String imgurl;
	/**
	 * Angle is a float while both latitude and longitude pairs are doubles; each coordinate getter
	 * returns only its own field, and no pair is derived from the other.
	 */
	private float angle;
	private double latitude;
	private double longitude;
	private double baidu_latitude;
	private double baidu_longitude;
	private String device_username;
	private String device_password;
	private String ipcammac;
	private int conntype;
	private String authocode;
	private int isonline;
	private String tutk_uid;
	public int getIsonline() {
		return isonline;
	}
	public void setIsonline(int isonline) {
		this.isonline = isonline;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Returns name only when it is non-null and not empty; otherwise it returns id. For example,
	 * name "" with id "cam7" gives "cam7", and name null with id null gives null.
	 */
	public String getName() {
		if(name != null && !name.equals(""))
			return name;
		return id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIpaddress() {
		return ipaddress;
	}
	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	/**
	 * Writes back into the field, not just the return value. A status of 0 or -3 becomes 1 and
	 * stays 1 for later reads and for toString, while 2 is returned unchanged. The check is <= 0,
	 * so any positive value passes through.
	 */
	public int getStatus() {
		if(status<=0){
			status=1;
		}
		return status;
	}
	/**
	 * Accepts any int, including 0 or negatives, which the next getStatus call turns into 1.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	public String getRtsp_server() {
		return rtsp_server;
	}
	public void setRtsp_server(String rtsp_server) {
		this.rtsp_server = rtsp_server;
	}
	public int getRtsp_port() {
		return rtsp_port;
	}
	public void setRtsp_port(int rtsp_port) {
		this.rtsp_port = rtsp_port;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	public int getCh() {
		return ch;
	}
	public void setCh(int ch) {
		this.ch = ch;
	}
	public String getEncode_type() {
		return encode_type;
	}
	public void setEncode_type(String encode_type) {
		this.encode_type = encode_type;
	}
	public String getGroupid() {
		return groupid;
	}
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	public String getSeqid() {
		return seqid;
	}
	public void setSeqid(String seqid) {
		this.seqid = seqid;
	}
	public float getAngle() {
		return angle;
	}
	public void setAngle(float angle) {
		this.angle = angle;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public double getBaidu_latitude() {
		return baidu_latitude;
	}
	public void setBaidu_latitude(double baidu_latitude) {
		this.baidu_latitude = baidu_latitude;
	}
	public double getBaidu_longitude() {
		return baidu_longitude;
	}
	public void setBaidu_longitude(double baidu_longitude) {
		this.baidu_longitude = baidu_longitude;
	}
	public String getDevice_username() {
		return device_username;
	}
	public void setDevice_username(String device_username) {
		this.device_username = device_username;
	}
	public String getDevice_password() {
		return device_password;
	}
	public void setDevice_password(String device_password) {
		this.device_password = device_password;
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
	 * Reads name and status straight from the fields. An empty name prints as empty rather than as
	 * the id, and status shows its raw value unless getStatus has already replaced it.
	 */
	@Override
	public String toString() {
		return "DevicelistResp [seqid=" + seqid + ", id=" + id + ", name="
				+ name + ", type=" + type + ", ipaddress=" + ipaddress
				+ ", port=" + port + ", status=" + status + ", rtsp_server="
				+ rtsp_server + ", rtsp_port=" + rtsp_port + ", url=" + url
				+ ", ch=" + ch + ", encode_type=" + encode_type + ", groupid="
				+ groupid + ", imgurl=" + imgurl + ", angle=" + angle
				+ ", latitude=" + latitude + ", longitude=" + longitude
				+ ", baidu_latitude=" + baidu_latitude + ", baidu_longitude="
				+ baidu_longitude + ", device_username=" + device_username
				+ ", device_password=" + device_password + ", ipcammac="
				+ ipcammac + ", conntype=" + conntype + ", authocode="
				+ authocode + "]";
	}
	public String getTutk_uid() {
		return tutk_uid;
	}
	public void setTutk_uid(String tutk_uid) {
		this.tutk_uid = tutk_uid;
	}
}
