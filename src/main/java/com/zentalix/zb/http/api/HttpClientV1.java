/*
 * Sends a string body as one HTTP POST with a Basic authorization header and wraps the outcome in
 * a V1Resp status and text pair. sendRequest opens the connection, writes the body and checks the
 * status. Only for 200 does it hand the input stream to writeText, which reads the whole body and
 * decodes it as UTF-8. Failures become a V1Resp instead of an exception: a non-200 status keeps
 * its code with empty text, and any exception or empty body gives 500.
 */
package com.zentalix.zb.http.api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClientV1 {

	
	public static V1Resp  sendRequest(String  authorization ,String requestString, String accessUrl ){
		
		InputStream is = null;
		OutputStream os = null;
		HttpURLConnection hc = null ;
		
		try{
	
			hc = (HttpURLConnection)new URL(accessUrl).openConnection();
		
			hc.setDoOutput(true);
			hc.setDoInput(true);
			hc.setRequestMethod("POST");
		
			hc.setRequestProperty("Content-Type", "application/octet-stream");
			hc.setRequestProperty("User-Agent", "Profile/MIDP-2.0 Configuration/CLDC-1.1");
			hc.setRequestProperty("Authorization", "Basic "+authorization);
		
			// The length uses getBytes() with the platform default charset, the same encoding used
			// to write the body below, so the two agree; for example "abc" gives 3.
			hc.setRequestProperty("Content-Length",Integer.toString(requestString.getBytes().length));
		
			os = hc.getOutputStream();
		
			os.write(requestString.getBytes());
		
			os.flush();
		
			// Reading the status ends the request phase, so the body must be fully written and
			// flushed before this call.
			int rc = hc.getResponseCode();
			System.out.println("==================" + rc+ "==============================");
			
			// Any status other than 200, including other 2xx codes such as 201, returns that code
			// with empty text and leaves the body unread.
			if(rc!=HttpURLConnection.HTTP_OK){
				return new V1Resp(rc , "");
			}
			is = hc.getInputStream();
		
			return writeText(is);
		}catch(Exception e){
			return new V1Resp(500 ,"");
		}finally{
			try{
				os.close();
				is.close();
			}catch(Exception e){}
	
			if( hc != null){
				hc.disconnect();
			}
	
		}
	}
	
	
	/**
	 * Reads the stream to its end in 10240-byte chunks, then returns 200 with the UTF-8 text, or
	 * 500 with empty text when zero bytes arrived.
	 */
	private static V1Resp  writeText(InputStream is) throws Exception{
		byte[] buffer = new byte[10240];
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for(int n; (n = is.read(buffer)) != -1; ){
			body.write(buffer, 0, n);
		}
		int read = body.size();
		V1Resp resp = null ;
		if( read > 0){
			byte[] realValue  = body.toByteArray();
			System.out.println(new String(realValue ,"UTF-8"));
			resp =  new V1Resp(HttpURLConnection.HTTP_OK , new String(realValue ,"UTF-8"));
		}else{
			resp =  new V1Resp(500 , "");
		}
		
		return resp;
	}
	
	
	
	/**
	 * Holds an HTTP status and the decoded reply text. A status of 500 can come from the server or
	 * from a local send or read failure.
	 */
	static public class V1Resp{
		
		public int httpStatus  = 0 ;
		public String responseStr ;
		
		public V1Resp(int httpStatus  , String responseStr ){
			this.httpStatus = httpStatus ;
			this.responseStr = responseStr ;
		}
		
		
	}
	
	
}
