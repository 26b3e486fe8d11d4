/*
 * Parses a paged query response. The response element gives the command, the status, and the page
 * number, page count and total count, all stored in base-class fields for the caller to read after
 * parsing. Each record element becomes a QuerycardResp, built from its attributes and appended to
 * datas.
 */
package com.zentalix.zb.http.xmlhandler;

import com.zentalix.zb.http.vo.QuerycardResp;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.util.RespVoUtil;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class QuerycardResponseXmlHandler extends ResponseXmlHandler {
	private StringBuilder builder;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		builder.append(ch, start, length);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		LogUtil.info(this.getClass(), "  startDocument");
		datas = new Vector();
		// A new buffer and a new datas per document, so each parse starts from an empty list.
		this.builder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase("response")) {
			// 如果获取response标签的值 ,获取CMD字段的值，设置为类的成员变量
			String cmd = attributes.getValue("func");
			String status = attributes.getValue("status");
			String pageno = attributes.getValue("pageno");
			String totalpage = attributes.getValue("totalpage");
			String totalcount = attributes.getValue("totalcount");
			int xmlstatus = Integer.parseInt(status);
			// Missing or empty paging attributes default to "0", so a response without them
			// reports page 0 of 0 with count 0 instead of throwing; status has no such default and
			// must be numeric.
			if (pageno == null || pageno.equals(""))
				pageno = "0";
			if (totalpage == null || totalpage.equals(""))
				totalpage = "0";
			if (totalcount == null || totalcount.equals(""))
				totalcount = "0";
			this.pageno = Integer.parseInt(pageno);
			this.totalpage = Integer.parseInt(totalpage);
			this.totalcount = Integer.parseInt(totalcount);
			this.respCmd = cmd;
			this.xmlRespStatus = xmlstatus;
		} else if (localName.equalsIgnoreCase("record")) {
			QuerycardResp vo = (QuerycardResp) RespVoUtil.attributes2resp(QuerycardResp.class, attributes);
			String title = attributes.getValue("card_time");
			LogUtil.info(this.getClass(), "xml card time " + title);
			// Any exception from reading the mapped card time is caught and logged, so the record
			// is still added below.
			try {
				LogUtil.info(this.getClass(), "card time " + vo.getCard_time());
			} catch (Exception e) {
				LogUtil.info(this.getClass(), "card time is null");
			}
			datas.add(vo);
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
	}
}
