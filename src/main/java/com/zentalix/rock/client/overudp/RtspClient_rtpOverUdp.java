/*
 * Bridges a remote RTSP server and a local RTSP client. run connects to the server over TCP and
 * answers the local client's DESCRIBE, SETUP and PLAY on a local server socket, building each
 * reply from the server's matching response. It then forwards RTP and RTCP datagrams from the
 * server to the local client's ports, or decodes G.711 audio itself. Parsed server responses are
 * stored in the session by command name, and progress is reported as status codes through the
 * Handler callback. startService must be called first; stopService clears the run flag, sends
 * PAUSE and TEARDOWN, and closes every socket so blocked calls in run and in the relay threads
 * end.
 */
package com.zentalix.rock.client.overudp;

import android.os.Message;

import com.selvelia.player.SelveliaPlayer;
import com.selvelia.player.VoicePlay;
import com.zentalix.rock.codec.PCMA;
import com.zentalix.rock.codec.PCMU;
import com.zentalix.rock.info.PlayInfo;
import com.zentalix.rock.info.PlayInfo.Code;
import com.zentalix.rock.rtsp.cmd.udp.CommandRequest;
import com.zentalix.rock.rtsp.cmd.udp.DescribePNPRequest;
import com.zentalix.rock.rtsp.cmd.udp.DescribeRequest;
import com.zentalix.rock.rtsp.cmd.udp.DescribeResponse;
import com.zentalix.rock.rtsp.cmd.udp.OptionRequest;
import com.zentalix.rock.rtsp.cmd.udp.OptionResponse;
import com.zentalix.rock.rtsp.cmd.udp.PauseRequest;
import com.zentalix.rock.rtsp.cmd.udp.PauseResponse;
import com.zentalix.rock.rtsp.cmd.udp.PlayRequest;
import com.zentalix.rock.rtsp.cmd.udp.PlayResponse;
import com.zentalix.rock.rtsp.cmd.udp.Session;
import com.zentalix.rock.rtsp.cmd.udp.Setup2Request;
import com.zentalix.rock.rtsp.cmd.udp.Setup2Response;
import com.zentalix.rock.rtsp.cmd.udp.SetupRequest;
import com.zentalix.rock.rtsp.cmd.udp.SetupRequestVoice;
import com.zentalix.rock.rtsp.cmd.udp.SetupResponse;
import com.zentalix.rock.rtsp.cmd.udp.TeardownRequest;
import com.zentalix.rock.rtsp.cmd.udp.TeardownResponse;
import com.zentalix.rock.utils.CallBack;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.util.MediaServerUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RtspClient_rtpOverUdp implements Runnable {
	private CallBack callback;
	/**
	 * Written by stopService on the caller's thread and read by run, the relay threads and
	 * sendMessage, hence volatile. Once it is false, no further callback messages are delivered.
	 */
	private volatile boolean threadRunStatus = false;
	private Thread rtspThread;
	private SelveliaPlayer play;
	private Socket socket;
	private Session session;
	private String ip;
	private int port;
	/**
	 * Created in run and closed from stopService on another thread.
	 */
	private volatile ServerSocket jniServer;
	private Socket jniClient;
	/**
	 * rtpSocket receives the server's media on the client RTP port. The RTCP and voice sockets are
	 * forwarded by relay threads, and voiceRtpSocket exists only when voice is not decoded here.
	 */
	private DatagramSocket rtpSocket;
	private DatagramSocket rtcpSocket;
	private DatagramSocket voiceRtpSocket;

	/**
	 * ip and port come from the session's RTSP URL; switchRtspServer may replace them later.
	 */
	public RtspClient_rtpOverUdp(Session session) {
		this.session = session;
		ip = MediaServerUtil.getRtspIpForUrl(this.session.getDataSource()
				.getRtspUrl());
		port = MediaServerUtil.getRtspPortForUrl(this.session.getDataSource()
				.getRtspUrl());
	}

	/**
	 * The player, callback and flag are set before start, so the new thread sees them. Calling
	 * this again starts another thread over the same fields.
	 */
	public void startService(SelveliaPlayer play, CallBack callback) {
		this.threadRunStatus = true;
		this.play = play;
		this.callback = callback;
		rtspThread = new Thread(this);
		rtspThread.start();
	}

	/**
	 * Acts only while running. The flag is cleared first, so sendMessage goes quiet and the relay
	 * loops stop after their next packet.
	 */
	public void stopService() {
		if (threadRunStatus) {
			threadRunStatus = false;
			LogUtil.info(getClass(), "stopService");
			try {
				// PAUSE and TEARDOWN are sent from a helper thread, and the join waits at most 1
				// s, so a server that never answers cannot hold up the caller.
				Thread shutDown = new Thread() {
					@Override
					public void run() {
						rtspSendStopCommand();
					}
				};
				shutDown.start();
				shutDown.join(1000);
				try {
					if (jniServer != null) {
						jniServer.close();
					}
				} catch (Exception e) {
				}
				try {
					if (jniClient != null) {
						jniClient.close();
					}
				} catch (Exception e) {
				}
				// Closing the sockets makes any accept, read or receive that is still blocked in
				// run or a relay thread throw, which ends those loops.
				closeUdp(rtpSocket);
				closeUdp(rtcpSocket);
				closeUdp(voiceRtpSocket);
				// Waits at most 100 ms for run to finish before the RTSP socket is closed. A null
				// socket is absorbed by the empty catch.
				rtspThread.join(100);
				try {
					socket.close();
				} catch (Exception e) {
				}
				LogUtil.info(getClass(), "RTSP CLIENT colse");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		try {
			LogUtil.info("connect server!");
			// If neither the primary server nor an alternate connects, no exception escapes here.
			// The OPTIONS write on the unconnected socket then throws into the outer catch.
			rtspInits();
			// 1 OPTION 2 DESCRIBE 3 SETUP 4 PLAY
			rtspSendCommand(new OptionRequest(session));
			// Each socket read waits up to 20 s. A timeout reaches the outer catch and is reported
			// as C_RTSP_SESSION_TIMEOUT_523.
			String optionresponsestr = rtspReadCommad();
			OptionResponse optionResponse = new OptionResponse(optionresponsestr);
			optionResponse.parseResponse(session);
			session.getRtspResponses().put("OPTIONS", optionResponse);
			sendMessage(Code.C_OPT_211);
			// C_JNI_PLAY_0 is posted from a separate thread while this thread opens the server
			// socket on the session's JNI RTSP port and waits in accept.
			new Thread() {
				public void run() {
					sendMessage(Code.C_JNI_PLAY_0);
				}

			}.start();
			LogUtil.info("session.getJniRtspPort()!" + session.getJniRtspPort());
			jniServer = new ServerSocket(session.getJniRtspPort());
			// Covers a stopService that arrived before the server socket existed: accept then
			// throws, and because the flag is false the outer catch reports nothing.
			if (!threadRunStatus) {
				jniServer.close();
			}
			jniClient = jniServer.accept();
			LogUtil.info("jniServer.accept()");
			DataOutputStream jniSend = new DataOutputStream(jniClient.getOutputStream());
			DataInputStream jniRecv = new DataInputStream(jniClient.getInputStream());
			InetAddress jniAddress = jniClient.getInetAddress();
			LogUtil.info("jni rtsp start Describe");
			byte[] jni_buffer1 = new byte[4096];
			// The whole request is taken from a single read of up to 4096 bytes, and only its CSeq
			// is used.
			jniRecv.read(jni_buffer1);
			String jni_request = new String(jni_buffer1);
			LogUtil.info("Describe jni_request \n" + jni_request);
			LogUtil.info("java rtsp start Describe");
			// The PNP variant is used only when the camera MAC is neither null nor empty.
			if (session.getDataSource().getIpcammac() != null && !"".equals(session.getDataSource().getIpcammac())) {
				rtspSendCommand(new DescribePNPRequest(session));
			} else {
				rtspSendCommand(new DescribeRequest(session));
			}
			String describeresponsestr = rtspReadCommad();
			DescribeResponse describeResponse = new DescribeResponse(describeresponsestr);
			describeResponse.parseResponse(session);
			LogUtil.info(describeResponse.toString());
			session.getRtspResponses().put("DESCRIBE", describeResponse);
			// The local reply carries the local request's CSeq, or 0 when none is found, rather
			// than the server's.
			String info = describeResponse.getForServerInfo(getResponseSeqid(jni_request), session);
			LogUtil.info("Describe jni_response \n" + info);
			jniSend.write(info.getBytes(), 0, info.length());
			sendMessage(Code.C_DESC_212);

			LogUtil.info("jni rtsp start Setup");
			byte[] jni_buffer2 = new byte[4096];
			jniRecv.read(jni_buffer2);
			String jni_request1 = new String(jni_buffer2);
			LogUtil.info("Setup jni_request \n" + jni_request1);
			// 本地播放器的RTP RTCP端口
			int[] jniPorts = getRequestClientPorts(jni_request1);
			// For example, client_port=6970-6971 stores 6970 as the RTP destination and 6971 as
			// the RTCP destination. A request without client_port throws, and the outer catch
			// reports C500.
			session.setJniRtpPort(jniPorts[0]);
			session.setJniRtcpPort(jniPorts[1]);
			// If no RTP datagram arrives for 20 s while streaming, receive throws
			// SocketTimeoutException, which is reported as C_JNI_RTP_520.
			rtpSocket = new DatagramSocket(session.getClientRtpPort());
			rtpSocket.setSoTimeout(20000);
			sendMessage(Code.C_RTP_220);
			// No timeout here, so its relay thread blocks until stopService closes the socket.
			rtcpSocket = new DatagramSocket(session.getClientRtcpPort());
			sendMessage(Code.C_RTCP_230);
			LogUtil.info("java rtsp start Setup");
			rtspSendCommand(new SetupRequest(session));
			String setupresponsestr = rtspReadCommad();
			SetupResponse setupResponse = new SetupResponse(setupresponsestr);
			setupResponse.parseResponse(session);
			LogUtil.info(getClass(), setupResponse.toString());
			session.getRtspResponses().put("SETUP", setupResponse);
			info = setupResponse.getForServerInfo(getResponseSeqid(jni_request1), session);
			LogUtil.info("JNI Setup response=>\n" + info);
			jniSend.writeBytes(info);
			sendMessage(Code.C_SET_213);

			// isreaded records that the loop already consumed the request that follows the SETUPs.
			boolean isreaded = false;
			int setup_counter = 0;
			int setup_configer = 2;
			String jni_request2;
			// further SETUP requests (one per extra track); the first non-SETUP request is kept for PLAY
			while (true) {
				byte[] jni_buffer2_1 = new byte[4096];
				jniRecv.read(jni_buffer2_1);
				jni_request2 = new String(jni_buffer2_1);
				if (jni_request2.indexOf("SETUP") == -1) {
					isreaded = true;
					break;
				}
				// The counter is compared before it is incremented, so the values 0, 1 and 2 pass
				// and up to three extra SETUPs are answered. A fourth SETUP leaves the loop
				// unanswered with isreaded false, and the next request read below becomes the PLAY
				// request.
				if (setup_counter++ > setup_configer) {
					break;
				}
				LogUtil.info("Setup2 jni_request \n" + jni_request2);
				LogUtil.info("java rtsp start Setup2");
				// Each extra SETUP overwrites the voice ports, so the ports from the last one are
				// the ones kept.
				jniPorts = getRequestClientPorts(jni_request2);
				session.setVoiceJniRtpPort(jniPorts[0]);
				session.setVoiceJniRtcpPort(jniPorts[1]);
				if (session.isPlayVoice()) {
					// 声音与视频同一端口,本地解码播放
					rtspSendCommand(new SetupRequestVoice(session));
				} else {
					// The voice socket is created once and reused by later extra SETUPs; it is
					// relayed only after the player is prepared.
					if (voiceRtpSocket == null) {
						voiceRtpSocket = new DatagramSocket(session.getVoiceClientRtpPort());
					}
					rtspSendCommand(new Setup2Request(session));
				}
				String setup2responsestr = rtspReadCommad();
				Setup2Response setup2Response = new Setup2Response(setup2responsestr);
				setup2Response.parseResponse(session);
				LogUtil.info(getClass(), setup2Response.toString());
				// Later extra SETUP responses overwrite earlier ones under the same key.
				session.getRtspResponses().put("SETUP2", setup2Response);
				String info1 = setup2Response.getForServerInfo(getResponseSeqid(jni_request2), session);
				LogUtil.info(getClass(), "JNI Setup response=>\n" + info1);
				jniSend.writeBytes(info1);
				sendMessage(Code.C_SET2_219);
			}
			LogUtil.info("jni rtsp start Play");
			String jniPlayResponse = "";
			// Reads the PLAY request only when the SETUP loop did not already hold it.
			if (!isreaded) {
				byte[] jni_buffer3 = new byte[4096];
				jniRecv.read(jni_buffer3);
				jni_request2 = new String(jni_buffer3);
			}
			LogUtil.info(getClass(), "Play jni_request \n" + jni_request2);
			// The reply format depends on the CPU type. One form adds Range and RTP-Info, with the
			// local RTSP URL, the track info and the current Unix seconds as rtptime; the other
			// carries a Date header. Both echo the local CSeq and the server's session id.
			if (session.getDataSource().getCpuType().equals("IMAGIA")) {
				jniPlayResponse = "RTSP/1.0 200 OK\r\nServer: streamserver RTSP\r\nCSeq: {1}\r\nSession: {2}\r\nRange: npt=0.000-\r\nRTP-Info: url={3}/{4};seq=16376;rtptime={5}\r\n\r\n";
				jniPlayResponse = jniPlayResponse.replace("{1}", getResponseSeqid(jni_request2) + "");
				jniPlayResponse = jniPlayResponse.replace("{2}", session.getSessionid());
				jniPlayResponse = jniPlayResponse.replace("{3}", "rtsp://127.0.0.1:" + session.getJniRtspPort() + "/live");
				jniPlayResponse = jniPlayResponse.replace("{4}", session.getTrackInfo() + "");
				jniPlayResponse = jniPlayResponse.replace("{5}", new Date().getTime() / 1000 + "");
			} else {
				jniPlayResponse = "RTSP/1.0 200 OK\r\nServer: streamserver RTSP\r\nCSeq: {1}\r\nDate: {2}\r\nSession: {3}\r\n\r\n";
				jniPlayResponse = jniPlayResponse.replace("{1}", getResponseSeqid(jni_request2) + "");
				// GMT and US symbols keep day and month names independent of the device locale.
				SimpleDateFormat fmt = new SimpleDateFormat("E dd MMM yyyy HH:mm:ss zzz", new DateFormatSymbols(Locale.US));
				fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
				jniPlayResponse = jniPlayResponse.replace("{2}", fmt.format(new Date()));
				jniPlayResponse = jniPlayResponse.replace("{3}", session.getSessionid());
			}
			// The local client gets its PLAY reply before the server receives PLAY; the server
			// PLAY waits until the player reports prepared.
			jniSend.writeBytes(jniPlayResponse);
			LogUtil.info(getClass(), "jniPlayResponse\n" + jniPlayResponse);
			// Polls once a second. Checks run at time 0 through 41, and when the check at 41
			// fails, C_JNI_521 is sent and run returns, after roughly 41 s. An exception from
			// isPrepared counts as not prepared.
			int time = 0;
			while (true) {
				try {
					LogUtil.info(getClass(), time + "play.isPrepared()=>" + play.isPrepared());
					if (play.isPrepared()) {
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (time > 40) {
					LogUtil.info(getClass(), "play.isPrepared()=>time out");
					sendMessage(Code.C_JNI_521);
					return;
				}
				try {
					Thread.sleep(1000);
				} catch (Exception ex2) {
				}
				time++;
			}
			// The relay threads start only after the player is ready; video RTP is handled on this
			// thread below.
			relay(rtcpSocket, jniAddress, session.getJniRtcpPort(), Code.C_RTCP_231);
			if (voiceRtpSocket != null) {
				relay(voiceRtpSocket, jniAddress, session.getVoiceJniRtpPort(), Code.C_RTP_221);
			}
			LogUtil.info(getClass(), "java rtsp start Play");
			rtspSendCommand(new PlayRequest(session));
			String playresponsestr = rtspReadCommad();
			PlayResponse playResponse = new PlayResponse(playresponsestr);
			playResponse.parseResponse(session);
			LogUtil.info(getClass(), playResponse.toString());
			session.getRtspResponses().put("PLAY", playResponse);
			sendMessage(Code.C_PLAY_214);
			// The voice player is set up before PLAY's media starts to arrive.
			if (session.isPlayVoice()) {
				VoicePlay.getInstance().inits();
				VoicePlay.getInstance().play();
			}

			// 5 接收数据
			try {
				// 65536 bytes holds any UDP datagram. The buffer is reused because each packet is
				// decoded or sent before the next receive.
				byte[] buffer = new byte[65536];
				int counter = 0;
				while (true) {
					DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
					rtpSocket.receive(packet);
					int len = packet.getLength();
					// The counter is incremented before the message, so reports carry :1, :1001,
					// :2001 and so on.
					if (counter++ % 1000 == 0) {
						sendMessage(Code.C_RTP_221, ":" + counter);
					}
					// Payload type is the low 7 bits of the second RTP byte. For example, 0x88
					// gives 8, with the marker bit dropped.
					int pt = buffer[1] & 0x7f;
					// For audio, the 12-byte fixed RTP header is skipped. Type 0 is decoded as
					// μ-law and type 8 as A-law. Packets of 12 bytes or fewer, other types, or any
					// packet when voice is off go to the player's RTP port unchanged.
					if (session.isPlayVoice() && len > 12 && (pt == 0 || pt == 8)) {
						byte[] playload = new byte[len - 12];
						System.arraycopy(buffer, 12, playload, 0, playload.length);
						byte[] pcms;
						if (pt == 0) {
							pcms = PCMU.ulaw2linear(playload, playload.length);
						} else {
							pcms = PCMA.alaw2linear(playload, playload.length);
						}
						VoicePlay.getInstance().pulsData(pcms);
					} else {
						rtpSocket.send(new DatagramPacket(buffer, len, jniAddress, session.getJniRtpPort()));
					}
				}
			} catch (Exception e) {
				LogUtil.info(getClass(), "===================================RTP包接收ERROR=========================================");
				e.printStackTrace();
				// After stopService, closing the socket ends this loop silently because the flag
				// is already false. The error detail is appended only when the log level is not
				// RELEASE.
				if (e instanceof SocketTimeoutException) {
					sendMessage(Code.C_JNI_RTP_520);
					return;
				}
				if (threadRunStatus) {
					sendMessage(Code.C500, (LogUtil.LEVEL.getValue() == LogUtil.LOG_LEVEL.RELEASE.getValue()) ? ""
							: ",详:" + e.getMessage());
				}
				return;
			}
		} catch (Exception e) {
			// A timeout is reported even when stopped; other failures are reported only while
			// running.
			if (e instanceof SocketTimeoutException) {
				sendMessage(Code.C_RTSP_SESSION_TIMEOUT_523);
			} else if (threadRunStatus) {
				sendMessage(Code.C500, (LogUtil.LEVEL.getValue() == LogUtil.LOG_LEVEL.RELEASE
						.getValue()) ? "" : ",详:" + e.getMessage());
				e.printStackTrace();
			}

		}
	}

	/**
	 * 转发UDP包给本地播放器
	 */
	private void relay(final DatagramSocket in, final InetAddress jniAddress, final int jniPort, final int status) {
		// Each call starts its own thread. The flag is checked only between packets, so a blocked
		// receive ends when the socket is closed and receive throws. Packets are re-sent from the
		// socket that received them, and status is reported at packets 1, 1001, and so on.
		new Thread() {
			public void run() {
				byte[] buffer = new byte[65536];
				int counter = 0;
				try {
					while (threadRunStatus) {
						DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
						in.receive(packet);
						if (counter++ % 1000 == 0) {
							sendMessage(status, ":" + counter);
						}
						in.send(new DatagramPacket(buffer, packet.getLength(), jniAddress, jniPort));
					}
				} catch (Exception e) {
					LogUtil.info(getClass(), "relay end " + jniPort);
				}
			}
		}.start();
	}

	/**
	 * Tolerates null and swallows errors, so stopService can pass sockets that were never created.
	 */
	private void closeUdp(DatagramSocket udp) {
		try {
			if (udp != null) {
				udp.close();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Uses a 10 s connect timeout and a 20 s read timeout. Any failure here is swallowed after
	 * switchRtspServer, so run goes on either way.
	 */
	private void rtspInits() throws Exception {
		try {
			socket = new Socket();
			LogUtil.info("server ip:" + ip);
			SocketAddress remoteAddr = new InetSocketAddress(ip, port);
			socket.connect(remoteAddr, 10000);
			socket.setSoTimeout(20000);
			session.setRemoteAddress((InetSocketAddress) remoteAddr);
			LogUtil.info(((InetSocketAddress) remoteAddr).getAddress().getHostAddress() + " SUCCESS");
		} catch (Exception e) {
			switchRtspServer();
			e.printStackTrace();
		}
	}

	/**
	 * Tries each alternate whose host address differs from the current ip. The first one that
	 * connects replaces ip, port and the data source's URL, so later requests built from the
	 * session target it, and C_SWT_TCP_240 is sent. With no list, or no success, C_TCP_510 is sent
	 * without throwing.
	 */
	private void switchRtspServer() throws Exception {
		LogUtil.info("called switchRtspServer");
		InetSocketAddress[] rtspServers = session.getDataSource().getRtspServers();
		if (rtspServers != null) {
			boolean findServer = false;
			for (int index = 0; index < rtspServers.length; index++) {
				if (!ip.equals(rtspServers[index].getAddress().getHostAddress())) {
					try {
						socket = new Socket();
						LogUtil.info("rtspServers[" + index + "]:" + rtspServers[index].getAddress());
						socket.connect(rtspServers[index], 10000);
						socket.setSoTimeout(20000);
						ip = rtspServers[index].getAddress().getHostAddress();
						session.setRemoteAddress(rtspServers[index]);

						port = rtspServers[index].getPort();
						String url = session.getDataSource().getRtspUrl();
						url = MediaServerUtil.replaceIpPortForRtsp(url, ip, port);
						session.getDataSource().setRtspUrl(url);
						findServer = true;
						sendMessage(Code.C_SWT_TCP_240);
						LogUtil.info("called switchRtspServer:" + ip + " url:" + url);
						break;
					} catch (Exception e) {

					}
				}
			}
			if (!findServer) {
				sendMessage(Code.C_TCP_510);
			}
		} else {
			sendMessage(Code.C_TCP_510);
		}
	}

	/**
	 * Used both by run and by the stop helper thread, over the same RTSP socket.
	 */
	private void rtspSendCommand(CommandRequest command) throws Exception {
		LogUtil.info(getClass(), command.getCommand());
		byte[] out = command.getCommandBytes();
		LogUtil.info("发送请求：" + new String(out));
		socket.getOutputStream().write(out);
	}

	/**
	 * Accumulates reads with a 100 ms pause after each read. For example, with the blank line at
	 * index 150 and Content-Length: 300, reading stops once 454 bytes are held. Without
	 * Content-Length it stops at the blank line. End of stream throws EOFException, and any
	 * surplus bytes stay in the returned text.
	 */
	private String rtspReadCommad() throws Exception {
		byte[] buffer3 = new byte[4096];
		int read = -1;
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		// 读到空行及 Content-Length 指明的正文为止
		while (true) {
			read = socket.getInputStream().read(buffer3);
			Thread.sleep(100);
			if (read == -1) {
				throw new EOFException("RTSP连接已关闭");
			}
			all.write(buffer3, 0, read);
			String head = all.toString();
			int end = head.indexOf("\r\n\r\n");
			if (end != -1) {
				Matcher m = Pattern.compile("(?i)Content-Length:\\s*(\\d+)").matcher(head.substring(0, end));
				if (!m.find() || all.size() >= end + 4 + Integer.parseInt(m.group(1))) {
					break;
				}
			}
		}
		byte[] real = all.toByteArray();
		LogUtil.info("读取到的数据为：" + new String(real));
		return new String(real);
	}

	/**
	 * PAUSE and then TEARDOWN; these responses are stored without parseResponse. Any failure only
	 * logs.
	 */
	private void rtspSendStopCommand() {
		try {
			rtspSendCommand(new PauseRequest(session));
			PauseResponse pauseResponse = new PauseResponse(rtspReadCommad());
			session.getRtspResponses().put("PAUSE", pauseResponse);
			rtspSendCommand(new TeardownRequest(session));
			TeardownResponse teardownResponse = new TeardownResponse(rtspReadCommad());
			session.getRtspResponses().put("TEARDOWN", teardownResponse);
			LogUtil.info(getClass(), "rtspSendStopCommand OK " + teardownResponse.isConnection());
		} catch (Exception e) {
			LogUtil.info(getClass(), "rtspSendStopCommand error ");
		}
	}

	/**
	 * Null until run connects; switchRtspServer may replace it.
	 */
	public Socket getRtspSocket() {
		return socket;
	}

	/**
	 * The text goes in the INFO bundle key, and the status goes in what.
	 */
	private void sendMessage(int status) {
		if (threadRunStatus && callback != null) {
			LogUtil.info(getClass(), PlayInfo.getInfo(status));
			Message msg = new Message();
			msg.getData().putString("INFO", PlayInfo.getInfo(status));
			msg.what = status;
			callback.sendMessage(msg);
		}
	}

	/**
	 * For example, a template containing {1} gets ":1001" substituted.
	 */
	private void sendMessage(int status, String info) {
		if (threadRunStatus && callback != null) {
			String mes = PlayInfo.getInfo(status).replace("{1}", info);
			LogUtil.info(getClass(), mes);
			Message msg = new Message();
			msg.getData().putString("INFO", mes);
			msg.what = status;
			callback.sendMessage(msg);
		}
	}

	/**
	 * The first "CSeq: " followed by digits wins, so "CSeq: 4" gives 4. A missing header, or
	 * "Cseq:4", gives 0.
	 */
	private int getResponseSeqid(String reponse) {
		int res = 0;
		Pattern p1 = Pattern.compile(".*CSeq: (\\d+)");
		Matcher m1 = p1.matcher(reponse);
		if (m1.find()) {
			res = Integer.parseInt(m1.group(1));
		}
		return res;
	}

	/**
	 * 请求中的 client_port
	 */
	private int[] getRequestClientPorts(String request) {
		// Only the first match is used, so "client_port=5000-5001" gives {5000, 5001}. Without a
		// match a RuntimeException is thrown.
		Matcher m = Pattern.compile("client_port=(\\d+)-(\\d+)").matcher(request);
		if (m.find()) {
			return new int[] { Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) };
		}
		throw new RuntimeException("没有找到本地播放器RTP端口");
	}
}
