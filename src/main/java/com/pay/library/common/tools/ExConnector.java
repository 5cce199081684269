/*
 * Binds to an external service by intent action and package, and exposes its IExConnApi binder
 * proxy for reading and writing account data. startConnect requests the bind. When the system
 * calls onServiceConnected, the proxy is stored and the listener receives hasConnected(true) and
 * then readAccountInfo. Reads and writes do nothing until that proxy is set. stopConnect unbinds
 * the same connection object.
 */
package com.pay.library.common.tools;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.pay.library.common.entry.IExConnector;
import com.pay.library.http.utils.Log;
import com.quickhall.ext.sys.IExConnApi;

/**
 * 同步账户信息的服务连接器
 */
public class ExConnector {

	private static final String TAG = "ExConnector";
	private static ExConnector exConnector;
	private ExConn exConn;
	private boolean isBindService;
	private IExConnApi exConnApi;
	private Context mContext;
	private IExConnector listen;

	/**
	 * Each call builds a new instance and overwrites the static field, so separate callers do not
	 * share a connection.
	 */
	public static ExConnector getInstance(Context mContext) {
		exConnector = new ExConnector(mContext);
		return exConnector;
	}
	private ExConnector(Context mContext) {
		this.mContext = mContext;
	}

	public void setExConnectorListener(IExConnector listen) {
		this.listen = listen;
	}

	public void startConnect() {
		// The ServiceConnection is created once and reused so stopConnect unbinds the exact object
		// that was bound.
		if (exConn == null) {
			exConn = new ExConn();
		}
		// This only records whether the bind request was accepted; the proxy arrives later,
		// asynchronously, in onServiceConnected.
		isBindService = mContext.bindService(new Intent(
				"com.ry.gamecenter.tv.connect.serivce").setPackage("com.ry.gamecenter.tv"), exConn,
				Context.BIND_AUTO_CREATE);
		LogUtils.d("Consume", "isBindService---->" + isBindService);
	}

	public boolean isBindService() {
		return isBindService;
	}

	public IExConnApi getExConnApi() {
		return exConnApi;
	}

	private class ExConn implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName comp, IBinder remoteService) {
			exConnApi = IExConnApi.Stub.asInterface(remoteService);
			if (listen != null) {
				listen.hasConnected(true);
				listen.readAccountInfo(exConnApi);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.e(TAG, "Disconnected:" + name);
		}

	}

	/**
	 * Returns the empty string when no proxy is connected yet or the remote call throws
	 * RemoteException.
	 */
	public String readAccountInfo() {
		String accountData = "";
		try {
			if (exConnApi != null) {
				accountData = exConnApi.readData();
			}
		} catch (RemoteException e) {
			Log.e(TAG, e.toString());
		}
		return accountData;
	}

	public void writeAccountInfo(String writeData) {
		try {
			if (exConnApi != null) {
				exConnApi.writeAccountData(writeData);
			}
		} catch (RemoteException e) {
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * If unbinding throws, for example when nothing was bound, the exception is logged and
	 * isBindService keeps its old value.
	 */
	public void stopConnect() {
		try {
			mContext.unbindService(exConn);
			isBindService = false; 
			LogUtils.d("Consume", "isBindService is "+isBindService);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

}
