/*
 * Builds URLs of the form url + "?" + URL-encoded key=value pairs taken from a map. On request,
 * device fields and then product identifiers are first written into the caller's own map, so it
 * must be mutable and keeps the added keys.
 */
package com.pay.library.http;

import android.text.TextUtils;

import com.pay.library.common.tools.DeviceTools;
import com.pay.library.http.constant.AppInfoData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class PayTools {

	public static String makeRequestUrl(String url, Map<String, Object> params, boolean needDeviceInfo){
		if(needDeviceInfo){
			return makeRequestUrl(url, addProductInfo(addDeviceInfo(params)));
		}else{
			return makeRequestUrl(url, params);
		}
	}
	
	private static String makeRequestUrl(String url, Map<String, Object> params) {
		StringBuilder buf = new StringBuilder();
		buf.append(url).append("?").append(getPayParams(params));
		return buf.toString();
	}
	
	private static String getPayParams(Map<String, Object> params) {
		StringBuilder buf = new StringBuilder();
		Set<Map.Entry<String, Object>> entrys = params.entrySet();
		try {
			for (Map.Entry<String, Object> entry : entrys) {
				// Null and empty values are skipped, keys are not encoded and values are UTF-8
				// encoded, in the map's iteration order; {a:"x y", b:""} gives "a=x+y", and a map
				// with no usable values leaves "url?".
				if(entry.getValue() == null || TextUtils.isEmpty(entry.getValue().toString())){
					continue;
				}
				buf.append(entry.getKey())
						.append("=")
						.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"))
						.append("&");
			}
			
			if (buf.length() > 0) {
				buf.deleteCharAt(buf.length() - 1);
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return buf.toString();
	}
	
	private static Map<String,Object>  addDeviceInfo(Map<String, Object> params){
		/**
		 * 设备信息
		 */
		params.put("imei", DeviceTools.getImei());
		params.put("model", DeviceTools.getModel());
		params.put("sysVer", DeviceTools.getSystemVersion());
		// Empty strings such as cellId and phone are dropped by getPayParams, while network 0 is
		// sent as "0".
		params.put("cellId","");
		params.put("width", DeviceTools.getScreenWidth());
		params.put("height", DeviceTools.getScreenHeight());
		params.put("phone", "");
		params.put("network", 0);
		params.put("sdkVer", "1.0.0.03");
		// This adds the default locale's country code, which can be empty and is then skipped.
		params.put("locale", Locale.getDefault().getCountry());
		return params;
	}

	private static Map<String,Object>  addProductInfo(Map<String, Object> params){
		/**
		 * 游戏信息
		 */
		params.put("SDK_CHANNEL_ID", AppInfoData.CHANNEL_ID);
		params.put("SDK_CP_ID", AppInfoData.CP_ID);
		params.put("SDK_GAME_ID", AppInfoData.GAME_ID);
		params.put("SDK_PRODUCT_ID", AppInfoData.PRODUCT_ID);
		return params;
	}
}
