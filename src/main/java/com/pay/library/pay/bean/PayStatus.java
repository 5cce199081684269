/*
 * Turns the status query's reply text into a code and a message, keeping CODE_NO_REPLY whenever no
 * usable code arrives.
 */
package com.pay.library.pay.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付状态查询结果
 */
public class PayStatus {
	/** 无法解析应答（如服务器不可达）时的状态码 */
	public static final int CODE_NO_REPLY = -1;

	private int code = CODE_NO_REPLY;
	private String msg;

	/** 解析应答JSON中的code与msg，应答为空或不是JSON时返回code为CODE_NO_REPLY的对象 */
	public static PayStatus parse(String response) {
		PayStatus status = new PayStatus();
		if (response != null) {
			try {
				JSONObject obj = new JSONObject(response);
				// optInt also gives CODE_NO_REPLY for valid JSON with no code, and optString gives
				// an empty message when msg is absent.
				status.code = obj.optInt("code", CODE_NO_REPLY);
				status.msg = obj.optString("msg");
			} catch (JSONException e) {
				// For text that is not JSON, such as an empty string, msg holds the exception
				// text.
				status.msg = e.toString();
			}
		}
		return status;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
