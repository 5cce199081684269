/*
 * Builds a request from an ApiInfo (host, method path, ordered parameter names and their values),
 * sends it as a POST through the shared HttpConnection, and returns the response as text or as a
 * stream. request puts the parameter string in the POST body, while transferToServer puts the
 * parameters in the URL and sends the caller's data as the body; sendDataToServer reads that
 * stream into a string. When signing is requested, CommonUtil appends a postfix and getSignature
 * turns the whole string into what is actually sent. Failures come back as null.
 */
package com.pay.library.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pay.library.http.bean.ApiInfo;
import com.pay.library.http.utils.CommonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * API request agency, intermediary between the business logic layer and network access layer
 */
public class ApiProxy 
{	
	final static private String TAG = "APIProxy";
	// context
	private Context context = null;	
	// api info
	private ApiInfo api = null;
	
	/**
	 * The ApiInfo must be set, here or through setApi, before any request, because its host and
	 * method are read without a null check.
	 */
	public ApiProxy(Context ctx, ApiInfo info)
	{
		this.context = ctx;
		this.api = info;
	}
	
	public ApiInfo getApi() {
		return api;
	}

	public void setApi(ApiInfo api) {
		this.api = api;
	}

	public String request(boolean signatrue)
	{		
		InputStream in = null;
		String result = null;
		String host = this.api.getHost();
		if(TextUtils.isEmpty(host))
		{
			host = "";
			android.util.Log.w(TAG, "!!!!!!!!!-> host is null <-!!!!!!!!!!");
		}
		
		if(!host.contains("http://") && !host.contains("https://"))
		{
			host = "http://" + host;
		}
		
		// Pairs follow getParamNames order as "name=value&", with a null value giving "name=";
		// names [a, b] with a=1 and b null give "a=1&b=&".
		StringBuilder buf = new StringBuilder();
		String[] pnames = this.api.getParamNames();
		for (String name : pnames)
		{
			buf.append(name);
			buf.append("=");
			if (this.api.getParams().get(name) != null)
			{
				buf.append(this.api.getParams().get(name).toString());
			}
			buf.append("&");
		}

		// In the signed branch the trailing '&' stays, the postfix is appended, and getSignature's
		// result becomes the body; the unsigned branch sends "a=1&b=" as is.
		if (signatrue) {
			buf.append(CommonUtil.getUrlPostfix(context));
			String signature = CommonUtil.getSignature(context, buf.toString());
			android.util.Log.d(TAG, "Request url:" + host + api.getMethod() + "?" + signature);
			android.util.Log.d(TAG, "Request url debug info:" + host + api.getMethod() + "?" + buf.toString());

			in = HttpConnection
					.getInstance(context)
					.getStream(
							host + api.getMethod(), signature);
		} else {
			// Remove '&' character in the end
			if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
			android.util.Log.d(TAG, "Request url:" + host + api.getMethod() + "?" + buf.toString());
			in = HttpConnection.getInstance(context).getStream(
					host + api.getMethod(), buf.toString());
		}

		// The body is read in 1 KB chunks, and ByteArrayOutputStream.toString decodes it with the
		// platform default charset; an IOException leaves result null.
		if (in != null) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte buff[] = new byte[1024];
				int len = 0;
				while ((len = in.read(buff)) > 0) {
					baos.write(buff, 0, len);
				}
				in.close();
				result = baos.toString();
				baos.close();
				android.util.Log.d(TAG, "response:" + result);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * The stream from transferToServer is read the same way as in request; the result is null if
	 * no stream came back or reading fails.
	 */
	public String sendDataToServer(String data, boolean signatrue) {
		InputStream in = transferToServer(data,signatrue);
		String result = null;
		try {
			if (in != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte buff[] = new byte[1024];
				int len = 0;
				while ((len = in.read(buff)) > 0) {
					baos.write(buff, 0, len);
				}
				in.close();
				result = baos.toString();
				baos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Send the post data to server
	 */
	public InputStream transferToServer(String data, boolean signatrue) {
		InputStream in = null;
		String host = this.api.getHost();
		if(TextUtils.isEmpty(host))
		{
			host = "";
			android.util.Log.w(TAG, "!!!!!!!!!-> host is null <-!!!!!!!!!!");
		}
		
		if(!host.contains("http://") && !host.contains("https://"))
		{
			host = "http://" + host;
		}
		// Unlike request, the URL itself carries the parameters: host, method, "?", then the
		// pairs.
		StringBuilder buf = new StringBuilder();
		buf.append(host);
		buf.append(this.api.getMethod());
		buf.append("?");
		String[] pnames = this.api.getParamNames();
		for (String name : pnames) {
			buf.append(name);
			buf.append("=");
			if (this.api.getParams().get(name) != null) {
				buf.append(this.api.getParams().get(name).toString());
			}
			buf.append("&");
		}
		// Get signature info.
		if (signatrue) {
			// When signing, the whole URL string including host is passed to getSignature, and its
			// result is placed after host + method + "?" again.
			buf.append(CommonUtil.getUrlPostfix(context));
			android.util.Log.d(TAG, "Request url:" + buf.toString()
					+ ", body=" + data);
			in = HttpConnection.getInstance(context).getStream(
					host + this.api.getMethod() + "?" + CommonUtil.getSignature(context, buf.toString()), data);
		} else {
			// Remove '&' character in the end
			buf.deleteCharAt(buf.length() - 1);
			android.util.Log
					.d(TAG, "Request url:" + buf.toString() + ", body=" + data);
			in = HttpConnection.getInstance(context).getStream(buf.toString(),
					data);
		}

		return in;
	}
}
