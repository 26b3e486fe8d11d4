/*
 * Holds the school information returned for a showschoolinfo call: a visibility flag, a title,
 * content and up to three images, each paired with its own info string. All of these are exposed
 * through plain getters and setters with no checks.
 */
package com.zentalix.zb.http.vo;

/**
 * 首页业务 响应参数VO 学校信息
 */
public class ShowschoolinfoResp extends Resp{
	
	/**
	 * Being an int, it stays 0 until set, which the note beside it reads as not accessible.
	 */
	private int showable;//是否能访问 0-否 1-是
	private String title;//标题
	private String content;//内容
	/**
	 * The imageN and imageNinfo fields pair up only by their number; nothing here links them, so
	 * each pair must be set separately.
	 */
	private String image1info;
	private String image1;
	private String image2info;
	private String image2;
	private String image3info;
	private String image3;
	public int getShowable() {
		return showable;
	}
	public void setShowable(int showable) {
		this.showable = showable;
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
	public String getImage1info() {
		return image1info;
	}
	public void setImage1info(String image1info) {
		this.image1info = image1info;
	}
	public String getImage1() {
		return image1;
	}
	public void setImage1(String image1) {
		this.image1 = image1;
	}
	public String getImage2info() {
		return image2info;
	}
	public void setImage2info(String image2info) {
		this.image2info = image2info;
	}
	public String getImage2() {
		return image2;
	}
	public void setImage2(String image2) {
		this.image2 = image2;
	}
	public String getImage3info() {
		return image3info;
	}
	public void setImage3info(String image3info) {
		this.image3info = image3info;
	}
	public String getImage3() {
		return image3;
	}
	public void setImage3(String image3) {
		this.image3 = image3;
	}
}
