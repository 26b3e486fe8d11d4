/*
 * Sends one NDISP request over an already connected socket and reports the reply through the
 * request's callback. sendReq calls sendRtspMessage, which writes getReqString's bytes, makes a
 * single read of up to 1024 bytes and wraps them in an RtspResp4Ndisp.
 */
package com.zentalix.zb.ndsip;

import com.zentalix.zb.util.LogUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class Rtsp4NdispTask implements RtspTask{
	private RtspReqI req;
	Socket socket;
	private int connTimeout = 20000;
	private int readTimeout = 20000;
	public void sendReq() {
		RtspResp4Ndisp r;
		try {
			r = sendRtspMessage(socket);
			if (req.getCallback() != null) {
				req.getCallback().callback4Rtsp(r);
			}
		} catch (Exception e) {
			req.getCallback().callback4Rtsp(null);
			e.printStackTrace();
		}
		
	}

	public Rtsp4NdispTask(RtspReqI req, Socket socket) {
		super();
		this.req = req;
		this.socket = socket;
	}
	
	public RtspResp4Ndisp sendRtspMessage(Socket socket) throws Exception{
		RtspResp4Ndisp resp = null;
		// This cast sits outside the try below, so a request of another type throws here, and
		// sendReq then passes null to the callback.
		RtspReq4Ndisp rr4n = (RtspReq4Ndisp)req;
		try {
			OutputStream os = socket.getOutputStream();
			InputStream is = socket.getInputStream();	
			LogUtil.info("request:"+rr4n.getNdispCmd());
			os.write(rr4n.getReqString().getBytes());
			byte[] buf = new byte[1024 ];
			// One read only: a reply longer than 1024 bytes or split across reads is cut short,
			// and at end of stream len is -1.
			int len = is.read(buf);
			resp =new RtspResp4Ndisp(buf);
			resp.setLength(len);
			LogUtil.info("response:"+resp.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return resp;
	}
	
}
