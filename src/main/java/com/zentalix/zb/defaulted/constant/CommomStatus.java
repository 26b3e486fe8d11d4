/*
 * Integer codes shared across the app: HTTP-style result codes, alert kinds and FTP file kinds,
 * all as implicitly public static final interface fields.
 */
package com.zentalix.zb.defaulted.constant;

public interface CommomStatus {
    int SUCCESS 			= 200;                   //返回成功标识
    /**
     * FAIL and TOKEN_UNVALID_400 are both 400, so a received 400 cannot tell the two apart by
     * value.
     */
    int FAIL 				= 400;                   //服务器异常
    int TOKEN_UNVALID_400 	= 400;                   //用户验证信息过期
    int AUTH_UNVALID_403 	= 403;                     //用户没权限访问接口
    int CONNECT_TIME_OUT 	= 401;                     //连接超时
    int CONNECT_HOST_FAIL 	= 411;                     //未连接到主机
    int SHOW_WINDOW 		= 501;			   //显示对话框
    int NDSP_COMMAND 		= 2;
    int NDSP_URL = 1;
    
    int SENSOR_IO_ALERT = 3; //传感报警
    int CIRCUMSRIBED_ALERT = 2; //围栏报警
    int MOVE_ALERT = 1; //移动报警
    
    int FTP_RECORD = 1;//FTP录像文件
    int FTP_PICTURE = 0;//FTP图片文件

}
