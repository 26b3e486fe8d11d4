package com.zentalix.zb.http.xmlhandler;

import static org.junit.Assert.assertEquals;

import com.zentalix.zb.http.api.XmlFactory;
import com.zentalix.zb.http.vo.DevicelistResp;
import com.zentalix.zb.http.vo.LoginResp;
import com.zentalix.zb.http.vo.NoticemessageResp;
import com.zentalix.zb.http.vo.Resp;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Platform answers parsed the way HttpClient.doAction parses them. */
public class ResponseXmlHandlerTest {

	private static ResponseXmlHandler parse(ResponseXmlHandler handler, String xml) throws Exception {
		// The same SAX factory and UTF-8 bytes as HttpClient.doAction, so the handlers see the
		// same character events.
		XmlFactory.SAX.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), handler);
		return handler;
	}

	/** Attribute records: each attribute lands in its typed field; a bad number leaves the field 0. */
	@Test
	public void devicelistFillsTypedFieldsFromAttributes() throws Exception {
		// The second device has only seqid and groupid. Missing attributes must not stop the
		// record from being added.
		ResponseXmlHandler h = parse(new DevicelistResponseXmlHandler(),
				"<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<response func=\"devicelist\" status=\"200\">"
				+ "<device seqid=\"7\" name=\"东门\" groupid=\"G1\" url=\"rtsp://127.0.0.1:8554/c7\" ch=\"2\""
				+ " angle=\"90.5\" latitude=\"28.195\" longitude=\"x\"/>"
				+ "<device seqid=\"8\" groupid=\"G2\"/></response>");
		assertEquals(200, h.getXmlRespStatus());
		assertEquals("devicelist", h.getRespCmd());
		assertEquals(2, h.getDatas().size());
		DevicelistResp d = (DevicelistResp) h.getDatas().get(0);
		assertEquals("7", d.getSeqid());
		assertEquals("东门", d.getName());
		assertEquals("rtsp://127.0.0.1:8554/c7", d.getUrl());
		assertEquals(2, d.getCh());
		// A delta of 0 means exact parsing. longitude="x" is not a number and must leave the field
		// 0, not fail the record.
		assertEquals(90.5f, d.getAngle(), 0f);
		assertEquals(28.195, d.getLatitude(), 0);
		assertEquals(0, d.getLongitude(), 0);
		assertEquals("G2", ((DevicelistResp) h.getDatas().get(1)).getGroupid());
	}

	/** Text records: the notices in order; an error answer still gives one Resp whose info is empty, not null. */
	@Test
	public void noticemessageCollectsTextsAndErrorKeepsStatus() throws Exception {
		ResponseXmlHandler h = parse(new NoticemessageResponseXmlHandler(),
				"<response func=\"noticemessage\" status=\"200\">\n\t<message>道路&amp;畅通</message>\n\t<message>前方施工</message>\n</response>");
		assertEquals(Arrays.asList("道路&畅通", "前方施工"), ((NoticemessageResp) h.getDatas().get(0)).getMessages());

		// A self-closing answer with an error status still gives one record; its info is an empty
		// string.
		h = parse(new NoticemessageResponseXmlHandler(), "<response func=\"noticemessage\" status=\"403\"/>");
		assertEquals(403, h.getXmlRespStatus());
		assertEquals("", ((Resp) h.getDatas().get(0)).getInfo());
	}

	/** An answer laid out on lines: each value is its element's whole text (an entity splits it), not the whitespace after it. */
	@Test
	public void loginKeepsWholeValuesOfAnIndentedAnswer() throws Exception {
		// The &amp; inside sessionid splits its text. The newline and tab after each element must
		// not overwrite the value already read.
		ResponseXmlHandler h = parse(new LoginResponseXmlHandler(), "<response func=\"login\" status=\"200\">\n\t<usertype>1</usertype>"
				+ "\n\t<sessionid>5f&amp;3a</sessionid>\n\t<token>9c4e</token>\n</response>");
		LoginResp vo = (LoginResp) h.getDatas().get(0);
		// Read by reflection, since the test checks the stored fields directly.
		assertEquals(1, (int) ReflectionHelpers.getField(vo, "usertype"));
		assertEquals("5f&3a", ReflectionHelpers.getField(vo, "sessionid"));
		assertEquals("9c4e", ReflectionHelpers.getField(vo, "token"));
	}
}
