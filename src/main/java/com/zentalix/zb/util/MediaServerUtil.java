package com.zentalix.zb.util;

import android.os.Handler;

import com.zentalix.zb.http.vo.MediaServerlistResp;
import com.zentalix.zb.http.vo.Resp;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 视频服务器的工具类
 */
public class MediaServerUtil {

	/**
	 * 解析后的响应去重
	 */
	public static Vector<MediaServerlistResp> removeDuplicate(Vector<Resp> paraList) {
		Vector<MediaServerlistResp> resultList = new Vector<MediaServerlistResp>();
		Map<String, MediaServerlistResp> paras = new HashMap<String,MediaServerlistResp>();
		Iterator<Resp> it = paraList.iterator();
		while (it.hasNext()) {
			// Every element must really be a MediaServerlistResp; otherwise the ClassCastException
			// propagates, because this overload has no catch.
			MediaServerlistResp resp = (MediaServerlistResp) it.next();
			LogUtil.info("resp.getDescribe:"+resp.getDescribe());
			// The key is "ip_port", so a later server with the same address replaces an earlier
			// one; the HashMap loses input order, which is why the values are sorted afterwards.
			paras.put(resp.getIpaddress()+"_"+resp.getPort(),resp);
		}
		resultList.addAll(paras.values());
		Collections.sort(resultList);
		return resultList;
	}
	
	/**
	 * 服务器数据去重
	 */
	public static Vector<MediaServerlistResp> removeDuplicate2(Vector<MediaServerlistResp> paraList) {
		Vector<MediaServerlistResp> resultList = new Vector<MediaServerlistResp>();
		// Any exception, such as a null list or a null element, is swallowed; if it happens during
		// the loop the caller gets an empty vector.
		try{
			Map<String, MediaServerlistResp> paras = new HashMap<String,MediaServerlistResp>();
			Iterator<MediaServerlistResp> it = paraList.iterator();
			while (it.hasNext()) {
				MediaServerlistResp resp = it.next();
				paras.put(resp.getIpaddress()+"_"+resp.getPort(),resp);
			}
			resultList.addAll(paras.values());
			Collections.sort(resultList);
			LogUtil.info(MediaServerUtil.class,resultList);
		}catch (Exception e) {
		}
		
		return resultList;
	}
	
	/**
	 * 服务器数据去重
	 */
	public static Vector<MediaServerlistResp> removeDuplicate2(
			List<MediaServerlistResp> paraList) {
		// Same logic as the Vector overload, for any List implementation.
		Vector<MediaServerlistResp> resultList = new Vector<MediaServerlistResp>();
		try{
			Map<String, MediaServerlistResp> paras = new HashMap<String, MediaServerlistResp>();
			Iterator<MediaServerlistResp> it = paraList.iterator();
			while (it.hasNext()) {
				MediaServerlistResp resp = it.next();
				paras.put(resp.getIpaddress() + "_" + resp.getPort(), resp);
			}
			resultList.addAll(paras.values());
			Collections.sort(resultList);
			LogUtil.info(MediaServerUtil.class,resultList);
		}catch (Exception e) {
		}
		return resultList;
	}
	
	/**
	 *对rtsp url进行trim <br>
	 *url为null时返回空串
	 */
	public static String trimRtsp(String rtspurl){
		// Null is mapped to an empty string, so every caller can call String methods without a
		// null check.
		if(null==rtspurl){
			rtspurl="";
		}
		rtspurl = rtspurl.trim();
		return rtspurl;
	}
	
	/**
	 * 校验rtsp地址是否正确
	 */
	public static boolean checkRtspUrl(String rtspurl){
		// Only the "rtsp:" prefix and the ".sdp" suffix are checked, so "rtsp:x.sdp" passes even
		// though the field getters would then throw.
		rtspurl = trimRtsp(rtspurl);
		// reg:rtsp:xxx.sdp
		return rtspurl.startsWith("rtsp:")&&rtspurl.endsWith(".sdp");
	}
	
	/**
	 *判断是否为ipv4
	 */
	public static boolean checkIsIp(String ip){
		ip = trimRtsp(ip);
		String regIp4 = "(\\d{1,3}\\.{1}){3}\\d{1,3}";
		boolean isok = false;
		isok = ip.matches(regIp4);
		return isok;
	}
	/**
	 *判断是否为port
	 */
	public static boolean checkIsPort(String port){
		port = trimRtsp(port);
		// Accepts 1–5 digits with no numeric range, e.g. "99999".
		String regPort = "\\d{1,5}";
		boolean isok = false;
		isok = port.matches(regPort);
		return isok;
	}
	
	/**
	 *判断url中相同的<br>ip 和port是否相同<br>正确的url 非法的字符串返回false
	 */
	public static boolean isSameRtspIpAndPort(String rtspurl,String ip,int port){
		boolean result=false;
		try{
			if(checkRtspUrl(rtspurl)){
				rtspurl = trimRtsp(rtspurl);
				// A null ip becomes "" so equals cannot throw; any parse failure in the getters is
				// caught above and yields false.
				ip=ip==null?"":ip;
				result=ip.equals(getRtspIpForUrl(rtspurl))&&port==getRtspPortForUrl(rtspurl);
			}
		}catch(Exception e){
		}
		return result;
	}
	
	/**
	 *设备接收端口的ip地址<br>
	 *url非法时抛异常
	 */
	public static String getRtspIpForUrl(String rtspurl) {
		LogUtil.info(MediaServerUtil.class,rtspurl);
		String ip = rtspurl.substring(rtspurl.indexOf("://") + 3, rtspurl.lastIndexOf(":"));
		return ip;
	}
	
	/**
	 *rtsp端口<br>
	 *url非法时抛异常
	 */
	public static int getRtspPortForUrl(String rtspurl) {
		LogUtil.info(MediaServerUtil.class,rtspurl);
		// Takes the text between the last ":" and the last "/", giving 554 in the same example;
		// non-digits throw NumberFormatException.
		String port = rtspurl.substring(rtspurl.lastIndexOf(":") + 1, rtspurl.lastIndexOf("/"));
		return Integer.parseInt(port);
	}
	
	/**
	 *设备发送ip<br>
	 *url非法时抛异常
	 */
	public static String getDeviceIpForUrl(String rtspurl) {
		LogUtil.info(MediaServerUtil.class,rtspurl);
		String ip = rtspurl.substring(rtspurl.lastIndexOf("/") + 1, rtspurl.indexOf("_"));
		return ip;
	}
	
	/**
	 *设备发送端口<br>
	 *url非法时抛异常
	 */
	public static int getDevicePortForUrl(String rtspurl) {
		LogUtil.info(MediaServerUtil.class,rtspurl);
		// Takes the text between the first and second "_", giving 80.
		String port = rtspurl.substring(rtspurl.indexOf("_") + 1, rtspurl.indexOf("_", rtspurl.indexOf("_") + 1));
		return Integer.parseInt(port);
	}
	
	/**
	 *设备id<br>
	 *url非法时抛异常
	 */
	public static String getDeviceIdForUrl(String rtspurl) {
		String devId;
		if(rtspurl.indexOf("_vdata")>=0){
			// Takes the text from after the second "_" up to "_vdata"; "..._abc_vdata2.sdp" gives
			// "abc", and without "_vdata" the cut ends at ".sdp".
			devId = rtspurl.substring(rtspurl.indexOf("_", rtspurl.indexOf("_") + 1) + 1, rtspurl.lastIndexOf("_vdata"));
		}else{
			devId = rtspurl.substring(rtspurl.indexOf("_", rtspurl.indexOf("_") + 1) + 1, rtspurl.lastIndexOf(".sdp"));
		}
		return devId;
	}
	
	/**
	 *设备通道id<br>
	 *url中没有_vdata时返回0
	 */
	public static int getDeviceChForUrl(String rtspurl) {
		int ch = 0 ;
		if(rtspurl.indexOf("_vdata")>=0){
			// The +6 skips the length of "_vdata", so "_vdata2.sdp" yields channel 2.
			String sch = rtspurl.substring(rtspurl.lastIndexOf("_vdata")+6,rtspurl.lastIndexOf(".sdp"));
			ch = Integer.parseInt(sch);
		}
		return ch;
	}
	
	/**
	 * 替换url中的ip和port 
	 */
	public static String replaceIpPortForRtsp(String rtspurl,String ip,int port){
		// String.replace swaps every occurrence of "://oldIp:" and ":oldPort/"; the old values are
		// read from the URL first, so it must already parse.
		return rtspurl.replace("://"+getRtspIpForUrl(rtspurl)+":", "://"+ip+":").replace(":"+getRtspPortForUrl(rtspurl)+"/", ":"+port+"/");
	}
	
	/**
	 * rtsp参数分解<br>
	 * () 保存了分组<br>
	 * (regIp4)___(regPort)_(regIp4)_(regPort)_(regIpcamid)(_vdata(\\d+))?sdp<br>
	 *	list:rtsp-ip,rtsp-port,device-ip,device-port,device-id,device-ch(default 0);<br>
	 *	*list可能为{"","","","","",""}
	 */
	public static List<String> getParams(String rtspurl){
		List<String> params = new ArrayList<String>();
		try{
			boolean blnp = false;
			if(checkRtspUrl(rtspurl)){
				String regIp4 = "(\\d{1,3}\\.{1}){3}\\d{1,3}";
				String regPort = "\\d{1,5}";
				String regIpcamid = "[a-zA-Z0-9]{12}";
				// Groups 2, 5 and 8 are inner or optional groups, which is why only groups 1, 3,
				// 4, 6, 7 and 9 are read; the device id must be exactly 12 alphanumerics.
				Pattern p = Pattern.compile("^rtsp://("+regIp4+"):("+regPort+")/("+regIp4+")_("+regPort+")_("+regIpcamid+")(_vdata(\\d+))?\\.sdp$",Pattern.CASE_INSENSITIVE);
				Matcher m = p.matcher(rtspurl);
				blnp = m.find();
				if(blnp){
					params.addAll(Arrays.asList(
							m.group(1),
							m.group(3),
							m.group(4),
							m.group(6),
							m.group(7),
							m.group(9)==null?"0":m.group(9)
					));
					return params;
				}
			}
			//兼容非正则表达式方式
			params.addAll(Arrays.asList(
					getRtspIpForUrl(rtspurl),
					getRtspPortForUrl(rtspurl)+"",
					getDeviceIpForUrl(rtspurl),
					getDevicePortForUrl(rtspurl)+"",
					getDeviceIdForUrl(rtspurl),
					getDeviceChForUrl(rtspurl)+""
			));
		}catch(Exception e){
			// Both paths fail before adding anything, so the returned list always holds exactly
			// six entries, here all empty.
			params.addAll(Arrays.asList(
					"","","","","",""
			));
		}
		return params;
	}
	
	/**
	 * 检测网络服务 rtsp url
	 * @param rtspUrl
	 * @param handler
	 */
	public static void checkServerTcp554(final String rtspUrl,final Handler handler){
		// connect blocks for up to 5000 ms, and Android forbids network I/O on the main thread, so
		// the probe runs on its own thread.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					String ip = MediaServerUtil.getRtspIpForUrl(rtspUrl);
					int port = MediaServerUtil.getRtspPortForUrl(rtspUrl);
					Socket socket = new Socket();
					SocketAddress remoteAddr = new InetSocketAddress(ip,port);
					socket.connect(remoteAddr, 5000);
					LogUtil.info(getClass(),"检测"+rtspUrl+"成功");
					// The Handler receives 200 on success and 500 for any failure, including an
					// unparsable URL or a timeout.
					handler.sendEmptyMessage(200);
					try{socket.close();}catch(Exception e){}
				}catch(Exception e){
					LogUtil.info(getClass(),"检测"+rtspUrl+"失败");
					handler.sendEmptyMessage(500);
				}
			}
		});
		t.start();
	}
	
	public static interface CallBack{
		public void callBack(int res);
	}
	
	public static void main(String[] args) {
		// Nothing before ".sdp" contains "_vdata", so this prints 0 even though the string has a
		// leading "rtspurl : " prefix.
		LogUtil.info(MediaServerUtil.class,getDeviceChForUrl("rtspurl : rtsp://192.168.1.132:554/203.0.113.145_80_200100000019.sdp"));
	}
}
