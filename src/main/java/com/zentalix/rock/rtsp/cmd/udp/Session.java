/*
 * Holds the state of one RTSP client connection, which the request and response classes of this
 * package read and update: the server address, the session ID, the CSeq counter, the track name,
 * and several RTP/RTCP port pairs for video and voice. A request reads the current number with
 * getSeq and then calls addSeq, so each command built uses up one CSeq. The responses store the
 * session ID and server ports they parse back here. The DataSource constructor picks random even
 * local port pairs, while the no-argument constructor used by getInstance leaves every field at
 * its Java default. One shared instance can be kept through getInstance and setInstance.
 */
package com.zentalix.rock.rtsp.cmd.udp;

import com.zentalix.zb.defaulted.vo.DataSource;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.util.MediaServerUtil;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 服务器session
 */
public class Session {
	/**
	 * VERSION starts with a space and ends with CRLF, so it can be appended straight after a
	 * request URI to close the request line.
	 */
	public final static String RTSP_OK = "RTSP/1.0 200 OK";
	public final static String VERSION = " RTSP/1.0\r\n";
	
	private static Session instance;
	
	private InetSocketAddress remoteAddress;
	private InetSocketAddress localAddress;
	private String sessionid;		//会话ID
	/**
	 * Starts at 1 in the DataSource constructor but at 0 in the no-argument one.
	 */
	private int seq;				//指令序列
	private String trackInfo;		//setup响应消息体 track信息
	private RtspStatus rtspStatus;	//rtsp状态
	
	/**
	 * Set in the constructor to an even number, with RTCP one above it. The UDP SETUP requests
	 * send this pair as client_port.
	 */
	private int clientRtpPort;		//本地RTP UDP端口
	private int clientRtcpPort;		//本地RTCP UDP端口
	/**
	 * Filled by SetupResponse.parseResponse from the server_port range of the reply.
	 */
	private int serverRtpPort;		//收方 RTP
	private int serverRtcpPort;		//收方 RTCP
	
	private int voiceClientRtpPort;		//本地RTP UDP端口
	private int voiceClientRtcpPort;		//本地RTCP UDP端口
	/**
	 * Filled by Setup2Response.parseResponse from the server_port range of the track2 reply.
	 */
	private int voiceServerRtpPort;		//收方 RTP
	private int voiceServerRtcpPort;		//收方 RTCP
	
	private long startSeq;			//起始序列号
	private long startTimestemp;	//起始时间戳
	
	int jniRtspPort;
	/**
	 * Set only through setters here. SetupResponse.getForServerInfo writes this pair into
	 * client_port when it rewrites the reply.
	 */
	private int jniRtpPort;
	private int jniRtcpPort;
	
	private int voiceJniRtpPort;
	private int voiceJniRtcpPort;
	
	/**
	 * Keyed by String. The getter hands out this same map, so any change a caller makes is seen by
	 * every holder of the session.
	 */
	private Map<String,CommandResponse> rtspResponses = new HashMap<String, CommandResponse>();
	
	private boolean playVoice = false;	//是否播放声音
	
	//类型
	private String type;
	private DataSource dataSource;
	private String pps;
	private String sps;
	
	private int status;

	public Session() {
	}

	/**
	 * The server host and port come from the data source's RTSP URL, and createUnresolved does no
	 * DNS lookup. A null dataSource throws NullPointerException on the first line.
	 */
	public Session(DataSource dataSource) {
		this.dataSource = dataSource;
		String sip = MediaServerUtil.getRtspIpForUrl(dataSource.getRtspUrl());
		int sport = MediaServerUtil.getRtspPortForUrl(dataSource.getRtspUrl());
		remoteAddress = InetSocketAddress.createUnresolved(sip, sport);
		try {
			// Only records the loopback address with port 0; no socket is bound here. Any
			// exception is rethrown as a RuntimeException.
			localAddress = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0);
		} catch (Exception e) {
			throw new RuntimeException("获取本地IP出错.");
		}
		// Empty, not null, so a TEARDOWN built before any SETUP reply appends an empty Session
		// value.
		sessionid="";
		seq = 1;
		trackInfo = "";
		rtspStatus = RtspStatus.init;
		
		//本地随机UDP端口 偶数
		int temp = new Random().nextInt(45535);
		// nextInt(45535) yields 0 to 45534, so temp runs from 10000 to 55534. For example, 3001
		// becomes 13001, which is odd and drops to 13000, giving RTP 13000 and RTCP 13001.
		temp += 10000;
		// RTP takes the even port so that RTCP can use the next odd one. Rounding down keeps temp
		// at or above 10000.
		if( (temp % 2) !=0 ) {
			temp--;
		}
		if( temp < 1024 || temp > 65535) {
			temp = 55554;
		}
		
		this.clientRtpPort = temp;
		this.clientRtcpPort = clientRtpPort + 1;
		
		//预留语音端口
		temp = new Random().nextInt(45535);
		temp += 10000;
		if( ( temp % 2 ) !=0 ) {
			temp--;
		}
		if( temp < 1024 || temp > 65535) {
			temp = 55552;
		}
		this.voiceClientRtpPort = temp;
		this.voiceClientRtcpPort = voiceClientRtpPort + 1;
		
		// Same range as above, 10000 to 55534, but not rounded to even.
		temp = new Random().nextInt(45535);
		temp += 10000;
		if( temp < 1024 || temp > 65535) {
			temp = 55550;
		}
		this.jniRtspPort = temp;
	}

	/**
	 * 获得单例
	 * @return
	 */
	public static Session getInstance() {
		// The instance created here has a null DataSource, a null session ID and seq 0 until its
		// setters or setInstance supply real values.
		if(instance == null) {
			instance = new Session();
		}
		return instance;
	}
	
	public static void setInstance(Session i) {
		instance = i;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public boolean isPlayVoice() {
		return playVoice;
	}

	public void setPlayVoice(boolean playVoice) {
		this.playVoice = playVoice;
	}

	/**
	 * @return the seq
	 */
	public int getSeq() {
		return seq;
	}
	/**
	 * 自加1
	 */
	public int addSeq() {
		// Post-increment: returns the value before the increase. For example, seq 3 returns 3 and
		// leaves 4. The request classes read getSeq first and ignore this return.
		return seq ++;
	}

	public String getTrackInfo() {
		return trackInfo;
	}

	public void setTrackInfo(String trackInfo) {
		this.trackInfo = trackInfo;
	}

	public RtspStatus getRtspStatus() {
		return rtspStatus;
	}

	public void setRtspStatus(RtspStatus rtspStatus) {
		this.rtspStatus = rtspStatus;
	}

	public int getClientRtpPort() {
		return clientRtpPort;
	}

	public int getClientRtcpPort() {
		return clientRtcpPort;
	}

	/**
	 * @return the serverRtpPort
	 */
	public int getServerRtpPort() {
		return serverRtpPort;
	}

	/**
	 * @param serverRtpPort the serverRtpPort to set
	 */
	public void setServerRtpPort(int serverRtpPort) {
		LogUtil.info(this.getClass(), "设置流媒体RTP PORT:" + serverRtpPort);
		this.serverRtpPort = serverRtpPort;
	}

	/**
	 * @return the serverRtcpPort
	 */
	public int getServerRtcpPort() {
		return serverRtcpPort;
	}

	/**
	 * @param serverRtcpPort the serverRtcpPort to set
	 */
	public void setServerRtcpPort(int serverRtcpPort) {
		LogUtil.info(this.getClass(), "设置流媒体RTCP PORT:" + serverRtcpPort);
		this.serverRtcpPort = serverRtcpPort;
	}

	/**
	 * @return the startSeq
	 */
	public long getStartSeq() {
		return startSeq;
	}

	/**
	 * @param startSeq the startSeq to set
	 */
	public void setStartSeq(long startSeq) {
		this.startSeq = startSeq;
	}

	/**
	 * @return the startTimestemp
	 */
	public long getStartTimestemp() {
		return startTimestemp;
	}

	/**
	 * @param startTimestemp the startTimestemp to set
	 */
	public void setStartTimestemp(long startTimestemp) {
		this.startTimestemp = startTimestemp;
	}

	/**
	 * 获取类型
	 * @return
	 */
	public String getType() {
		return type;
	}

	/**
	 * 设置类型
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}

	public InetSocketAddress getRemoteAddress() {
		return remoteAddress;
	}

	public void setRemoteAddress(InetSocketAddress remoteAddress) {
		this.remoteAddress = remoteAddress;
	}

	public InetSocketAddress getLocalAddress() {
		return localAddress;
	}

	public void setLocalAddress(InetSocketAddress localAddress) {
		this.localAddress = localAddress;
	}

	/**
	 * @param seq the seq to set
	 */
	public void setSeq(int seq) {
		this.seq = seq;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public String getPps() {
		return pps;
	}

	public void setPps(String pps) {
		this.pps = pps;
	}

	public String getSps() {
		return sps;
	}

	public void setSps(String sps) {
		this.sps = sps;
	}

	/**
	 * @return the rtspResponses
	 */
	public Map<String, CommandResponse> getRtspResponses() {
		// Returns the live map, not a copy.
		return rtspResponses;
	}

	/**
	 * @param rtspResponses the rtspResponses to set
	 */
	public void setRtspResponses(Map<String, CommandResponse> rtspResponses) {
		this.rtspResponses = rtspResponses;
	}

	public int getJniRtpPort() {
		return jniRtpPort;
	}

	public void setJniRtpPort(int jniRtpPort) {
		this.jniRtpPort = jniRtpPort;
	}

	public int getJniRtcpPort() {
		return jniRtcpPort;
	}

	public void setJniRtcpPort(int jniRtcpPort) {
		this.jniRtcpPort = jniRtcpPort;
	}

	/**
	 * @return the voiceServerRtpPort
	 */
	public int getVoiceServerRtpPort() {
		return voiceServerRtpPort;
	}

	/**
	 * @param voiceServerRtpPort the voiceServerRtpPort to set
	 */
	public void setVoiceServerRtpPort(int voiceServerRtpPort) {
		this.voiceServerRtpPort = voiceServerRtpPort;
	}

	/**
	 * @return the voiceServerRtcpPort
	 */
	public int getVoiceServerRtcpPort() {
		return voiceServerRtcpPort;
	}

	/**
	 * @param voiceServerRtcpPort the voiceServerRtcpPort to set
	 */
	public void setVoiceServerRtcpPort(int voiceServerRtcpPort) {
		this.voiceServerRtcpPort = voiceServerRtcpPort;
	}

	/**
	 * @return the voiceClientRtpPort
	 */
	public int getVoiceClientRtpPort() {
		return voiceClientRtpPort;
	}

	/**
	 * @param voiceClientRtpPort the voiceClientRtpPort to set
	 */
	public void setVoiceClientRtpPort(int voiceClientRtpPort) {
		this.voiceClientRtpPort = voiceClientRtpPort;
	}

	/**
	 * @return the voiceClientRtcpPort
	 */
	public int getVoiceClientRtcpPort() {
		return voiceClientRtcpPort;
	}

	/**
	 * @param voiceClientRtcpPort the voiceClientRtcpPort to set
	 */
	public void setVoiceClientRtcpPort(int voiceClientRtcpPort) {
		this.voiceClientRtcpPort = voiceClientRtcpPort;
	}

	public int getVoiceJniRtpPort() {
		return voiceJniRtpPort;
	}

	public void setVoiceJniRtpPort(int voiceJniRtpPort) {
		this.voiceJniRtpPort = voiceJniRtpPort;
	}

	public int getVoiceJniRtcpPort() {
		return voiceJniRtcpPort;
	}

	public void setVoiceJniRtcpPort(int voiceJniRtcpPort) {
		this.voiceJniRtcpPort = voiceJniRtcpPort;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return the jniRtspPort
	 */
	public int getJniRtspPort() {
		return jniRtspPort;
	}

	/**
	 * @param jniRtspPort the jniRtspPort to set
	 */
	public void setJniRtspPort(int jniRtspPort) {
		this.jniRtspPort = jniRtspPort;
	}
}
