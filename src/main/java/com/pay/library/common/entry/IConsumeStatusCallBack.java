/*
 * Single-method callback that receives an int status from the payment flow.
 */
package com.pay.library.common.entry;

/**
 * 支付流程状态回调接口
 */
public interface IConsumeStatusCallBack {
	public void consumeStatus(int status);
}
