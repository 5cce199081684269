/*
 * Starts a purchase by checking the required manifest keys, then either opens the pay activity at
 * once (when the host package is "com.ry.gamecenter.tv") or connects through ExConnector and fills
 * the pay info from the account data it returns. ExConnector reports back through readAccountInfo
 * and hasConnected, which set the volatile mConn and isConnected fields that a polling thread in
 * request watches. checkLogin merges the returned data into mPayinfo, and startActivity then
 * launches CustomPayAcitivty. init must run before request, because request uses mContext.
 */
package com.pay.library.pay.process;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.pay.library.common.entry.IExConnector;
import com.pay.library.common.entry.PayApi;
import com.pay.library.common.tools.CheckMainfestTools;
import com.pay.library.common.tools.ExConnector;
import com.pay.library.common.tools.LogUtils;
import com.pay.library.pay.CustomPayAcitivty;
import com.pay.library.pay.constant.CommonKeys;
import com.pay.library.pay.custom.CustomPayInfo;
import com.quickhall.ext.sys.IExConnApi;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeRequest implements IExConnector{
	private ExConnector mInstance;
	private CustomPayInfo mPayinfo;
	private volatile IExConnApi mConn = null;
	private Context mContext;
	private volatile boolean isConnected;
	
	/**
	 * Stores the context and clears the connection flag so that a new request waits for a fresh
	 * hasConnected callback.
	 */
	public void init(Context ctx){
		mContext = ctx;
		isConnected = false;
		String packageName = ctx.getPackageName();
		if(!TextUtils.isEmpty(packageName)&&"com.ry.gamecenter.tv".equals(packageName)){
			
		}
	}
	
	/**
	 * Returns the connector created by the last non-TV request, or null if request has not taken
	 * that path.
	 */
	public ExConnector getExConnector(){
		if(mInstance != null){
			return mInstance;
		}
		return null;
	}
	
	public void request(final CustomPayInfo payInfo){
		mPayinfo = payInfo;
		// Any result other than "ok" aborts the purchase and shows that result in a toast.
		String meta = CheckMainfestTools.getMissCommenKeysValue(mContext, CommonKeys.getAllKeys());
		if(!"ok".equals(meta)){
			Toast.makeText(mContext, "请检查清单文件AndroidManifest.xml：" + meta, Toast.LENGTH_SHORT).show();
			return;
		}
			
		// Clearing suid first keeps a previous purchase's suid from carrying over, and lets
		// checkPayInfo merge, since it only acts while suid is empty.
		payInfo.setSuid("");
		String packageName = mContext.getPackageName();
		if("com.ry.gamecenter.tv".equals(packageName)){
			if(checkPayInfoTV()){				
				startActivity(payInfo);
			}else {
				LogUtils.e("Consume", "gid is not available");
				return;
			}
		}else {
			// The listener is registered before startConnect so that both callbacks reach this
			// object.
			mInstance = ExConnector.getInstance(mContext);
 			mInstance.setExConnectorListener(this);
 			mInstance.startConnect();
			// Checks every 20 ms until both isConnected and mConn are set, then reads the account
			// through checkLogin; after 2000 ms without a connection it opens the pay activity
			// with the pay info unchanged. Both paths call startActivity on this background
			// thread.
			new Thread(){
				public void run() {
					long currentTime = System.currentTimeMillis();
					while(true){
						if(System.currentTimeMillis() - currentTime < 2000){
							if(!isConnected || mConn == null){
								try {
									Thread.sleep(20);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								continue;
							}
							checkLogin(payInfo);
							break;
						}else {
							startActivity(payInfo);
							break;
						}
					}
				};
			}.start();
		}
	}
	
	/**
	 * Status "201" with a non-empty suid copies suid and the five other fields; "200" copies the
	 * fields but leaves suid empty; any other status changes nothing. A missing key throws
	 * JSONException partway through, so some fields may already be set. The result is always true.
	 */
	private boolean checkPayInfo(JSONObject obj){
		if(TextUtils.isEmpty(mPayinfo.getSuid()) && obj != null){
			try {
				String status = obj.getString("status");
				LogUtils.d("Consume","读取新版大厅状态status："+status);
				if("201".equals(status) && !TextUtils.isEmpty(obj.getString("suid"))){		
					mPayinfo.setSuid(obj.getString("suid"));
					mPayinfo.setProductid(obj.getString("productid"));
					mPayinfo.setChannelid(obj.getString("channelid"));
					mPayinfo.setAppid(obj.getString("appid"));
					mPayinfo.setLogincpid(obj.getString("logincpid"));
					mPayinfo.setLogingid(obj.getString("logingid"));
				}else if("200".equals(status)){
					mPayinfo.setSuid("");
					mPayinfo.setProductid(obj.getString("productid"));
					mPayinfo.setChannelid(obj.getString("channelid"));
					mPayinfo.setAppid(obj.getString("appid"));
					mPayinfo.setLogincpid(obj.getString("logincpid"));
					mPayinfo.setLogingid(obj.getString("logingid"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		return true;
	}
	
	private boolean checkPayInfoTV(){
		return true;
	};
	
	public void checkLogin(CustomPayInfo payInfo){
		try {
			// Empty new-format data falls back to readAccountData, whose raw string becomes the
			// suid. Any exception, including a JSON parse error, is logged and no activity is
			// started.
			String data = mConn.readData();
			if(!TextUtils.isEmpty(data)){
				JSONObject obj = new JSONObject(data);
				checkPayInfo(obj);
				startActivity(payInfo);
			}else {
				String oldData = mConn.readAccountData();
				LogUtils.d("Consume","老版大厅10050版本");
				mPayinfo.setSuid(TextUtils.isEmpty(oldData) ? "":oldData);
				startActivity(payInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("Consume", e.toString());
		}
	}
	
	@Override
	public void readAccountInfo(IExConnApi conn) {
		mConn = conn;
	}

	@Override
	public void hasConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}
	
	/**
	 * The bundle comes from mPayinfo, not from the payinfo argument; the start info is cleared
	 * right after the launch.
	 */
	private void startActivity(CustomPayInfo payinfo){
		Bundle bundle = mPayinfo.convertoBundle();
		
		Intent intent = new Intent(mContext, CustomPayAcitivty.class);
		intent.putExtra("CustomPayBundle", bundle);
		mContext.startActivity(intent);
		
		PayApi.cleanStartinfo();
	}
}
