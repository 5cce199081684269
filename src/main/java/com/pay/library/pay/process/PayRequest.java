/*
 * Sends one synchronous API call built from a method name, its parameter names and a parameter
 * map.
 */
package com.pay.library.pay.process;

import android.content.Context;

import com.pay.library.http.ApiProxy;
import com.pay.library.http.bean.ApiInfo;
import com.pay.library.http.bean.ServerData;

import java.util.Map;

public class PayRequest {
	
	/**
	 * Targets ServerData.HTTP_ADDRESS, attaches params, and returns the proxy's response string,
	 * passing isSign through.
	 */
	public static String request(Context context,String payreqMethod,String[] payreqParams,Map<String, Object> params, boolean isSign){
		final ApiProxy proxy = new ApiProxy(context,
				new ApiInfo(ServerData.HTTP_ADDRESS, payreqMethod, payreqParams));
		proxy.getApi().setParams(params);
		return proxy.request(isSign);
	}

}
