package com.zentalix.zb.ndsip;

public class NDISP {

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
	public static final String NDISP_UP_PARA = "uppr";
	public static final String NDISP_DOWN_PARA = "dnpr";
	public static final String NDISP_LEFT_PARA = "ltpr";
	public static final String NDISP_RIGHT_PARA = "rtpr";
	public static final String NDISP_ZOOMADD_PARA = "zapr";
	public static final String NDISP_ZOOMSUB_PARA = "zspr";
	public static final String NDISP_STOP = "stop";
	public static final String NDISP_ZOOM_ADD = "zmad";
	public static final String NDISP_ZOOM_SUB = "zmsb";
	
	public static final String ndisp_auto_cruise = "crus";  //автоматический круиз 
	public static final String ndisp_add_cruise = "adcr";   //добавить круиз
	public static final String ndisp_cruise_waittime = "crtm"; //время ожидания круиза
	public static final String ndisp_right_limited = "rlmt";  //правый предел
    public static final String ndisp_left_limited = "llmt";  //левый предел
	public static final String ndisp_No_limited = "nolm";   //без пределов
	public static final String ndisp_preset_set = "pset";  //установка предустановки
	public static final String ndisp_preset_clear = "pclr";//очистить предустановку
	public static final String ndisp_preset_goto = "pgot"; //перейти к предустановке
	public static final String ndisp_watch_enable = "waen"; //включить патруль
	public static final String ndisp_watch_set = "wast";    //добавить патруль
	public static final String ndisp_watch_clear = "wacl"; //удалить патруль
	public static final String ndisp_watch_goto = "wagt";  //начать патруль
	public static final String ndisp_watch_waittime = "watm"; //время ожидания для патруля
	public static final String ndisp_dzoom_enable = "dzen"; //включить цифровое масштабирование
	public static final String ndisp_dzoom_disable = "dzds"; //отключить цифровое масштабирование
	public static final String ndisp_iris_add = "irad"; //увеличить диафрагму
	public static final String ndisp_iris_sub = "irsb"; //уменьшить диафрагму
	public static final String ndisp_facus_add = "foad"; //increase focus
	public static final String ndisp_facus_sub = "fosb"; //decrease focus
	public static final String ndisp_speed_set = "spst"; //установить скорость поворота
	public static final String ndisp_watch_disable = "wads";//отключить операцию патруля 
	public static final String ndisp_del_cruise = "dlcr"; // удалить группу круиза
	public static final String ndisp_stop = "stop"; //остановить все
	public static final String ndisp_auto_scan = "scan"; //автоматическое сканирование
	public static final String ndisp_extend_cmd_enable = "exte";//включить расширенную команду
	public static final String ndisp_ectend_cmd_disable = "extd"; //отключить расширенную команду
	
	//Мультиэкранное отображение
	public static final String NDISP_MTX_SINGEL = "msch"; 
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
