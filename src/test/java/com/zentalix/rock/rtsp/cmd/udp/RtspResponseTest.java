/*
 * Feeds canned RTSP replies to DescribeResponse, SetupResponse, Setup2Response and
 * SetupResponse_rtpOverTcp and checks what parseResponse writes into a Session. It then checks
 * what getForServerInfo rewrites for the local player. Each test starts from a fresh Session built
 * on one DataSource URL. Later parses within a test reuse that Session, so their values either
 * overwrite earlier ones or leave them in place.
 */
package com.zentalix.rock.rtsp.cmd.udp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentalix.zb.defaulted.vo.DataSource;

import org.junit.Test;

/** What the client takes from the server's answers, and what it hands on to the local player. */
public class RtspResponseTest {
	private static final String URL = "rtsp://127.0.0.1:8554/cam1.sdp";

	/**
	 * A new Session per call, so no test sees another's parsed state.
	 */
	private Session session() {
		DataSource ds = new DataSource();
		ds.setRtspUrl(URL);
		return new Session(ds);
	}

	@Test
	public void describeGivesTrackCodecAndParameterSets() {
		Session session = session();
		String sdp = "v=0\r\nm=video 0 RTP/AVP 96\r\na=rtpmap:96 H264/90000\r\n"
				+ "a=fmtp:96 packetization-mode=1; sprop-parameter-sets=Z0IAKeKQFAe2AtwEBAaQeJEV,aM48gA==; profile-level-id=420029\r\n"
				+ "a=control:trackID=3\r\n";
		// Content-Length is the SDP length in chars, which equals its byte count because the body
		// is ASCII.
		DescribeResponse describe = new DescribeResponse("RTSP/1.0 200 OK\r\nCSeq: 2\r\nContent-Base: " + URL
				+ "/\r\nContent-Length: " + sdp.length() + "\r\n\r\n" + sdp);
		describe.parseResponse(session);
		// The track comes from the a=control line, and the codec from a=rtpmap up to the slash.
		assertEquals("trackID=3", session.getTrackInfo());
		assertEquals("H264", session.getType());
		// sprop-parameter-sets splits at the comma: the first part is the SPS and the second the
		// PPS. The profile-level-id after the next semicolon must not stick to the PPS.
		assertEquals("Z0IAKeKQFAe2AtwEBAaQeJEV", session.getSps());
		assertEquals("aM48gA==", session.getPps());
		// The number 7 becomes the CSeq, written with two spaces after the colon. Content-Base is
		// rewritten to the session's JNI RTSP port with the path /live/.
		String forPlayer = describe.getForServerInfo(7, session);
		assertTrue(forPlayer, forPlayer.contains("CSeq:  7\r\n"));
		assertTrue(forPlayer, forPlayer.contains("Content-Base: rtsp://127.0.0.1:" + session.getJniRtspPort() + "/live/\r\n"));
		// This second SDP has no space after the semicolon, no profile-level-id and no control
		// line; parsing it into the same session still replaces the SPS and PPS.
		sdp = "v=0\r\nm=video 0 RTP/AVP 96\r\na=rtpmap:96 H264/90000\r\n"
				+ "a=fmtp:96 packetization-mode=1;sprop-parameter-sets=Z2QAH6w+0C/z/gAQ,aO48sA==\r\n";
		new DescribeResponse("RTSP/1.0 200 OK\r\nCSeq: 2\r\n\r\n" + sdp).parseResponse(session);
		assertEquals("Z2QAH6w+0C/z/gAQ", session.getSps());
		assertEquals("aO48sA==", session.getPps());
	}

	@Test
	public void setupGivesSessionAndPortsAndTheLocalPlayerItsOwn() {
		Session session = session();
		// Ports the local player uses; they appear as client_port in the rewritten reply.
		session.setJniRtpPort(40000);
		session.setJniRtcpPort(40001);
		SetupResponse setup = new SetupResponse("RTSP/1.0 200 OK\r\nCSeq: 3\r\nSession: 12345678;timeout=60\r\n"
				+ "Transport: RTP/AVP;unicast;client_port=" + session.getClientRtpPort() + "-" + session.getClientRtcpPort()
				+ ";server_port=6970-6971\r\n\r\n");
		// The session id stops at the semicolon, dropping the timeout, and server_port 6970-6971
		// gives the two server ports.
		setup.parseResponse(session);
		assertEquals("12345678", session.getSessionid());
		assertEquals(6970, session.getServerRtpPort());
		assertEquals(6971, session.getServerRtcpPort());
		// In the rewritten reply the port pairs trade places: client_port becomes the JNI pair
		// 40000-40001, and server_port becomes the session's client ports. The Session line passes
		// through with its timeout.
		assertEquals("RTSP/1.0 200 OK\r\nCSeq:  2\r\nSession: 12345678;timeout=60\r\n"
				+ "Transport: RTP/AVP;unicast;client_port=40000-40001;server_port=" + session.getClientRtpPort() + "-"
				+ session.getClientRtcpPort() + "\r\n\r\n", setup.getForServerInfo(2, session));
	}

	@Test
	public void aSessionIdWithLettersIsKeptWholeAndAVoiceSetupWithoutOneKeepsIt() {
		Session session = session();
		String transport = "Transport: RTP/AVP;unicast;client_port=1-2;server_port=6970-6971\r\n\r\n";
		// An id with letters is kept whole, in the letter case sent.
		new SetupResponse("RTSP/1.0 200 OK\r\nCSeq: 3\r\nSession: 4F2A9c1B;timeout=60\r\n" + transport).parseResponse(session);
		assertEquals("4F2A9c1B", session.getSessionid());
		// Setup2Response has no Session header and leaves the id from the first SETUP.
		new Setup2Response("RTSP/1.0 200 OK\r\nCSeq: 4\r\n" + transport).parseResponse(session);
		assertEquals("4F2A9c1B", session.getSessionid());
		// The TCP variant reads an id that ends the line with no timeout.
		new SetupResponse_rtpOverTcp("RTSP/1.0 200 OK\r\nCSeq: 3\r\nSession: A7F3C2\r\n\r\n").parseResponse(session);
		assertEquals("A7F3C2", session.getSessionid());
	}
}
