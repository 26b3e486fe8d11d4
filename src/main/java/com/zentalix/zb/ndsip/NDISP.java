/*
 * Collects the command codes that go into the ndispCmd field of an NDISP request. RtspReq4Ndisp
 * and RtspReqPNP4Ndisp write that field right after "/ndisp&" on the URL line, or after "Command:
 * " when RtspReq4Ndisp's commandType is not 1. Both convertToStopCmd methods set NDISP_STOP. Only
 * string constants live here, so the exact spelling of each value is what a device receives.
 */
package com.zentalix.zb.ndsip;

public class NDISP {

	/**
	 * Most codes are four characters, but the get/set alarm and parameter codes and NDISP_RIGHT
	 * are not, so nothing may assume a fixed width when building or reading commands.
	 */
	public static final String NDISP_ALERT_MD = "almd";
	public static final String NDISP_ALERT_GPIO = "alio";
	public static final String NDISP_ALERT_ALL = "alta";
	public static final String NDISP_GETALARM = "getalarm";
	public static final String NDISP_SETALARM = "setalarm";
	public static final String NDISP_GETPARAM = "getparam";
	public static final String NDISP_SETPARAM = "setparam";
	
	public static final String NDISP_GPIO_PIN = "gpio";
	public static final String NDISP_UP = "goup";
	public static final String NDISP_DOWN = "down";
	public static final String NDISP_LEFT = "left";
	public static final String NDISP_RIGHT = "right";
	/**
	 * Any parameter sent with these or other codes is appended straight after the code with no
	 * separator, so ndispParam must supply its own leading delimiter when one is needed.
	 */
	public static final String NDISP_UP_PARA = "uppr";
	public static final String NDISP_DOWN_PARA = "dnpr";
	public static final String NDISP_LEFT_PARA = "ltpr";
	public static final String NDISP_RIGHT_PARA = "rtpr";
	public static final String NDISP_ZOOMADD_PARA = "zapr";
	public static final String NDISP_ZOOMSUB_PARA = "zspr";
	/**
	 * convertToStopCmd puts this value in the stop request; ndisp_stop below holds the same
	 * string, so either constant produces an identical "URL: /ndisp&stop" line.
	 */
	public static final String NDISP_STOP = "stop";
	public static final String NDISP_ZOOM_ADD = "zmad";
	public static final String NDISP_ZOOM_SUB = "zmsb";
	
	/**
	 * Within this lowercase group every value is distinct, and only ndisp_stop repeats a code from
	 * the block above.
	 */
	public static final String ndisp_auto_cruise = "crus";  //auto cruise
	public static final String ndisp_add_cruise = "adcr";   //add cruise
	public static final String ndisp_cruise_waittime = "crtm"; //cruise wait time
	public static final String ndisp_right_limited = "rlmt";  //right limit
    public static final String ndisp_left_limited = "llmt";  //left limit
	public static final String ndisp_No_limited = "nolm";   //no limits
	public static final String ndisp_preset_set = "pset";  //set preset
	public static final String ndisp_preset_clear = "pclr";//clear preset
	public static final String ndisp_preset_goto = "pgot"; //go to preset
	public static final String ndisp_watch_enable = "waen"; //enable patrol
	public static final String ndisp_watch_set = "wast";    //add patrol
	public static final String ndisp_watch_clear = "wacl"; //delete patrol
	public static final String ndisp_watch_goto = "wagt";  //start patrol
	public static final String ndisp_watch_waittime = "watm"; //patrol wait time
	public static final String ndisp_dzoom_enable = "dzen"; //enable digital zoom
	public static final String ndisp_dzoom_disable = "dzds"; //disable digital zoom
	public static final String ndisp_iris_add = "irad"; //open iris
	public static final String ndisp_iris_sub = "irsb"; //close iris
	public static final String ndisp_facus_add = "foad"; //increase focus
	public static final String ndisp_facus_sub = "fosb"; //decrease focus
	public static final String ndisp_speed_set = "spst"; //set turning speed
	public static final String ndisp_watch_disable = "wads";//disable patrol
	public static final String ndisp_del_cruise = "dlcr"; // delete cruise group
	public static final String ndisp_stop = "stop"; //stop all
	public static final String ndisp_auto_scan = "scan"; //auto scan
	public static final String ndisp_extend_cmd_enable = "exte";//enable extended commands
	public static final String ndisp_ectend_cmd_disable = "extd"; //disable extended commands
	
	//multi-screen display
	public static final String NDISP_MTX_SINGEL = "msch"; 
	/**
	 * Every code in this group starts with "m", which sets it apart from the values in the other
	 * groups.
	 */
	public static final String NDISP_MTX_SPLIT = "mspt"; 
	public static final String NDISP_MTX_PIP = "mpip"; 
	public static final String NDISP_MTX_QUADA = "mqda"; 
	public static final String NDISP_MTX_QUADB = "mqdb"; 
	public static final String NDISP_MTX_QUADC = "mqdc"; 
	public static final String NDISP_MTX_NEXTCHN = "mnxt"; 
	public static final String NDISP_MTX_LASTCHN = "mlat"; 
	public static final String NDISP_MTX_ALLCHN = "mall"; 
	public static final String NDISP_MTX_SIXCHN = "msix"; 
	public static final String NDISP_MTX_CHANNEL = "mchr"; 
	public static final String NDISP_MTX_AUTOMODE = "maut"; 
}
