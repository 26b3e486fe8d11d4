/*
 * Sends a login request and turns the reply into a camera list for a MessageHandlerFor1login. The
 * constructor builds an HttpClient with 15-second timeouts and one shared context. sendMsg POSTs
 * the body from DataHelper.genLoginData, reads the whole reply and parses it with handleLoginResp.
 * On success it registers Basic credentials and a preemptive-auth interceptor for later requests
 * on this client. run calls sendMsg on the calling thread and maps each outcome to a pair of
 * status codes passed to the handler's callback.
 */
package com.zentalix.zb.version1;

import android.util.Log;

import com.zentalix.zb.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * com.zentalix.zb.version1.LoginGetDeviceListHttpTask
 * 
 */
public class LoginGetDeviceListHttpTask implements Runnable {

	/**HTTP连接读取超时:15s*/
	int HTTP_READ_TIME_OUT =15;
	/**HTTP连接连接超时:15s*/
	int HTTP_CONN_TIME_OUT =15;
	private LoginInfoBean reqVo;
	private URL linkURL ;
	private byte[] buffer;
	/**
	 * Parsed devices from the last sendMsg call; run hands them to the handler.
	 */
	private CameraLocationBean[] respVos;
	private static final String TAG = LoginGetDeviceListHttpTask.class
			.getSimpleName();
	private HttpClient httpClient;
	/**
	 * Reused by every request on this client; it also holds the BasicScheme that the interceptor
	 * looks for.
	 */
	private BasicHttpContext localcontext;
	public LoginGetDeviceListHttpTask(LoginInfoBean reqVo,String linkurl) {

		this.reqVo = reqVo;
		try {
			// If the URL is malformed, linkURL stays null. sendMsg then throws
			// NullPointerException, and run reports that as code 400.
			this.linkURL= new URL(linkurl);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		// 初始化 httpclient
		HttpParams httpParams = new BasicHttpParams();
		// Web进行 TCP 连接超时时长
		HttpConnectionParams.setConnectionTimeout(httpParams, HTTP_READ_TIME_OUT*1000);
		// Web通信超时时间
		HttpConnectionParams.setSoTimeout(httpParams, HTTP_CONN_TIME_OUT*1000);
		// Both timeout fields are 15, so the connect wait and the read wait are each 15000 ms.
		httpClient = new DefaultHttpClient(httpParams);
		localcontext = new BasicHttpContext();
	}

	/**
	 * sendMsg
	 * 
	 * @throws IOException
	 * @throws ServerDenyException 
	 * @throws Exception 
	 */
	public void sendMsg() throws IOException, ServerDenyException, Exception {

		// Cleared first so a failed call does not leave the previous result behind.
		respVos=null;
		try {
			HttpPost post = new HttpPost(linkURL.toString());
			post.setHeader("Content-Type", "text/html");
			post.setHeader("User-Agent", "ANDROID");
			Log.d(TAG, linkURL.toString());
			// StringEntity is built from the login text, with the username and password on the
			// second line.
			HttpEntity entity = new StringEntity(DataHelper.genLoginData(reqVo.getUsername(), reqVo.getPassword()));
			post.setEntity(entity);
			HttpResponse resp = httpClient.execute(post, localcontext); // 执行post请求
			// This can be -1 when the server gives no length; it is used only for logging.
			long dataLength = resp.getEntity().getContentLength();
			Log.d(TAG, "recive " + dataLength + " character");
			InputStream in = resp.getEntity().getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int p = 0;
			// read 返回读取的字节数量，读完全部数据后返回 -1
			while (true) {
				// Reads in chunks of up to 4096 bytes until read returns -1, and p keeps the
				// running total.
				int k = in.read(chunk, 0, chunk.length);
				if (k == -1) {
					Log.d(TAG, "now read data " + p + " bytes");
					break;
				}
				out.write(chunk, 0, k);
				p += k;

				Log.d(TAG, "now read data " + p + " bytes");
			}
			buffer = out.toByteArray();

			// The whole body is decoded as UTF-8 before it is split into lines.
			String str = new String(buffer, "utf-8");
			Log.d(TAG, str);
			// Throws ServerDenyException when the status field is not 200.
			respVos = DataHelper.handleLoginResp(str);
			

		} catch (ClientProtocolException e) {

			// Each of these catches rethrows unchanged, so run decides how to report the error.
			throw e;
		} catch (IOException e) {

			throw e;
		} catch (ServerDenyException e) {
			throw e;
		} 
		// Null here means the body was empty. The RuntimeException reaches run's general catch and
		// becomes code 400.
		if (respVos == null) {
			throw new RuntimeException("数据为空");
		}
		
		

		((AbstractHttpClient) httpClient)
				.getCredentialsProvider()
				.setCredentials(
						new AuthScope(linkURL.getHost(), linkURL
								.getPort()),
						new UsernamePasswordCredentials(reqVo.getUsername(),
								reqVo.getPassword()));
		// Generate BASIC scheme object and stick it to the local execution
		// context
		localcontext.setAttribute("preemptive-auth", new BasicScheme());

		// Add as the first request interceptor
		((AbstractHttpClient) httpClient).addRequestInterceptor(new HttpRequestInterceptor() {
			// Added at position 0 after a successful login. When the target has no auth scheme
			// yet, it installs the BasicScheme and the credentials for the target host and port.
			// This sends Basic credentials without waiting for a challenge, but only on requests
			// run with localcontext.
			public void process(final HttpRequest request,
					final HttpContext context) throws HttpException,
					IOException {
				AuthState authState = (AuthState) context
						.getAttribute(ClientContext.TARGET_AUTH_STATE);

				// If no auth scheme available yet, try to initialize it
				// preemptively
				if (authState.getAuthScheme() == null) {
					// This is the BasicScheme that sendMsg stores in localcontext; with another
					// context it is null and nothing is changed.
					AuthScheme authScheme = (AuthScheme) context
							.getAttribute("preemptive-auth");
					CredentialsProvider credsProvider = (CredentialsProvider) context
							.getAttribute(ClientContext.CREDS_PROVIDER);
					HttpHost targetHost = (HttpHost) context
							.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
					if (authScheme != null) {
						Credentials creds = credsProvider
								.getCredentials(new AuthScope(targetHost
										.getHostName(), targetHost.getPort()));
						// With no matching credentials, the request is aborted before it is sent.
						if (creds == null) {
							throw new HttpException(
									"No credentials for preemptive authentication");
						}
						authState.setAuthScheme(authScheme);
						authState.setCredentials(creds);
					}
				}

			}

		}, 0);
     
	}

	@Override
	public void run() {
		try {
			// 发送
			sendMsg();
			// The first argument is the HTTP-level result and the second the protocol status.
			// Success sends 200 for both, along with the camera list.
			reqVo.getHandler().callback(Constants.COMMAND_RESP_OK, Constants.COMMAND_RESP_OK,
					respVos, Constants.LOGIN_COMMAND_RESP);
		} catch (IOException e) {
			LogUtil.info(this.getClass(), e.getMessage());
			// Covers connection failures, timeouts and ClientProtocolException, reported as 500
			// with protocol status 0.
			reqVo.getHandler().callback(
					Constants.COMMAND_RESP_SERVER_ERROR, 0, null, Constants.LOGIN_COMMAND_RESP);
		} catch (ServerDenyException e) {
			// errorCode 为服务器响应首行中的状态码
			LogUtil.info(this.getClass(), e.getMessage());
			// The HTTP exchange worked, so the first code is 200; the second is the status the
			// server put in the first line.
			reqVo.getHandler().callback(Constants.COMMAND_RESP_OK, e.getErrorCode(),
					null, Constants.LOGIN_COMMAND_RESP);
		}catch (Exception e) {
			LogUtil.info(this.getClass(), e.getMessage());
			// Covers parse errors, the empty-data RuntimeException and a null URL, all reported as
			// protocol status 400.
			reqVo.getHandler().callback(Constants.COMMAND_RESP_OK, 400,
					null, Constants.LOGIN_COMMAND_RESP);
		}
	}
}
