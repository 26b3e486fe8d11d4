/*
 * Builds the query_safe_event request XML with a StringBuilder, writing one element per filter in
 * a fixed order. Optional filters have an unset form: null dates and a level or notify status of
 * -1 are written as empty elements. Paging always has a value, because the constructor sets page 1
 * with 100 rows.
 */
package com.zentalix.zb.http.vo;

import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DateUtil;

public class QuerySafeEventReq extends Req {

	private String startDate;

	private String endDate;

	/**
	 * A value of -1 marks this filter as unset, and getReqXml then writes an empty safeLevel
	 * element instead of a number.
	 */
	private int safeLevel = -1;

	private int notifyStatus = -1;

	private int pageNo;

	private int pageSize;

	/**
	 * Sets the default paging, so a request with no setters called still sends pageNo 1 and
	 * pageSize 100.
	 */
	public QuerySafeEventReq() {
		this.pageNo = 1;
		this.pageSize = 100;
	}

	@Override
	public String getReqXml() {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<request func=\"query_safe_event\" timestamp=\"");
		sb.append(DateUtil.getTimestamp());
		sb.append("\" auth=\"");
		sb.append(Base64Util.getBASE64(getUsername() + ":" + getPassword())).append("\">");

		sb.append("\n\t<startDate>").append(startDate == null ? "" : startDate).append("</startDate>");
		sb.append("\n\t<endDate>").append(endDate == null ? "" : endDate).append("</endDate>");
		// The ternary gives either an empty string or the int boxed as an Object. For example,
		// safeLevel 2 gives <safeLevel>2</safeLevel> and -1 gives <safeLevel></safeLevel>.
		sb.append("\n\t<safeLevel>").append(safeLevel == -1 ? "" : safeLevel).append("</safeLevel>");
		// clientType is always ANDROID and has no field or setter.
		sb.append("\n\t<clientType>ANDROID</clientType>");
		sb.append("\n\t<notifyStatus>").append(this.notifyStatus == -1 ? "" : this.notifyStatus)
				.append("</notifyStatus>");
		sb.append("\n\t<pageNo>").append(pageNo).append("</pageNo>");
		sb.append("\n\t<pageSize>").append(pageSize).append("</pageSize>");
		sb.append("\n</request>");

		return sb.toString();
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getSafeLevel() {
		return safeLevel;
	}

	public void setSafeLevel(int safeLevel) {
		this.safeLevel = safeLevel;
	}

	public int getNotifyStatus() {
		return notifyStatus;
	}

	public void setNotifyStatus(int notifyStatus) {
		this.notifyStatus = notifyStatus;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int page_no) {
		this.pageNo = page_no;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
