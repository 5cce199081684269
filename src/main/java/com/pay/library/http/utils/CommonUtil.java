/*
 * Static Android helpers that read device, SIM, network and package facts and turn them into
 * request data. getUrlPostfix gathers many of them into one query string, and getSignature turns a
 * request URL into para and md5 parameters. Shared state is the static root-check cache and
 * Conet.phoneNum, which getUrlPostfix fills on first use. Other helpers cover localized text
 * lookup, storage paths, chunked logging, GZIP text and phone-number masking.
 */
package com.pay.library.http.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pay.library.common.tools.MetaTools;
import com.pay.library.http.constant.AppInfoData;
import com.pay.library.http.constant.Conet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.zip.GZIPOutputStream;

/**
 * 常用工具类
 */
public class CommonUtil {
	private static final String TAG = "CommonUtil";

	/**
	 * Looks up fieldId in the "resources.string" bundle for the device locale and trims it. Any
	 * failure there, a missing bundle or key alike, is caught and the lookup retried with
	 * Locale.CHINESE; a failure in that retry propagates to the caller.
	 */
	public static String getTextString(Context mContext, String fieldId) {
		String keyValue = "";
		ResourceBundle bundler;
		try {
			bundler = ResourceBundle.getBundle("resources.string", mContext
					.getResources().getConfiguration().locale);
			keyValue = bundler.getString(fieldId).trim();
		} catch (Exception e) {
			System.err.println("[Property]:Can't Load property.properties");
			android.util.Log.i(TAG, "keyValue will use the default value");
			bundler = ResourceBundle.getBundle("resources.string", Locale.CHINESE);
			keyValue = bundler.getString(fieldId).trim();
		}
		return keyValue;
	}


	/** 是否有SD卡 */
	public static boolean hasSDCard() {
		boolean bHasSDCard = false;
		// Only MEDIA_MOUNTED counts; a read-only mount or an absent card gives false.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			bHasSDCard = true;
		}

		return bHasSDCard;
	}

	/** 返回扩展存储路径 */
	public static String getExtPath() {
		// An empty string signals no usable external storage; Log.writeLog tests for exactly that
		// before writing.
		String extPath = "";

		if (hasSDCard()) {
			extPath = Environment.getExternalStorageDirectory().getPath();
		}

		return extPath;
	}

	/** 返回应用路径 */
	public static String getPackagePath(Activity mActivity) {
		return mActivity.getFilesDir().toString();
	}

	/**
	 * 获取图片名称
	 * 
	 * @param url
	 * @return
	 */
	public static String getImageName(String url) {
		String imageName;
		imageName = "";
		if (url != null) {
			// Takes everything after the last slash, e.g. "a/b/c.png" gives "c.png"; with no slash
			// lastIndexOf is -1, so the whole string comes back, and a trailing slash gives an
			// empty name.
			imageName = url.substring(url.lastIndexOf("/") + 1);
		}
		return imageName;
	}


	public static void longLog(String TAG, String longLog) {
		final int maxLogSize = 1000;
		// Runs length/1000 + 1 times: a 2500-character string logs [0,1000), [1000,2000) and
		// [2000,2500); end is clamped to the length so the last chunk never runs past it.
		for (int i = 0; i <= longLog.length() / maxLogSize; i++) {
			int start = i * maxLogSize;
			int end = (i + 1) * maxLogSize;
			end = end > longLog.length() ? longLog.length() : end;
			android.util.Log.d("test", longLog.substring(start, end));
		}
	}

	/**
	 * Tri-state cache for isRootSystem: it starts unknown and, after the first probe, stays at
	 * enable or disable for the rest of the process.
	 */
	private static final int kSystemRootStateUnknow = -1;
	private static final int kSystemRootStateDisable = 0;
	private static final int kSystemRootStateEnable = 1;
	private static int systemRootState = kSystemRootStateUnknow;

	public static boolean isRootSystem() {
		if (systemRootState == kSystemRootStateEnable) {
			return true;
		} else if (systemRootState == kSystemRootStateDisable) {
			return false;
		}
		File f = null;
		final String kSuSearchPaths[] = { "/system/bin/", "/system/xbin/",
				"/system/sbin/", "/sbin/", "/vendor/bin/" };
		try {
			for (int i = 0; i < kSuSearchPaths.length; i++) {
				// Looks for an su binary in each listed directory; the first hit caches enabled
				// and returns.
				f = new File(kSuSearchPaths[i] + "su");
				if (f != null && f.exists()) {
					systemRootState = kSystemRootStateEnable;
					return true;
				}
			}
		} catch (Exception e) {
		}
		// Reached when no directory holds su or a check threw; either way the answer is cached as
		// disabled.
		systemRootState = kSystemRootStateDisable;
		return false;
	}

	/**
	 * 
	 * @description: 判断当前网络类型
	 * @return
	 * @return: boolean
	 */
	public static boolean isCmwap(Context context) {
		boolean result = false;
		ConnectivityManager cwjManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		if (info != null) {
			// Only mobile connections are checked; their extra info carries the access point name,
			// matched here in all-lowercase or all-uppercase form.
			if ("MOBILE".equalsIgnoreCase(info.getTypeName())) {
				android.util.Log.d(TAG, "network type:" + info.getExtraInfo());
				if (info.getExtraInfo() != null && (info.getExtraInfo().contains("cmwap")
						|| info.getExtraInfo().contains("CMWAP"))) {
					result = true;
				}
			}
		}
		return result;
	}

	public static boolean isCTwap(Context context) {
		boolean result = false;
		ConnectivityManager cwjManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		if (info != null) {
			if ("MOBILE".equalsIgnoreCase(info.getTypeName())) {
				android.util.Log.d(TAG, "network type:" + info.getExtraInfo());
				if (info.getExtraInfo() != null && (info.getExtraInfo().contains("ctwap")
						|| info.getExtraInfo().contains("CTWAP"))) {
					result = true;
				}
			}
		}
		return result;
	}

	public static boolean isUNIwap(Context context) {
		boolean result = false;
		ConnectivityManager cwjManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		if (info != null) {
			if ("MOBILE".equalsIgnoreCase(info.getTypeName())) {
				android.util.Log.d(TAG, "network type:" + info.getExtraInfo());
				// Besides uniwap in either case, an access point containing G3WAP also counts.
				if (info.getExtraInfo() != null && (info.getExtraInfo().contains("uniwap")
						|| info.getExtraInfo().contains("UNIWAP")
						|| info.getExtraInfo().contains("G3WAP"))) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * 
	 * @description: 获取AndroidManifest.xml文件里的metadata
	 * @return
	 * @return: String
	 */
	public static String getMetadata(Context context, String name) {
		// Starting from "" means a missing metaData bundle, an absent key and
		// NameNotFoundException all yield ""; other stored values go through toString, e.g.
		// integer 5 becomes "5".
		Object value = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				value = appInfo.metaData.get(name);
				if (value == null) {
					value = "";
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value.toString();
	}

	/**
	 * 获取手机号码,获取不到则是""
	 * 
	 * @param mContext
	 * @return
	 */
	public static String getPhoneNum(Context mContext) {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getLine1Number can return null; it is mapped to "" so callers such as getUrlPostfix can
		// append it directly.
		String phoneNum = tm.getLine1Number();
		if (phoneNum == null) {
			phoneNum = "";
		}
		return phoneNum;
	}

	/**
	 * 获取当前网络类型
	 * 
	 * @param mContext
	 * @return
	 */
	public static String getNetType(Context mContext) {
		String netType = "";
		ConnectivityManager cwjManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		if (info != null) {
			// For a mobile connection this is normally the access point name; null, including no
			// active network, becomes "".
			netType = info.getExtraInfo();
		}
		if (netType == null) {
			netType = "";
		}
		return netType;
	}

	/**
	 * 获取游戏版本号(versionCode)
	 * 
	 * @param context
	 * @return
	 */
	public static String getGameVerCode(Context context) {
		String verCode;
		try {
			verCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode
					+ "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			verCode = "0";
		}
		return verCode;
	}

	/**
	 * 检测SIM卡的状态
	 * 
	 * @param mContext
	 * @return 0 没有Sim卡 1 移动运营商 2 联通运营商 3 电信运营商
	 */
	public static int checkSIMState(Context mContext) {
		int network;
		TelephonyManager telManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getSimOperator gives the SIM's MCC+MNC string; only the codes below map to 1 to 3, and
		// any other value, an empty string included, maps to 0.
		String operator = telManager.getSimOperator();
		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002")
					|| operator.equals("46007")) {
				/** 中国移动 */
				network = 1;
			} else if (operator.equals("46001")) {
				/** 中国联通 */
				network = 2;
			} else if (operator.equals("46003")) {
				/** 中国电信 */
				network = 3;
			} else {
				/** 没有Sim卡 */
				network = 0;
			}
		} else {
			/** 没有Sim卡 */
			network = 0;
		}
		return network;
	}

	/**
	 * 判断是否是飞行模式
	 * 
	 * @param context
	 * @return ture是飞行模式，false不是飞行模式
	 */
	public static boolean isAirPlanMode(Context context) {
		int isAirPlane = Settings.System.getInt(context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0);
		return isAirPlane == 1 ? true : false;
	}

	/**
	 * 获取手机的IMEI码,如果获取不到就是""
	 * 
	 * @param mContext
	 * @return
	 */
	public static String getIMEI(Context mContext) {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMEI = tm.getDeviceId();
		if (IMEI == null) {
			IMEI = "";
		}
		return IMEI;
	}
	

	/**
	 * 获取用于SDK通信默认http后尾地址
	 * 
	 * @param mContext
	 * @return
	 */
	@SuppressLint("DefaultLocale")
	public static String getUrlPostfix(Context mContext) {
		String urlPostfix = "";
		// The phone number is cached in Conet.phoneNum; if the lookup yields "", the field stays
		// empty and the next call tries again.
		if (TextUtils.isEmpty(Conet.phoneNum)) {
			Conet.phoneNum = getPhoneNum(mContext);
		}
		// Builds key=value pairs joined by &, with no leading ? and no & after the final pair,
		// e.g. "cpid=...&gid=...&...&network=1&sdkVer=10003"; cpid, gid and channel come from
		// MetaTools under the SDK_* meta-data names.
		urlPostfix += "cpid="
				+ MetaTools.getMeateInfoString(mContext, "SDK_CP_ID") + "&";
		urlPostfix += "gid="
				+ MetaTools.getMeateInfoString(mContext, "SDK_GAME_ID") + "&";
		urlPostfix += "device=" + Build.MODEL.toLowerCase() + "&";
		urlPostfix += "sysVer=" + "Android" + Build.VERSION.RELEASE + "&";
		urlPostfix += "brand=" + Build.MANUFACTURER.toLowerCase() + "&";
		urlPostfix += "product_id=" + AppInfoData.PRODUCT_ID + "&";
		urlPostfix += "channel="
				+ MetaTools
						.getMeateInfoString(mContext, "SDK_CHANNEL_ID") + "&";
		urlPostfix += "width="
				+ mContext.getResources().getDisplayMetrics().widthPixels
				+ "&";
		urlPostfix += "height="
				+ mContext.getResources().getDisplayMetrics().heightPixels
				+ "&";
		urlPostfix += "verCode=" + getGameVerCode(mContext) + "&";
		urlPostfix += "imei=" + getIMEI(mContext) + "&";
		urlPostfix += "accessPoint=" + getNetType(mContext) + "&";
		urlPostfix += "phone=" + Conet.phoneNum + "&";
		urlPostfix += "network=" + checkSIMState(mContext) + "&";
		urlPostfix += "sdkVer=" + "10003";
		return urlPostfix;
	}

	/**
	 * 获取请求地址的签名md5,需要对paras参数进行简单的加密
	 * 
	 * @param url
	 * @return
	 */
	public static String getSignature(Context mContext, String url) {
		String signature;
		// A null or empty URL returns null, while an encoding failure below returns "", so callers
		// can tell the two apart.
		if (TextUtils.isEmpty(url)) {
			signature = null;
		} else {
			String paras = "";
			// Only the text after the first ? is scrambled; a URL without ? is used whole.
			if (url.contains("?")) {
				int paraIndex = url.indexOf("?") + 1;
				paras = url.substring(paraIndex);
			} else {
				paras = url;
			}
			// The secret is XORed into the parameter text, and its digits are split around the hex
			// result, e.g. secret 57 and hex "6a6b" give "56a6b7".
			Integer secret = EncryptUtil.getRandom2Digit(2);
			String paraXOR = EncryptUtil.exclusiveOr(paras, secret);
			String paraFinal = null;
			try {
				paraFinal = EncryptUtil.byte2Hex(paraXOR.getBytes("UTF-8"));
				// 密钥的第一位放在前面，其余放在末尾
				paraFinal = secret.toString().substring(0, 1) + paraFinal
						+ secret.toString().substring(1);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (paraFinal == null) {
				signature = "";
			} else {
				// The md5 covers the whole URL, including any part before the ?, whereas para
				// covers only the query part.
				String md5 =ParseData.MD5(url);
				signature = "para=" + paraFinal + "&md5=" + md5;
			}
		}
		return signature;
	}

	/**
	 * GZIP压缩
	 * 
	 * @param str
	 * @return
	 * @throws IOException
	 */
	public static String compress(String str) throws IOException {
		// Null and empty input come back unchanged, without a GZIP header.
		if (str == null || str.length() == 0) {
			return str;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(str.getBytes());
		gzip.close();
		// ISO-8859-1 maps each byte to one char, so getBytes("ISO-8859-1") on the result gives
		// back the exact compressed bytes.
		return out.toString("ISO-8859-1");
	}

	/** 隐藏手机号码中间四位 */
	public static String transformString(String string) {
		String str2 = null;
		// Input needs more than 10 characters; characters 0-2 are kept, 3-6 masked and the rest
		// kept, e.g. "12345678901" becomes "123****8901". Shorter or null input returns null, not
		// the original.
		if (string != null && !string.equals("") && string.length() > 10) {
			str2 = string.substring(0, 3) + "****" + string.substring(7);
		}
		return str2;
	}
}
