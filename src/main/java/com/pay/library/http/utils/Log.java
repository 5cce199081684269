/*
 * Level-gated wrapper over android.util.Log plus a logger that appends to a file. LOG_LEVEL is a
 * mutable shared threshold: each method writes only when LOG_LEVEL is at or below its own level,
 * and the default LOG_NO silences everything, file output included.
 */
package com.pay.library.http.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Log {
	public static final int LOG_DEBUG = 0;
	public static final int LOG_INFO = 1;
	public static final int LOG_WARNING = 2;
	public static final int LOG_ERROR = 3;
	public static final int LOG_NO = 4;

	/**
	 * 日志等级顺序
	 */
	public static int LOG_LEVEL = LOG_NO;

	/**
	 * 含概：DEBUG等级日志
	 * @param tag
	 * @param str
	 */
	public static void d(String tag, String str) {
		if(LOG_LEVEL < LOG_INFO){
			android.util.Log.d(tag, str);
		}
	}

	/**
	 * 含概：INFO等级日志
	 * @param tag
	 * @param str
	 */
	public static void i(String tag, String str) {
		if(LOG_LEVEL < LOG_WARNING){
			android.util.Log.i(tag, str);
		}
	}

	/**
	 * 含概：WARNING等级日志
	 * @param tag
	 * @param str
	 */
	public static void w(String tag, String str) {
		if (LOG_LEVEL < LOG_ERROR) {
			android.util.Log.w(tag, str);
		}
	}

	/**
	 * 含概：ERROR等级日志
	 * @param tag
	 * @param str
	 */
	public static void e(String tag, String str) {
		if (LOG_LEVEL <= LOG_ERROR) {
			android.util.Log.e(tag, str);
		}
	}

	/**
	 * 含概：将日志写入到日志文件中
	 * @param logStr 日志字符串
	 */
	public static void writeLog(String logStr) {
		// File output needs LOG_DEBUG, the most verbose setting.
		if (LOG_LEVEL <= LOG_DEBUG) {
			// getExtPath returns "" when external storage is not mounted, so nothing is written
			// then.
			if (TextUtils.isEmpty(CommonUtil.getExtPath())) {
				android.util.Log.e("writeLog", "can't wirte Log");
				return;
			}
			File folder = new File(CommonUtil.getExtPath() + "/.ry/");
			if (!folder.exists()) {
				folder.mkdirs();
			}
			File fileLog = new File(CommonUtil.getExtPath() + "/.ry/log.txt");
			FileOutputStream fos = null;
			try {
				if (fileLog.exists()) {
					// Appends to an existing log; each entry ends with two CRLF pairs, leaving a
					// blank line between entries.
					fos = new FileOutputStream(fileLog, true);
				} else {
					fos = new FileOutputStream(fileLog);
				}
				fos.write((logStr + "\r\n\r\n").getBytes());
				fos.flush();
			} catch (FileNotFoundException e) {
				android.util.Log.e("writeLog", e.toString());
			} catch (IOException e) {
				android.util.Log.e("writeLog", e.toString());
			} finally {
				// The stream is closed even after a write failure.
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						android.util.Log.e("writeLog", e.toString());
					}
				}
			}
		}
	}
}
