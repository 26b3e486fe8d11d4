/*
 * Writes to logcat only when the global LEVEL value is at or below each call's threshold, so lower
 * levels print more. The thresholds are error 3, info 2, debug 1 and toast 0; with the default
 * RELEASE only error output appears.
 */
package com.zentalix.zb.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class LogUtil {


	public static LOG_LEVEL LEVEL=LOG_LEVEL.RELEASE;
	/**
	 * 1.程序上线版 <br>
	 * 2.测试版 <br>
	 * 3.自己开发版  <br>
	 */
	public static enum LOG_LEVEL {
		/**
		 * 程序上线版 
		 */
		RELEASE(3),
		/**
		 *测试版
		 */
		NORMAL(2),
		BATE(1),
		/**
		 * 自己开发版
		 */
		DEVELOP(0);
		
		private int value;
		
		private LOG_LEVEL(int level) {
			value=level;
		}

		public int getValue() {
			return value;
		}
	}

	
	
	
	/**
	 * 错误信息
	 */
	public static void error(Class<?> cls, Object msg) {
		// Always true, since RELEASE has the highest value.
		if(LEVEL.getValue()<=LOG_LEVEL.RELEASE.getValue()){
			String temp = (msg == null ? "" : msg.toString());
			Log.e(cls.getName(), temp);
		}
	}
	
	
	/**
	 * 输出的重要信息 
	 */
	public static void info(Class<?> cls, Object msg) {
		if(LEVEL.getValue()<=LOG_LEVEL.NORMAL.getValue()){
			String temp = (msg == null ? "" : msg.toString());
			// info uses the simple class name as tag, whereas error and debug use the full name.
			Log.i(cls.getSimpleName(), temp);
		}
	}
	
	private static final String TAG="data";
	/**
	 * 输出的重要信息 
	 */
	public static void info(String msg) {
		if(LEVEL.getValue()<=LOG_LEVEL.NORMAL.getValue()){
			Log.i(TAG, msg);
		}
	}

	
	/**
	 * 调试信息 
	 */
	public static void debug(Class<?> cls, Object msg) {
		if(LEVEL.getValue()<=LOG_LEVEL.BATE.getValue()){
			String temp = (msg == null ? "" : msg.toString());
			Log.d(cls.getName(), temp);
		}
	}

	


	
	/**
	 * 以Toast显示及LOGCAT形式输出信息
	 * @param context
	 * @param messgae
	 */
	public static void logByToolTipText(Context context, String messgae) {
		// The toast needs DEVELOP, but info below still logs under its own gate.
		if(LEVEL.getValue()<=LOG_LEVEL.DEVELOP.getValue()){
			Toast.makeText(context, "日志信息:"+messgae, Toast.LENGTH_SHORT).show(); 
		}
		info(context.getClass(), messgae);
	}
}
