/*
 * Reads typed values from untyped Maps with fallbacks, parses timestamps, and assembles an RTSP
 * URL from device fields.
 */
package com.zentalix.zb.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class MapUtil {
  
	/**
	 * A String value causes a ClassCastException and is then parsed, so "42" gives 42; a missing
	 * key, "abc" or any other type gives 0.
	 */
	public static int getInt(Map map,String key){
		Integer i=null;
		try {
			i=(Integer)map.get(key);
		} catch (Exception e) {
		    try {
		    	i=Integer.parseInt(MapUtil.getString(map, key));
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return i==null?0:i; 
	}
	
	/**
	 * 0 or a missing key becomes port 80, and getPort554 below does the same with 554.
	 */
	public static int getPort80(Map map,String key){
		int p=getInt( map, key);
		return p==0?80:p;
	}
	
	public static int getPort554(Map map,String key){
		int p=getInt( map, key);
		return p==0?554:p;
	}
	
	
	/**
	 * A missing key gives "", but a non-String value throws ClassCastException.
	 */
	public static String getString(Map map,String key){
		 String i=(String)map.get(key);
		return i==null?"":i; 
	}
	
	public static String getDateString(Map map,String key){
		String i=(String)map.get(key);
		return  i;
	}
	
	public static Date getDate(Map map,String key){
		String i=(String)map.get(key);
		return getDate(i); 
	}
	
	/**
	 * 得到 yyyy-MM-dd HH:mm:ss
	 * @param str
	 * @return
	 */
	public static Date getDate(String str){
		// A null or malformed string is logged and gives null.
		Date date;
		
		try {
			SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			date=sf.parse(str);
		} catch (Exception e) {
			String temp = (str == null ? "" : str.toString());
			 LogUtil.info(DateUtil.class, "getDate 转换日期出错,消息:" +temp);
			return null;
		}
		return date;
	}
	
	/**
	 * 得到组装后的rtsp视频连接 rtsp://{rtspip}:{rtspport}/{ipcamip}_{ipcamport}_{ipcamid}{ch}.sdp
	 * @param map
	 * @return
	 */
	public static String getRtspUrl(Map map){
		String rtsp = "rtsp://{rtspip}:{rtspport}/{ipcamip}_{ipcamport}_{ipcamid}{ch}.sdp";
		int ch = MapUtil.getInt(map, "CH");
		String rtspip = MapUtil.getString(map, "MEDIA_IP");
		int rtspport = MapUtil.getPort554(map, "MEDIA_PORT");
		String ipcamip = MapUtil.getString(map, "IP");
		int ipcamport = MapUtil.getPort80(map, "PORT");
		String ipcamid = MapUtil.getString(map, "DEVICEID");
		
		String result_url = "";
		if(ch == 0){
			result_url = rtsp.replace("{rtspip}", rtspip)
											.replace("{rtspport}", rtspport + "")
											.replace("{ipcamip}", ipcamip)
											.replace("{ipcamport}", ipcamport + "")
											.replace("{ipcamid}", ipcamid)
											.replace("{ch}", "");
		}else{
			result_url = rtsp.replace("{rtspip}", rtspip)
											.replace("{rtspport}", rtspport + "")
											.replace("{ipcamip}", ipcamip)
											.replace("{ipcamport}", ipcamport + "")
											.replace("{ipcamid}", ipcamid)
											.replace("{ch}", "_vdata" + ch);
		}
		return result_url;
	}
}
