/*
 * Opens HttpURLConnections through one lazily created shared instance, choosing a proxy from
 * CommonUtil's network checks, writing an optional body and giving back the response stream only
 * on HTTP 200. getStream(url, body) always uses POST and getStream(url) uses GET; both go through
 * executeHttpConnection, which sends the request. Exceptions are printed and turn into null
 * results.
 */
package com.pay.library.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pay.library.http.utils.CommonUtil;
import com.pay.library.http.utils.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * HTTP connected object
 */
public class HttpConnection {
	/**
	 * The log TAG
	 */
	final static private String TAG = "HttpConnection";

	private Context context = null;
	private static HttpConnection instance = null;

	private HttpConnection(Context ctx) {
		this.context = ctx;
	}

	/**
	 * The Context from the first call is kept for all later calls; later ctx arguments are
	 * ignored.
	 */
	public static HttpConnection getInstance(Context ctx) {
		if (instance == null) {
			instance = new HttpConnection(ctx);
		}
		return instance;
	}

	public InputStream getStream(String url, String body) {
		InputStream in = null;
		// POST is used even when body is null; any status other than 200, including a redirect,
		// gives null.
		HttpURLConnection conn = executeHttpConnection(url, null, true, body);
		try {
			if (conn != null) {
				int resultCode = conn.getResponseCode();
				if (resultCode == HttpURLConnection.HTTP_OK) {
					in = conn.getInputStream();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return in;
	}

	public InputStream getStream(String url) {
		InputStream in = null;
		HttpURLConnection conn = executeHttpConnection(url, null, false, null);
		try {
			if (conn != null) {
				int resultCode = conn.getResponseCode();
				if (resultCode == HttpURLConnection.HTTP_OK) {
					in = conn.getInputStream();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return in;
	}

	/**
	 * Both getStream overloads pass null for aheads, so no extra request headers are set here.
	 */
	private HttpURLConnection executeHttpConnection(String url,
			Map<String, String> aheads, boolean isPost, String body) {
		HttpURLConnection conn = null;
		try {
			URL _url = new URL(url);
			Proxy _proxy = Proxy.NO_PROXY;
			// The first matching check wins; the first case uses the system default proxy host and
			// port.
			if (CommonUtil.isCmwap(context)) {
				_proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
						android.net.Proxy.getDefaultHost(),
						android.net.Proxy.getDefaultPort()));
			} else if (CommonUtil.isUNIwap(context)) {
				InetSocketAddress addr = new InetSocketAddress("10.0.0.172", 80);
				// The proxy type comes from the URL's protocol in upper case: "http" maps to
				// Proxy.Type.HTTP, while "HTTPS" has no matching constant and throws, and the
				// outer catch then leaves conn null.
				Proxy.Type type = Proxy.Type.valueOf(_url.getProtocol()
						.toUpperCase());
				_proxy = new Proxy(type, addr);
			} else if (CommonUtil.isCTwap(context)) {
				InetSocketAddress addr = new InetSocketAddress("10.0.0.200", 80);
				Proxy.Type type = Proxy.Type.valueOf(_url.getProtocol()
						.toUpperCase());
				_proxy = new Proxy(type, addr);
			}
			Log.d(TAG, "It will be request host:" + url);
			conn = (HttpURLConnection) _url.openConnection(_proxy);
			conn.setReadTimeout(60 * 1000);
			conn.setConnectTimeout(60 * 1000);
			conn.setDoInput(true);
			// Redirects are not followed, so a 3xx reply reaches getStream as a non-200 code.
			conn.setInstanceFollowRedirects(false);
			if (isPost) {
				conn.setRequestMethod("POST");
			} else {
				conn.setRequestMethod("GET");
			}
			if (aheads != null) {
				for (Map.Entry<String, String> pair : aheads.entrySet()) {
					conn.setRequestProperty(pair.getKey(), pair.getValue());
				}
			}
			// The body is written as bytes in the default charset; a write failure returns null at
			// once, and the finally block closes the stream either way.
			if (body != null) {
				Log.d(TAG, "request body:" + body);
				conn.setDoOutput(true);
				DataOutputStream os = null;
				try {
					os = new DataOutputStream(conn.getOutputStream());
					os.write(body.getBytes());
					os.flush();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				} finally {
					if (os != null) {
						try {
							os.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// getHeaderFields makes the connection send the request and read the response headers,
			// which are then logged.
			Map<String, List<String>> maps = conn.getHeaderFields();
			if (maps != null) {
				for (Map.Entry<String, List<String>> entry : maps.entrySet()) {
					Log.d(TAG,
							"header " + entry.getKey() + ":"
									+ entry.getValue());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return conn;
	}

	/**
	 * Returns "no" when there is no active or available network, otherwise the network's extra
	 * info, which may itself be null.
	 */
	public static String getCurrentApnInUse(Context context) {
		String ret = "no";
		ConnectivityManager connectManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			NetworkInfo ni = connectManager.getActiveNetworkInfo();
			if (ni != null && ni.isAvailable())
				ret = ni.getExtraInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
