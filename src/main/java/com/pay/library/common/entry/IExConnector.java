package com.pay.library.common.entry;

import com.quickhall.ext.sys.IExConnApi;

/**
 * ExConnector calls hasConnected(true) and then readAccountInfo on each service connection, but
 * only if a listener was set before it.
 */
public interface IExConnector {
	/**
	 * 互联连接成功标识
	 * @param result
	 */
	public void hasConnected(boolean result);
	/**
	 * 当连接成功后读取账户信息
	 * @param exConnApi
	 */
	public void readAccountInfo(IExConnApi exConnApi);
}
