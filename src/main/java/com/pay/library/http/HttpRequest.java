/*
 * Sends a plain GET with 60-second timeouts and returns the body as text, or null on a non-200
 * status or any exception.
 */
package com.pay.library.http;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {
	public static String request(String requestUrl) {
		InputStream is = null;
		ByteArrayOutputStream bos = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(requestUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(60 * 1000);
			conn.setConnectTimeout(60 * 1000);
			conn.setRequestMethod("GET");
			int code = conn.getResponseCode();
			if (code == 200) {
				is = url.openStream();
				bos = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				int len = 0;
				for (;;) {
					len = is.read(buf, 0, buf.length);
					if (len == -1) {
						break;
					}
					bos.write(buf, 0, len);
				}
				bos.close();
				is.close();
				return bos.toString();
			} 
		} catch (Exception e) {
			Log.e("Request", e.toString());
		} finally {
			// This runs on every path, closing the streams and disconnecting; closing bos again
			// has no effect.
			try {
				if (bos != null) {
					bos.close();
				}
				if (is != null) {
					is.close();
				}

				if (conn != null) {
					conn.disconnect();
				}
			} catch (IOException e) {
				Log.e("Request", "finally:" + e.toString());
			}
		}
		return null;
	}
}
