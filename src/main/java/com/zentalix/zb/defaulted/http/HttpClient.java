/*
 * Networking helper used as a shared instance. doAction POSTs request XML and streams the reply
 * into the Response's SAX handler; sendRequest and sendSumUrl send GET requests and only log the
 * status code; googleMap2baiduMap converts one coordinate pair through a remote service on a
 * worker thread and reports through a Handler. Each path first passes the URL through
 * DnsUtil.domain2ip. Errors are caught and logged rather than thrown to the caller.
 */
package com.zentalix.zb.defaulted.http;

import android.os.Handler;
import android.os.Message;

import com.zentalix.zb.defaulted.constant.COMMON_CONSTANT;
import com.zentalix.zb.http.api.HttpClientI;
import com.zentalix.zb.http.api.Request;
import com.zentalix.zb.http.api.Response;
import com.zentalix.zb.http.api.XmlFactory;
import com.zentalix.zb.http.xmlhandler.ResponseXmlHandler;
import com.zentalix.zb.util.Base64Util;
import com.zentalix.zb.util.DnsUtil;
import com.zentalix.zb.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentProducer;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressWarnings("deprecation")
public class HttpClient implements HttpClientI {
	private static final String TAG = HttpClient.class.getSimpleName();
	private static HttpClient instance;
	private DefaultHttpClient httpClient;
	/**
	 * Group 1 is an error number of up to three digits; groups 2 and 3 are the Base64 text of the
	 * converted x and y, from a body shaped like {"error":0,"x":"...","y":"..."}.
	 */
	private final String baiduRex="^\\{\"error\":(\\d{0,3}),\"x\":\"([\\w|=|\\+|/|-]*)\",\"y\":\"([\\w|=|\\+|/|-]*)\"\\}$*";
	
	
	private HttpClient() {
		
	}

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static HttpClient getInstance() {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	@Override
	@SuppressWarnings("unused")
	public void doAction(Request request, Response response) {
		try {
			// The resolved URL is written back into the request, so the post and the log below use
			// it.
			String checkurl=DnsUtil.domain2ip(request.getAccessUrl());
			
			request.setAccessUrl(checkurl);
			
			
			final HttpPost post = new HttpPost(request.getAccessUrl());
			LogUtil.info("request.getAccessUrl()："+request.getAccessUrl());
			LogUtil.info("request-xml:" + request.getData());
			// Body, Content-Type, User-Agent and TOKEN are set only when there is data; otherwise
			// the POST goes out with no entity and no custom headers.
			if (request.getData() != null && !request.getData().equals("")) {
				ContentProducer cp = new ContentProducer() {
					// Called by the HTTP client when it sends the entity; the data is written as
					// UTF-8, and write errors are printed, not passed on.
					public void writeTo(OutputStream outstream) throws IOException {

						Writer writer = new OutputStreamWriter(outstream,
								"UTF-8");
						try {
							writer.write(request.getData());
							writer.flush();
							writer.close();
						} catch (Exception e) {
							
							e.printStackTrace();
						}

					}
				};
				HttpEntity entity = new EntityTemplate(cp);
				post.setEntity(entity);
				post.setHeader("Content-Type", "text/xml");
				post.setHeader("User-Agent", "ANDROID");
				post.setHeader("TOKEN", "1.0.0.0");
			}
			
			// A client is fetched for this request's timeout and kept in the field, replacing the
			// previous one.
			httpClient = CustomerHttpClient.getHttpClient(request.getTimeout());
			
			HttpResponse resp = httpClient.execute(post);
			StatusLine sl = resp.getStatusLine();
			int status = sl.getStatusCode();
			response.setHttpRespStatus(status);
			// The status is already stored on the response; a non-200 status jumps to the catch
			// below, so it is only logged and parsing is skipped.
			if (response.getHttpRespStatus() != 200) {
				throw new Exception("发送HTTP请求返回不成功:" + status);
			}
			
			InputStream stream = resp.getEntity().getContent();
			SAXParser parser = XmlFactory.SAX.newSAXParser();
			ResponseXmlHandler handler = response.getXmlHandler();

			// The handler fills the response while it parses, so callers read their results from
			// the response after doAction returns.
			parser.parse(stream, handler);
			stream.close();
			
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.info(getClass(), " 发出HTTP请求出错 + " + e.getMessage());
		}
	}
	
	
	/**
	 * baidu[0] is x and baidu[1] is y; index is sent back in every reply Message so the caller can
	 * match it to its request.
	 */
	public void googleMap2baiduMap(final int index,final Double[] baidu,final Handler callbakc){
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					String urlString=COMMON_CONSTANT.BAIDU_API_URL+"/ag/coord/convert?from=2&to=4&x="+String.valueOf(baidu[0])+"&y="+String.valueOf(baidu[1]);
					URL url=new URL(urlString);
					HttpURLConnection hc = (HttpURLConnection) url.openConnection();
					hc.setDoOutput(true);
					hc.setDoInput(true);
					hc.setRequestMethod("GET");
					hc.setRequestProperty("Content-Type", "text/xml");
					hc.setRequestProperty("Content-Length", "0");
					hc.setRequestProperty("User-Agent", "ANDROID");
					hc.setReadTimeout(50000);
					int rc = hc.getResponseCode();
					
					InputStream io=hc.getInputStream();
					byte[] bytes=new byte[1024];
					ByteArrayOutputStream realBytes=new ByteArrayOutputStream();
					// Reads the whole body in 1024-byte chunks; it is then decoded with the
					// platform default charset.
					for(int len;(len=io.read(bytes))!=-1;){
						realBytes.write(bytes, 0, len);
					}
					String baiduString=new String(realBytes.toByteArray());
					
					
					Pattern p = Pattern.compile(baiduRex);
					Matcher m = p.matcher(baiduString.trim());
					
					if(m.find()){
						String e=m.group(1);
						
						
						// Only error "0" counts as a successful conversion; any other value falls
						// through to the failure message.
						if("0".equals(e)){
							// coordinates come back Base64-encoded
							String bx=m.group(2);
							String by=m.group(3);
							String bbx=Base64Util.getFromBASE64(bx);
							String bby=Base64Util.getFromBASE64(by);
							double x=Double.parseDouble(bbx);
							double y=Double.parseDouble(bby);
						
							// Success reply: what=200, with x, y and index in the data bundle.
							final Message msg=new Message();
							msg.what=200;
							msg.getData().putDouble("x", x);
							msg.getData().putInt("index", index);
							msg.getData().putDouble("y", y);
							
							// Posting makes dispatchMessage run on the Handler's own thread rather
							// than this worker thread.
							callbakc.post(new Runnable() {
								public void run() {
									callbakc.dispatchMessage(msg);
								}
							});
							
							// Skips the failure message below.
							return;
						}
					}
					
					
				}catch (Exception e) {
					LogUtil.info(getClass(), "发出HTTP请求出错" + e.getMessage());
				}
				// Reached when the body does not match, the error is nonzero, or an exception was
				// caught: what=0 with only index.
				final Message msg=new Message();
				msg.what=0;
				msg.getData().putInt("index", index);
				
				callbakc.post(new Runnable() {
					public void run() {
						callbakc.dispatchMessage(msg);
					}
				});
				
				
			}
		}).start();

	}

	@Override
	@SuppressWarnings("unused")
	public boolean sendRequest(Request request) {
		try {
			
			LogUtil.info(getClass(), "send control cmd url brefor config dns:"+request.getAccessUrl());
			String checkurl=DnsUtil.domain2ip(request.getAccessUrl());
			
			request.setAccessUrl(checkurl);
			LogUtil.info(getClass(), "send control cmd url after config dns:"+request.getAccessUrl());
			
			URL url = new URL(request.getAccessUrl());
			HttpURLConnection hc = (HttpURLConnection) url.openConnection();
			hc.setDoOutput(true);
			hc.setDoInput(true);
			hc.setRequestMethod("GET");
			hc.setRequestProperty("Content-Type", "text/xml");
			hc.setRequestProperty("Content-Length", "0");
			hc.setRequestProperty("User-Agent", "ANDROID");
			hc.setReadTimeout(50000);
			int rc = hc.getResponseCode();
			LogUtil.info(getClass(), "================== ptz response : " + rc
					+ "==============================");

		} catch (Exception e) {
			LogUtil.info(getClass(), "发出HTTP请求出错" + e.getMessage());
			return false;
		}
		return true;
	}
	
	
	
	/**
	 * Runs on its own thread and returns at once; the caller gets no result, and failures are only
	 * logged.
	 */
	public void sendSumUrl(final String sumUrl){
		
		new Thread(){
			@Override
			public void run() {
				
				
				try {
					LogUtil.info(getClass(), "sendSumUrl cmd url brefor config dns:"+sumUrl);
					String checkurl=DnsUtil.domain2ip(sumUrl);
					System.out.println(checkurl);
					
					LogUtil.info(getClass(), "sendSumUrl cmd url after config dns:"+checkurl);
					
					URL url = new URL(checkurl);
					HttpURLConnection hc = (HttpURLConnection) url.openConnection();
					hc.setDoOutput(true);
					hc.setDoInput(true);
					hc.setRequestMethod("GET");
					hc.setRequestProperty("Content-Type", "text/xml");
					hc.setRequestProperty("Content-Length", "0");
					hc.setRequestProperty("User-Agent", "ANDROID");
					hc.setReadTimeout(50000);
					int rc = hc.getResponseCode();
					LogUtil.info(getClass(), "================== sendSumUrl response : "+rc+" "+hc.getContentLength() + "==============================");
					System.out.println("================= sendSumUrl response : "+rc+"=============================");

				} catch (Exception e) {
					LogUtil.info(getClass(), "发出HTTP请求出错 " + e.getMessage());
					System.out.println("sendSumUrl error "+e.getMessage());
				}
				
				
			}
		}.start();
		
	}
	

	@SuppressWarnings("unused")
	public ByteArrayInputStream print(InputStream is) throws Exception {
		
		List<Byte> list = new ArrayList<Byte>();
		int bt = 0;
		// Copying stops at end of stream or at the first zero byte, because the test is > 0.
		while ((bt = is.read()) > 0) {
			list.add((byte) bt);
		}

		byte[] bss = new byte[list.size()];
		int index = 0;
		for (byte i : list) {
			bss[index++] = i;
		}
		LogUtil.info(getClass(), "-----------------XML START-------------------------");
		if (bss.length <= 0) {
			LogUtil.info(getClass(), "-----------------XML IS NULL-------------------------");
		}

		// The bytes are logged as UTF-8 with a line break before each '<', then re-encoded into a
		// new stream that the caller can parse in place of the one consumed.
		String resp = new String(bss, "UTF-8");
		LogUtil.info(getClass(), resp.replaceAll("<", "\n<"));
		LogUtil.info(getClass(), "-----------------XML END-------------------------");
		
		ByteArrayInputStream bais = new ByteArrayInputStream(resp.getBytes("UTF-8"));
		return bais;
	}

}
