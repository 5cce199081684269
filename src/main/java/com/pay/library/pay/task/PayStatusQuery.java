/*
 * Polls a pay status endpoint on an AsyncTask background thread until the status code is 200 or
 * 600, the stop flag is set, or five minutes pass, then broadcasts the outcome locally.
 * startLoopQuery clears the volatile STOP_LOOP flag and executes the task; stopLoopQuery sets the
 * flag, which the loop checks before each request. On success, the response's "data" field is
 * written through PayApi.mRequest's connector, the connector is stopped, and mRequest is cleared.
 * onPostExecute then broadcasts the code and message on the main thread.
 */
package com.pay.library.pay.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.pay.library.common.entry.PayApi;
import com.pay.library.common.tools.LogUtils;
import com.pay.library.http.HttpRequest;
import com.pay.library.http.PayTools;
import com.pay.library.http.utils.Log;
import com.pay.library.pay.bean.PayStatus;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayStatusQuery extends AsyncTask<Map<String, Object>, Void, PayStatus> {
	public final static String LOCAL_BROADCAST_PAY_STATUS="com.tv.pay.status";

	public static String REQUEST_URL = "https://sdk.api.payservice.example/sdk/pay/tvpayStatusQuery.do";
	private Context ctx;

	public PayStatusQuery(Context ctx) {
		this.ctx=ctx;
	}

	/**
	 * An AsyncTask instance can be executed only once, so each PayStatusQuery supports a single
	 * loop.
	 */
	public void startLoopQuery(Map<String, Object> detailParams) {
		STOP_LOOP = false;
		execute(detailParams);
	}
	
	public void stopLoopQuery(){
		STOP_LOOP = true;
	}
	
	private volatile boolean STOP_LOOP;
	
	@Override
	protected PayStatus doInBackground(Map<String, Object>... paramsMap) {
		Map<String, Object> detailParams = paramsMap[0];
		String requestUrl = PayTools.makeRequestUrl(REQUEST_URL, detailParams, false);
		LogUtils.d("Consume", "轮询地址："+ requestUrl);
		String response ;
		PayStatus payStatus = null;
		long qtime = System.currentTimeMillis();
		// 300000 ms is five minutes; with a 2000 ms pause per round, that is at most about 150
		// requests, fewer when requests are slow.
		while(System.currentTimeMillis() - qtime < 300000){
			if(STOP_LOOP){
				break;
			}
			response = HttpRequest.request(requestUrl);
			LogUtils.e("Consume", response);
			payStatus = PayStatus.parse(response);
			// Only codes 200 and 600 end the loop with a result; every other code is retried after
			// the pause.
			if (payStatus.getCode() == 200 || payStatus.getCode() == 600) {
				String login = getData(response);
				LogUtils.e("Consume", "获得login信息：" + login);
				if(login == null){
					LogUtils.e("Consume", "获得的login信息 is null");
				}else {
					if(PayApi.mRequest.getExConnector() != null){
						PayApi.mRequest.getExConnector().writeAccountInfo(login);
					}
					try {
						// Waits 300 ms between writing the login data and stopping the connector.
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if(PayApi.mRequest.getExConnector() != null){
						PayApi.mRequest.getExConnector().stopConnect();
					}
					// The request is cleared only when login data was present; a null login leaves
					// it in place.
					PayApi.mRequest = null;
				}
				return payStatus;
			}
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// timed out or stopped
		return null;
	}
	
	/**
	 * Returns the "data" value as a string, or null when the key is absent or the response is not
	 * JSON.
	 */
	private String getData(String response){
		JSONObject requestObject;
		try {
			requestObject = new JSONObject(response);
			Log.e("PayStatusQuery", "getData()---->" + requestObject);
			if (requestObject != null) {
				if (requestObject.has("data")) {
					return requestObject.getString("data");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(PayStatus paraResult) {
		super.onPostExecute(paraResult);
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(ctx);
        Intent i = new Intent(PayStatusQuery.LOCAL_BROADCAST_PAY_STATUS);
		// consumeCallBack is called only for a real result; a timeout or stop broadcasts code 211
		// without calling it.
		if(paraResult != null){
			i.putExtra("code",paraResult.getCode());
			i.putExtra("msg", paraResult.getMsg());
			lbm.sendBroadcast(i);
			//消耗型购买
			if(PayApi.consumeCallBack != null){
				PayApi.consumeCallBack.consumeStatus(paraResult.getCode());
			}
		}else{
			i.putExtra("code", 211);
			i.putExtra("msg","查询超时");
			lbm.sendBroadcast(i);
		}
	}

}
