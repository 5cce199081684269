/*
 * Logging wrappers over android.util.Log, gated by static flags. d, i, w and e log only when DEBUG
 * is set. printinfo writes to standard output when DEBUG_SYSOUT is set. writeLog appends
 * timestamped entries to a file on external storage only when both DEBUG and DEBUG_FILE are set.
 */
package com.pay.library.common.tools;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 日志管理工具集
 */
public class LogUtils {
	/**
	 * These flags are private with no setters in this class, so they change only by editing their
	 * initial values.
	 */
	private static boolean DEBUG = true;// 是否开启日志，可以通过改标志控制日志
	private static boolean DEBUG_SYSOUT = true ;// 是否在控制台现实
	private static boolean DEBUG_FILE = false;// 是否在SD卡生成文件

	public static void d(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, msg);
		}
	}
	public static void i(String tag, String msg) {
		if (DEBUG) {
			Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (DEBUG) {
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (DEBUG) {
			Log.e(tag, msg);
		}

	}
	public static void printinfo(String msg){
		if(DEBUG_SYSOUT){
			System.out.println(msg);
		}
	}
	public static void writeLog(String logStr) {
		if (DEBUG && DEBUG_FILE) {
			String logPath = getExtPath();
			// getExtPath returns the empty string when external storage isn't mounted, which skips
			// file logging with an error log.
			if (TextUtils.isEmpty(logPath)) {
				Log.e("writeLog", "can't wirte Log");
			} else {
				File dir = new File(logPath + "/.HallTv/");
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File logFile = new File(logPath + "/.HallTv/log.txt");
				FileOutputStream fos = null;
				try {
					// An existing file is opened in append mode so earlier entries are kept;
					// otherwise a new file is created.
					if (logFile.exists()) {
						fos = new FileOutputStream(logFile, true);
					} else {
						fos = new FileOutputStream(logFile);
					}
					// Each entry is the epoch-millisecond time, ": ", the message and a blank
					// line; getBytes uses the platform default charset.
					String str = System.currentTimeMillis() + ": " + logStr+"\r\n\r\n";
					fos.write(str.getBytes());
					fos.flush();
				} catch (FileNotFoundException e) {
					Log.e("writeLog", e.toString());
				} catch (IOException e) {
					Log.e("writeLog", e.toString());
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							Log.e("writeLog", e.toString());
						}
					}
				}
			}
		}
	}

	/**
	 * Gives the external storage root path, or the empty string unless the state is MEDIA_MOUNTED.
	 */
	private static String getExtPath() {
		String sdStatus = Environment.getExternalStorageState();
		String sdPath = "";
		if (Environment.MEDIA_MOUNTED.equals(sdStatus)) {
			sdPath = Environment.getExternalStorageDirectory().getPath();
		}
		return sdPath;
	}
}
