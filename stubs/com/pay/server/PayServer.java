package com.pay.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's pay server and SDK server, which can't be had here: a small HTTP server
 * on 127.0.0.1 under the path /sdk/.
 * <ul>
 * <li>pay/tvpayStatusQuery.do answers the pay status of the order named by its sessionId with
 * JSON {"code", "msg"}: unpaid (code 100) until a test's own call to {@link #markPaid} sets code
 * 200 or 600 and the login data sent in "data". Nothing else marks an order paid.</li>
 * <li>Any other method answers with JSON naming the method, the parameters received and the
 * posted body, if any. Signed parameters ("para" and "md5") are recovered from para and checked
 * against md5: of the parameter text when they were posted, of the full URL when they came in the
 * URL. A wrong md5 gets {"code": 401}.</li>
 * </ul>
 */
public class PayServer {

	public static final String STATUS_METHOD = "pay/tvpayStatusQuery.do";
	private static final String PATH = "/sdk/";

	private final HttpServer server;
	private final Map<String, JSONObject> paidOrders = new ConcurrentHashMap<String, JSONObject>();

	public PayServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext(PATH, this::handle);
		server.start();
	}

	/** The address to put into ServerData.HTTP_ADDRESS. */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public void markPaid(String sessionId, int code, String loginData) throws JSONException {
		paidOrders.put(sessionId, new JSONObject().put("code", code).put("msg", "paid").put("data", loginData));
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String method = path.substring(PATH.length());
		JSONObject reply;
		try {
			if (STATUS_METHOD.equals(method)) {
				reply = paidOrders.get(parse(query).get("sessionId"));
				if (reply == null) {
					reply = new JSONObject().put("code", 100).put("msg", "unpaid");
				}
			} else {
				reply = call(method, exchange.getRequestHeaders().getFirst("Host") + path, query, body);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private JSONObject call(String method, String hostPath, String query, String body) throws JSONException {
		Map<String, String> params = parse(query != null ? query : body);
		String para = params.get("para");
		if (para != null) {
			int secret = Integer.parseInt(para.charAt(0) + para.substring(para.length() - 1));
			byte[] bytes = new byte[(para.length() - 2) / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(para.substring(1 + 2 * i, 3 + 2 * i), 16);
			}
			StringBuilder text = new StringBuilder();
			for (char c : new String(bytes, StandardCharsets.UTF_8).toCharArray()) {
				text.append((char) (c ^ secret));
			}
			String signed = query != null ? "http://" + hostPath + "?" + text : text.toString();
			if (!md5(signed).equals(params.get("md5"))) {
				return new JSONObject().put("code", 401).put("msg", "md5 does not match");
			}
			params = parse(text.toString());
		}
		return new JSONObject().put("code", 200).put("method", method)
				.put("params", new JSONObject(params)).put("body", query != null ? body : null);
	}

	private static Map<String, String> parse(String text) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
			}
		}
		return params;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
