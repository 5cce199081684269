/*
 * Pay-info checks run before a payment. checkPayInfo fills an empty suid from the connected
 * account service, and both methods always return true.
 */
package com.pay.library.common.tools;

import android.content.Context;
import android.text.TextUtils;

import com.pay.library.pay.custom.CustomPayInfo;

public class PayTools {
	/**
	 * 校验支付参数信息，suid为空时从连接的服务读取账户信息补全
	 * @param payInfo
	 * @param context
	 * @param mExConnector
	 * @return
	 */
	public static boolean checkPayInfo(CustomPayInfo payInfo,Context context,ExConnector mExConnector){
		String suid = payInfo.getSuid();
		if(TextUtils.isEmpty(suid)){
			suid = mExConnector.readAccountInfo();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// An empty result from readAccountInfo, including when no service is connected, is
			// stored as null instead of the empty string.
			if(TextUtils.isEmpty(suid)){
				payInfo.setSuid(null);
			}else{
				payInfo.setSuid(suid);
			}
		}
		return true;
	}
	/**
	 * @param payInfo
	 * @param context
	 * @return
	 */
	public static boolean checkPayInfoTV(CustomPayInfo payInfo,Context context){
		
		return true;
	}
}
