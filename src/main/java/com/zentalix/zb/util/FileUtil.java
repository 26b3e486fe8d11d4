/*
 * File helpers for an Android app: deleting a path, downloading a URL to disk while reporting
 * status through a Handler, locating the app's folder under external storage, and appending raw
 * byte chunks to a file.
 */
package com.zentalix.zb.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtil {
	/**
	 * 删除文件
	 * 
	 * @param path
	 * @return
	 */
	public static boolean delFile(String path) {
		// Returns true whenever the path existed before delete() was called.
		File f = new File(path);
		if (f.exists()) {
			f.delete();
			return true;
		} else
			return false;
	}

	/**
	 * 下载文件服务
	 * 
	 * @param urlPath
	 *            下载路径
	 * @param svavePath
	 *            保存路径
	 * @param fileName
	 *            保存文件名
	 * @param handler
	 *            返回状态
	 * @return 200成功，400失败
	 * @throws IOException
	 * 
	 * 				<pre>
	 *  	 handler.handleMessage(Message msg){switch(msg.what){
	 *  			 case  0:{状态  0初始化}break;
	 *  			 case 400:{下载失败}break;
	 *  			 case 200:{下载成功}break;
	 *  }}};
	 * 
	 * 				</pre>
	 */
	public static int downloadFile(String urlPath, String svavePath,
			String fileName, Handler handler) throws IOException {
		// Stays 400 unless a 200 response is copied in full; any IOException from the connection,
		// the read or the write is thrown instead of returning a value.
		int success = 400;
		URL url = new URL(urlPath);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		/* 设置请求类型 */
		conn.setRequestMethod("GET");
		/* 发送初始化状态 */
		Message msg = handler.obtainMessage();
		msg.arg1 = 0;
		handler.sendMessage(msg);
		// The handler gets what 200 on success and 400 otherwise, which matches the return value.
		if (conn.getResponseCode() == 200) {
			InputStream is = conn.getInputStream();
			File dir = new File(svavePath);
			if (!dir.exists())
				dir.mkdirs();
			int len = 0;
			byte[] buffer = new byte[1024];
			// Opens the file without append, so an existing file with the same name is
			// overwritten.
			OutputStream os = new FileOutputStream(svavePath + "/" + fileName);
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			// 设置状态成功
			handler.sendEmptyMessage(2 * 100);
			is.close();
			os.close();
			success = 200;
		} else {
			// 设置状态失败
			handler.sendEmptyMessage(2 * 200);
		}
		return success;
	}

	/**
	 * 获得外部存储中以包名命名的数据目录路径
	 * 
	 * @param context
	 * @return
	 */
	public static String getFilePath(Context context) {
		PackageManager manager = context.getPackageManager();
		String path = null;
		try {
			PackageInfo packageInfo = manager.getPackageInfo(
					context.getPackageName(), 0);
			// Yields <external storage>/android/data/<package name>, or null if the package lookup
			// fails.
			path = Environment.getExternalStorageDirectory() + "/android/data/"
					+ packageInfo.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return path;
	}

	/**
	 * 按byte数组，文件路径，文件名来保存字节数据 若文件不存在那么会新建一个文件
	 * 
	 * @param b
	 *            字节byte数组
	 * @param len
	 *            写入的字节数
	 * @param savaPath
	 *            保存路径
	 * @param fileName
	 *            文件名
	 */
	public static void downloadFile(byte[] b, int len, String savaPath,
			String fileName) throws IOException {
		File dir = new File(savaPath);
		if (!dir.exists())
			dir.mkdirs();
		// Opens the file in append mode, so repeated calls add chunks in call order; only the
		// first len bytes of b are written.
		OutputStream os = new FileOutputStream(savaPath + "/" + fileName, true);
		os.write(b, 0, len);
		os.close();
	}

}
