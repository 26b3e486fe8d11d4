/*
 * Holds one advertisement's fields as plain getter and setter properties. The id is an int, and
 * the other seven values, including type, are strings.
 */
package com.zentalix.zb.http.vo;

 public class AdvertiseResp extends Resp {
	/**
	 * Same int type as the advertiseseqid in AdvertiseClickEventReq, so a value read here can be
	 * passed straight to that class's setter.
	 */
	private int advertiseseqid; 
	private String title;
	private String content;
	/**
	 * A String here, while AdvertiseReq sends its type as an int, so moving a value between the
	 * two needs a conversion.
	 */
	private String type;
	private String orderon;
	private String imageurl;
	private String relationurl;
	private String publisttime;
	
	
	public int getAdvertiseseqid() {
		return advertiseseqid;
	}
	public void setAdvertiseseqid(int advertiseseqid) {
		this.advertiseseqid = advertiseseqid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getOrderon() {
		return orderon;
	}
	public void setOrderon(String orderon) {
		this.orderon = orderon;
	}
	public String getImageurl() {
		return imageurl;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public String getRelationurl() {
		return relationurl;
	}
	public void setRelationurl(String relationurl) {
		this.relationurl = relationurl;
	}
	public String getPublisttime() {
		return publisttime;
	}
	public void setPublisttime(String publisttime) {
		this.publisttime = publisttime;
	}
	
	
	
	
	
	
}
