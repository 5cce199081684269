/*
 * The screen reads its bundle from the CustomPayBundle extra into a CustomPayInfo, shows that
 * info's request URL in the QR layout's text view, and starts a PayStatusQuery with
 * makeNoDeviceParams(). The receiver is registered before the query starts, so any status
 * broadcast finds it. Its finish call leads to onDestroy, which stops the query and unregisters
 * the receiver.
 */
package com.pay.library.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.pay.library.common.tools.LogUtils;
import com.pay.library.pay.custom.CustomPayInfo;
import com.pay.library.pay.task.PayStatusQuery;
import com.pay.library.widget.QrcodeLayout;

/**
 * 二维码支付页面：显示支付地址的二维码并轮询支付状态，收到任何状态广播
 * （200/600 支付成功，205 主动关闭，211 查询超时）后关闭
 */
public class CustomPayAcitivty extends Activity {
	private PayStatusQuery query;

	private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The code defaults to 0 when the broadcast carries none; it is only logged, so every
			// code closes the screen alike.
			LogUtils.d("Consume", "支付状态：" + intent.getIntExtra("code", 0));
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CustomPayInfo payInfo = CustomPayInfo.createFromBundle(getIntent().getBundleExtra("CustomPayBundle"));
		setContentView(QrcodeLayout.getQrcodeLayout(this));
		((TextView) findViewById(QrcodeLayout.QRCodeID)).setText(payInfo.makeRequestUrl());
		LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver,
				new IntentFilter(PayStatusQuery.LOCAL_BROADCAST_PAY_STATUS));
		query = new PayStatusQuery(this);
		query.startLoopQuery(payInfo.makeNoDeviceParams());
	}

	@Override
	protected void onDestroy() {
		query.stopLoopQuery();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
		super.onDestroy();
	}
}
