/*
 * Holds device facts in static fields that init fills from the context, the build constants and
 * the display metrics, and the getters only return those fields. Until init runs they give an
 * empty string or 0, so init must be called before any getter.
 */
package com.pay.library.common.tools;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.pay.library.http.utils.CommonUtil;

/**
 * 设备信息工具类，init后读取IMEI、型号、系统版本与屏幕尺寸
 */
public class DeviceTools {
	private static String imei = "";
	private static String model = "";
	private static String systemVersion = "";
	private static int screenWidth;
	private static int screenHeight;

	public static void init(Context context) {
		imei = CommonUtil.getIMEI(context);
		model = Build.MODEL;
		systemVersion = Build.VERSION.RELEASE;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	public static String getImei() {
		return imei;
	}

	public static String getModel() {
		return model;
	}

	public static String getSystemVersion() {
		return systemVersion;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}
}
