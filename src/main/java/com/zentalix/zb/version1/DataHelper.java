/*
 * Builds request bodies and parses responses for a tab-separated, newline-ended text protocol.
 * Each request starts with a header line holding the command name and the number of fields on the
 * next line. That number is 2 for login, 4 for the advanced query and 0 for the plain alert query.
 * A response carries its status in the third field of its first line; any value other than 200
 * raises ServerDenyException, and each later line becomes one bean. getAuthStr builds an HTTP
 * Basic authorization value.
 */
package com.zentalix.zb.version1;

import android.util.Log;

import com.zentalix.zb.util.Base64Util;

/**
 * com.zentalix.zb.version1.DataHelper
 * 
 */
public class DataHelper {
	private static final String TAG = DataHelper.class.getSimpleName();
	/**
	 * Field separator within a line; lineSymbol ends each line and splits a response into lines.
	 */
	private static String subSymbol = "\t";
	private static String lineSymbol = "\n";


	/**
	 * 生成登录请求数据
	 * @param username
	 * @param password
	 */
	public static String genLoginData(String username, String password) {
		StringBuffer sb = new StringBuffer();
		// Example: user "u" and password "p" give the body "login\t2\nu\tp\n".
		sb.append(Constants.LOGIN_COMMAND + subSymbol + 2 + lineSymbol);
		sb.append(username + subSymbol + password + lineSymbol);
		return sb.toString();
	}

	/**
	 * 解析登录响应
	 * @param data
	 * @throws ServerDenyException
	 */
	public static CameraLocationBean[] handleLoginResp(String data)
			throws ServerDenyException {
		CameraLocationBean[] beans = null;
		// Null or empty input returns null without parsing, and LoginGetDeviceListHttpTask treats
		// that null as a failure.
		if (data != null && !data.equals("")) {
			// 解析数据
			String[] lines = data.split(lineSymbol);
			String[] items = lines[0].split(subSymbol);
			// A header with fewer than three fields throws ArrayIndexOutOfBoundsException, and a
			// non-numeric status throws NumberFormatException. Neither is caught here.
			int statusCode = Integer.valueOf(items[2]);
			if (statusCode != Constants.COMMAND_RESP_OK) {
				throw new ServerDenyException(statusCode);
			}
			// There is one bean for each line after the header. String.split drops trailing empty
			// strings, so a final newline adds no bean, and a header-only response gives an empty
			// array rather than null.
			beans = new CameraLocationBean[lines.length - 1];
			for (int i = 0; i < beans.length; i++) {
				Log.d(TAG, lines[i + 1]);
				// Each device line needs at least five fields, in the order camera id, IP, port,
				// OSD text and stream URL. A shorter line throws ArrayIndexOutOfBoundsException.
				items = lines[i + 1].split(subSymbol);
				beans[i] = new CameraLocationBean();
				beans[i].setCamID(items[0]);
				beans[i].setIP(items[1]);
				beans[i].setPort(items[2]);
				beans[i].setOSD_Info(items[3]);
				beans[i].setStream_URL(items[4]);
			}

		}
		return beans;
	}
	
	

	/**
	 * 生成警情查询请求数据
	 */
	public static String genAlertQueryData() {
		StringBuffer sb = new StringBuffer();
		// The field count is 0, so the request is the single line "lastalert\t0\n".
		sb.append(Constants.ALERT_QUERY_COMMAND + subSymbol + 0 + lineSymbol);
		return sb.toString();
	}
	
	/**
	 * 解析警情查询响应
	 * @param data
	 * @throws ServerDenyException
	 */
	public static AlertInfoBean[] handleAlertQueryResp(String data)
			throws ServerDenyException {
		AlertInfoBean[] beans = null;
		if (data != null && !data.equals("")) {
			// 解析数据
			String[] lines = data.split(lineSymbol);
			String[] items = lines[0].split(subSymbol);
			int statusCode = Integer.valueOf(items[2]);
			if (statusCode != Constants.COMMAND_RESP_OK) {
				throw new ServerDenyException(statusCode);
			}
			beans = new AlertInfoBean[lines.length - 1];
			for (int i = 0; i < beans.length; i++) {

				// Each alert line needs at least five fields, in the order camera id, save file,
				// file URL, style and time.
				items = lines[i + 1].split(subSymbol);
				beans[i] = new AlertInfoBean();
				beans[i].setCamID(items[0]);
				beans[i].setAlertSaveFile(items[1]);
				beans[i].setAlertSaveFile_URL(items[2]);
				beans[i].setAlertStyle(items[3]);
				beans[i].setAlertTime(items[4]);
			}

		}
		return beans;
	}
	
	

	/**
	 * 生成警情查询(高级)请求数据
	 * @param bean
	 */
	public static String genAlertAdvQueryData(AlertHistroryQueryBean bean) {
		StringBuffer sb = new StringBuffer();
		// The four values are joined in this order; a null getter value is written as the text
		// "null" by string concatenation.
		sb.append(Constants.ALERT_ADV_QUERY_COMMAND + subSymbol + 4 + lineSymbol);
		sb.append(bean.getCamID() + subSymbol + bean.getStartTime()
				+ subSymbol + bean.getEndTime() + subSymbol + bean.getMaxFlag() + lineSymbol);
		return sb.toString();
	}
	
	/**
	 * 解析警情查询(高级)响应
	 * @param data
	 * @throws ServerDenyException
	 */
	public static AlertInfoBean[] handleAlertAdvQueryResp(String data)
			throws ServerDenyException {
		AlertInfoBean[] beans = null;
		if (data != null && !data.equals("")) {
			// 解析数据
			String[] lines = data.split(lineSymbol);
			String[] items = lines[0].split(subSymbol);
			int statusCode = Integer.valueOf(items[2]);
			if (statusCode != Constants.COMMAND_RESP_OK) {
				throw new ServerDenyException(statusCode);
			}
			// Parses exactly as handleAlertQueryResp does; only the request it answers differs.
			beans = new AlertInfoBean[lines.length - 1];
			for (int i = 0; i < beans.length; i++) {

				items = lines[i + 1].split(subSymbol);
				beans[i] = new AlertInfoBean();
				beans[i].setCamID(items[0]);
				beans[i].setAlertSaveFile(items[1]);
				beans[i].setAlertSaveFile_URL(items[2]);
				beans[i].setAlertStyle(items[3]);
				beans[i].setAlertTime(items[4]);
			}

		}
		return beans;
	}
	
	public static String  getAuthStr(String username,String pwd){
		// The username and password are joined with a colon before Base64Util encodes them.
		return "Basic "+ Base64Util.getBASE64(username+":"+pwd);
	}
}
