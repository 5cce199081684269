/*
 * Calls the SDK's request code against the local server that UnityHost starts. That server echoes
 * the method, the parameters it received and any posted body as JSON, recovering signed parameters
 * from para and checking them against md5. The tests assert on that echo, so they see what
 * actually went over the wire.
 */
package com.pay.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pay.library.http.ApiProxy;
import com.pay.library.http.HttpConnection;
import com.pay.library.http.bean.ApiInfo;
import com.pay.library.http.bean.ServerData;
import com.pay.library.http.utils.CommonUtil;
import com.pay.library.pay.process.PayRequest;
import com.xs.androidplugin.UnityHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class ServerCallTest {
	private static final String[] NAMES = {"uid", "amt"};
	private final Map<String, Object> params = new HashMap<String, Object>();
	private UnityHost host;

	@Before
	public void start() throws Exception {
		host = new UnityHost();
		params.put("uid", "u1");
		// amt goes in as the Integer 600 but comes back as the string "600", since the server
		// parses every parameter from text.
		params.put("amt", 600);
	}

	@After
	public void stop() throws Exception {
		// JUnit builds a new instance for each test, so every test gets a fresh params map and its
		// own host.
		host.stop();
	}

	@Test
	public void requestSignedSendsTheParametersAndTheSdksOwn() throws Exception {
		// Signing adds the SDK's own cpid, gid and sdkVer beside the given parameters; cpid and
		// gid match the manifest values that MainActivityTest sees loaded.
		JSONObject reply = new JSONObject(PayRequest.request(host.activity, "pay/order.do", NAMES, params, true));
		assertEquals("pay/order.do", reply.getString("method"));
		JSONObject got = reply.getJSONObject("params");
		assertEquals("u1", got.getString("uid"));
		assertEquals("600", got.getString("amt"));
		assertEquals("sample_cp", got.getString("cpid"));
		assertEquals("sample_game", got.getString("gid"));
		assertEquals("10003", got.getString("sdkVer"));
	}

	@Test
	public void requestUnsignedSendsTheParametersAlone() throws Exception {
		JSONObject got = new JSONObject(PayRequest.request(host.activity, "pay/order.do", NAMES, params, false))
				.getJSONObject("params");
		assertEquals("u1", got.getString("uid"));
		assertEquals("600", got.getString("amt"));
		assertFalse(got.has("cpid") || got.has("sdkVer"));
		// An ApiInfo with no names and with params never set still sends a request that the server
		// can name.
		ApiProxy noNames = new ApiProxy(host.activity, new ApiInfo(ServerData.HTTP_ADDRESS, "pay/order.do", new String[0]));
		assertEquals("pay/order.do", new JSONObject(noNames.request(false)).getString("method"));
	}

	@Test
	public void requestGoesOutOnAMobileNetworkWithNoExtraInfo() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		// Gives the connected mobile info the type name MOBILE; no extra info is set on it.
		ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
		shadowOf(manager).setActiveNetworkInfo(mobile);
		String reply = PayRequest.request(host.activity, "pay/order.do", NAMES, params, true);
		assertEquals("u1", new JSONObject(reply).getJSONObject("params").getString("uid"));
	}

	@Test
	public void compressedTextUnzipsBackToTheText() throws Exception {
		String text = "uid=u1&amt=600&desc=游戏描述";
		// ISO-8859-1 maps each char from 0 to 255 to one byte, so compress must return the gzip
		// bytes one per char.
		byte[] zipped = CommonUtil.compress(text).getBytes(StandardCharsets.ISO_8859_1);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new GZIPInputStream(new ByteArrayInputStream(zipped)).transferTo(out);
		assertEquals(text, out.toString());
	}

	@Test
	public void sendDataToServerSignedPostsTheData() throws Exception {
		ApiProxy proxy = new ApiProxy(host.activity, new ApiInfo(ServerData.HTTP_ADDRESS, "log/logUpload.do", NAMES));
		proxy.getApi().setParams(params);
		// The server puts body into its reply only when the parameters came in the URL query, so
		// this shows the data was posted while the signed parameters rode in the URL, where md5
		// covers the full URL.
		JSONObject reply = new JSONObject(proxy.sendDataToServer("crash log", true));
		assertEquals("crash log", reply.getString("body"));
		assertEquals("u1", reply.getJSONObject("params").getString("uid"));
		assertEquals("sample_cp", reply.getJSONObject("params").getString("cpid"));
	}

	@Test
	public void aSignatureWithAnAlteredMd5IsRefused() throws Exception {
		String signature = CommonUtil.getSignature(host.activity, "uid=u1&amt=600");
		// Changes only the last character: one ending in 0 gets 1 and any other gets 0, so the
		// result always differs.
		String altered = signature.substring(0, signature.length() - 1) + (signature.endsWith("0") ? "1" : "0");
		InputStream in = HttpConnection.getInstance(host.activity).getStream(ServerData.HTTP_ADDRESS + "pay/order.do", altered);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		// The server still answers HTTP 200; the refusal shows only as code 401 in the JSON.
		assertEquals(401, new JSONObject(out.toString("UTF-8")).getInt("code"));
	}
}
