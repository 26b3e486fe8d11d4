/*
 * Shared settings for the app: service endpoints, timeout values, key names for stored settings,
 * and small numeric codes and page sizes. Almost every member is a static final constant read
 * directly by other classes; USE_IP and BAIDU_API_URL are plain static fields, so any code can
 * reassign them while the app runs.
 */
package com.zentalix.zb.defaulted.constant;

public class COMMON_CONSTANT {
	/**
	 * Not final, so a write anywhere changes the value every later reader sees.
	 */
	public static boolean USE_IP = false;								//DNS开关
	
	public static final String SERIALIZABLE_DIR = "/netviom/serializable/";
	
	/**
	 * Three choices for the same base-service path: a backup host name, a literal IP address, and
	 * the primary host name that the trailing comment marks as the DNS address.
	 */
	public static final String APP_INTERFACE_URL_2="http://backup.example:8080/baseservice.do";
	public static final String APP_INTERFACE_IP="http://203.0.113.72:8080/baseservice.do";
	public static final String APP_INTERFACE_URL="http://service.example:8080/baseservice.do";		//DNS地址
	
	public static final String MYDNS_SERVER   = "203.0.113.101";
	
	/**
	 * Not final, so the coordinate-conversion service base can be replaced at runtime.
	 */
	public static String BAIDU_API_URL = "http://api.map.baidu.com";	//百度坐标转换服务地址

	/**
	 * The app-id request gets a 10000 connect timeout, much shorter than the general HTTP connect
	 * timeout of 50000.
	 */
	public static final int    APPID_URL_HTTP_CONN_TIME_OUT = 10000;
	public static final int    HTTP_CONN_TIME_OUT = 50000;
	public static final int    HTTP_READ_TIME_OUT = 30000;
	public static final int    ICE_READ_TIME_OUT = 20000;
	public static final int    ICE_CONN_TIME_OUT = 20000;
	public static final int    PLAY_CONN_TIME_OUT = 20000;
	public static final int    RTSP_CONN_TIME_OUT = 20000;
	public static final int    RTSP_READ_TIME_OUT = 20000;
	/**
	 * Socket connect uses the same 10000 as the app-id connect timeout.
	 */
	public static final int    SCOKET_CONN_TIME_OUT = 10000;

	public static final String ANDROID = "ANDROID";
	
	// time
	public static final int DEFAULT_SELECT_TIME = 60; // *: 秒
	
	/**
	 * 音乐开关
	 */
	public static final String ABLE_MUSIC = "ABLE_MUSIC";
	/**
	 * 震动开关
	 */
	public static final String ABLE_VIBRATOR = "ABLE_VIBRATOR";

	// 请求3g地址
	public static final String K_3GSERVER_IP_DEFAULT = "K_3GSERVER_IP_DEFAULT";
	/**
	 * Each _DEFAULT key is a separate name from its plain counterpart, so a default value and a
	 * current value can be stored side by side.
	 */
	public static final String K_3GSERVER_IP = "K_3GSERVER_IP";
	public static final String K_3GSERVER_PORT_DEFAULT = "K_3GSERVER_PORT_DEFAULT";
	public static final String K_3GSERVER_PORT = "K_3GSERVER_PORT";

	public static final String K_ICE_URL = "K_ICE_URL";

	public static final String K_MOBILE_URL = "K_MOBILE_URL";

	public static final String K_CURRENT_APP_ID = "K_CURRENT_APP_ID";

	// 请求应用配置信息(getbaseinfo)地址
	public static final String K_APP_INTERFACE_URL = "K_APP_INTERFACE_URL";
	
	// 请求detect地址
	public static final String K_BOP_IP = "K_BOP_IP";
	/**
	 * Paired with K_BOP_IP for the host and port of the detect request.
	 */
	public static final String K_BOP_PORT = "K_BOP_PORT";
	// 保存筛选
	public static final String K_FILENAME = "SETTING_Infos";

	// 保存登陆用户名密码
	public static final String K_USERNAME = "USERNAME";
	/**
	 * Stored together with K_USERNAME so a saved login can be read back as a pair.
	 */
	public static final String K_PASSWORD = "PASSWORD";

	public static final String K_RTP_OVER_TCP = "RTP_OVER_TCP";
	public static final String UPDATE_DIR = "/netviom/update/";
	/**
	 * The only key here that ends in an underscore, so it reads as a prefix rather than a whole
	 * key.
	 */
	public static final String K_DEFULT_CIYT = "DEFULT_CIYT_";
	/**
	 * 渠道密码
	 */
	public static final String SYKJ_PASSWORD = "SYKJ_PASSWORD";
	/**
	 * 渠道帐号
	 */
	public static final String SYKJ_ACCOUNT = "SYKJ_ACCOUNT";
	/**
	 * APP 标识KEY
	 */
	public static final String K_APP_ID = "K_APP_ID";
	/**
	 * APP 名字
	 */
	public static final String K_APP_NAME = "K_APP_NAME";
	/**
	 * APP 运营商
	 */
	public static final String K_APP_OPERATORS = "K_APP_OPERATORS";
	/**
	 * APP 所属省
	 */
	public static final String K_APP_PROVINCE = "K_APP_PROVINCE";
	/**
	 * APP 验证用户名
	 */
	public static final String V_DEFAULT_USERNAME = "TEST";
	/**
	 * APP 验证密码
	 */
	public static final String V_DEFAULT_PASSWORD = "TEST";
	
	/**
	 * Two distinct string values for a login mode; compare against these exact strings.
	 */
	public static final String V_USER_LOGIN = "USER_LOGIN";
	public static final String V_DEFAULT_USER_LOGIN = "DEFAULT_USER_LOGIN";
	
	/**
	 * 登陆成功之后 是否发送手机信息
	 */
	public static final String K_SUBMIT_PHONE_INFO = "SUBMIT_PHONE_INFO";
	
	/**
	 * Kept separate from K_SUBMIT_PHONE_INFO: one names the flag, the other the address key.
	 */
	public static final String K_SUBMIT_URL = "K_SUBMIT_URL";
	/**
	 * 是否是第一次运行app
	 */
	public static final String K_APP_FRIST_RUN = "K_APP_FRIST_RUN";
	
	/**
	 * 流量计算组件
	 */
	public static final String FLOW_FLAG = "FLOW_FLAG";
	
	public static final String NDSIP_HTTP = "NDSIP_HTTP";
	public static final String NDSIP_RTSP = "NDSIP_RTSP";
	
	/**
	 * Unlike the other keys, this value is lowercase: "from".
	 */
	public static final String K_FROM= "from";
	
	/**
	 * Two int codes, 0 and 1, for telling two kinds of item apart.
	 */
	public static final int GONG_GAO = 0;
	public static final int TONG_ZI = 1;

	/**
	 * Product status: 0 means unusable and 1 means normal.
	 */
	public static final int PRODUCT_STATUS_UNABLE = 0;
	public static final int PRODUCT_STATUS_NORMAL = 1;

	/**
	 * PAGE_SIZE (50) and PAGESIZE (1000) differ only by the underscore, so choose by exact name;
	 * PAGENO_ALL is 0.
	 */
	public static final int PAGE_SIZE = 50;
	public static final int PAGENO_ALL=0;
	public static final int PAGESIZE = 1000;
	/**
	 * 圈子选择中的是否在线展示图片
	 */
	public static final String UNABLE_IMAGE = "?unable=true";
}
