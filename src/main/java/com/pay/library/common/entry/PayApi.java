/*
 * Static entry point for starting a payment. initPay loads device and manifest metadata and keeps
 * a context. startCustomPay builds a ConsumeRequest and stores the status callback. A shared start
 * counter blocks later starts until cleanStartinfo resets it. forceCloseQRCode broadcasts a close
 * code on PayStatusQuery's local channel.
 */
package com.pay.library.common.entry;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.pay.library.common.tools.DeviceTools;
import com.pay.library.common.tools.LogUtils;
import com.pay.library.common.tools.MetaTools;
import com.pay.library.pay.custom.CustomPayInfo;
import com.pay.library.pay.process.ConsumeRequest;
import com.pay.library.pay.task.PayStatusQuery;

/**
 * 第三方支付入口API
 * 
 */
public class PayApi {
	private static Context mContext = null;
	
	/**
	 * Counts calls to startCustomPay since the last cleanStartinfo; only the call that brings it
	 * to 1 starts a request.
	 */
	private static int startCount = 0;
	public static IConsumeStatusCallBack consumeCallBack = null;
	
	public static void initPay(Context context){
		DeviceTools.init(context);
		MetaTools.init(context);
		mContext = context;
	}
	
	public static ConsumeRequest mRequest;
	/**
	 * 启动通用支付流程，重复发起时忽略
	 * @param context
	 * @param payInfo 支付信息
	 * @param cb 支付状态回调接口
	 */
	public static void startCustomPay(final Context context, final CustomPayInfo payInfo,IConsumeStatusCallBack cb){
		// The counter goes up before the check, so ignored calls raise it too. For example, three
		// calls give 1, 2, 3, and only the first runs until cleanStartinfo sets it back to 0.
		startCount++;
		if(startCount>1){
			LogUtils.d("Consume", "忽略重复发起的支付行为！");
		}else{
			//已开始启动支付流程
			mRequest = new ConsumeRequest();
			mRequest.init(context);
			mRequest.request(payInfo);
			//如果IMEI为空，重新获取一次
			if(TextUtils.isEmpty(DeviceTools.getImei())){
				DeviceTools.init(context);
			}
			// The callback is replaced only on an accepted start, after request() has been issued.
			consumeCallBack = cb;
		}
	}
	
	/**
	 * 主动关闭支付页面
	 */
	public static void forceCloseQRCode(){
		// Uses the context saved by initPay, so initPay must have run first.
		LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager
				.getInstance(mContext);
		Intent intent = new Intent(PayStatusQuery.LOCAL_BROADCAST_PAY_STATUS);
		intent.putExtra("code", 205);
		mLocalBroadcastManager.sendBroadcast(intent);
	}
	
	/**
	 * 自定义网页支付入口，空实现
	 */
	public static void startCustomPayWebKit(){
		
	}
	public static void cleanStartinfo(){
		LogUtils.d("Consume", "重置启动计数");
		startCount = 0;
	}
}
