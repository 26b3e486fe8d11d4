/*
 * Starts another Activity from the given one, and each overload first puts the caller's class name
 * into the "from" extra. The overloads differ in whether they copy in a Bundle, set
 * FLAG_ACTIVITY_CLEAR_TOP and finish the caller, or add caller-given flags.
 */
package com.zentalix.zb.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class IntentUtil {
	/**
	 * 切换activity,除新切换到的activity,其余缓存中的activity全部清除
	 */
	public static void switchIntentClearAllActivityCache(Activity activity,Class<?> to){
		LogUtil.info(IntentUtil.class, "call switchIntentClearAllActivityCache 2 ");
		Intent intent = new Intent();
		intent.putExtra("from", activity.getClass().getName());
		// setFlags replaces all flags; CLEAR_TOP only removes activities above an existing
		// instance of the target in the same task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(activity, to);
		activity.startActivity(intent);
		// Finishing after startActivity drops the caller from the back stack as well.
		activity.finish();
	}
	
	
	/**
	 * 切换activity,除新切换到的activity,其余缓存中的activity全部清除,并携带数据
	 */
	public static void switchIntentClearAllActivityCache(Activity activity,Class<?> to,Bundle b){
		LogUtil.info(IntentUtil.class, "call switchIntentClearAllActivityCache 3 ");
		Intent intent = new Intent();
		intent.putExtra("from", activity.getClass().getName());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(activity, to);
		// putExtras runs after "from" is set, so a "from" key in b overwrites the caller's name.
		intent.putExtras(b);
		activity.startActivity(intent); 
		activity.finish();
	}
	
	/**
	 * 切换activity,除新切换到的activity,其余缓存中的activity全部清除
	 */
	public static void switchIntentClearAllActivityCache(Activity activity,Class<?> to,Bundle b,Intent intent){
		LogUtil.info(IntentUtil.class, "call switchIntentClearAllActivityCache 4 ");
		// The caller's intent keeps its existing extras, but setFlags on the next line discards
		// any flags it already had.
		intent.putExtra("from", activity.getClass().getName());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(activity, to);
		intent.putExtras(b);
		activity.startActivity(intent);
		activity.finish();
	}
	
	public static void switchIntent(Activity activity,Class<?> to,boolean isFinish){
		Intent intent=new Intent();
		intent.putExtra("from", activity.getClass().getName());
		intent.setClass(activity, to);
		activity.startActivity(intent);
		if(isFinish)activity.finish();
	}
	
	public static void switchIntent(Activity activity,Class<?> to,boolean isFinish,Bundle b){
		Intent intent=new Intent();
		intent.putExtra("from", activity.getClass().getName());
		intent.setClass(activity, to);
		intent.putExtras(b);
		activity.startActivity(intent);
		if(isFinish)activity.finish();
	}
	
	public static void switchIntent(Activity activity,Class<?> to,int flag,boolean isFinish){
		Intent intent=new Intent();
		// addFlags ORs the given flags in rather than replacing them.
		intent.addFlags(flag);
		intent.putExtra("from", activity.getClass().getName());
		intent.setClass(activity, to);
		activity.startActivity(intent);
		if(isFinish)activity.finish();
	}
	
	public static void switchIntent(Activity activity,Class<?> to){
		Intent intent=new Intent();
		intent.putExtra("from", activity.getClass().getName());
		intent.setClass(activity, to);
		activity.startActivity(intent);
	}
	
	
	public static void switchIntent(Activity activity,Class<?> to,Bundle b){
		Intent intent=new Intent();
		intent.putExtra("from", activity.getClass().getName());
		intent.setClass(activity, to);
		intent.putExtras(b);
		activity.startActivity(intent);
	}
}
