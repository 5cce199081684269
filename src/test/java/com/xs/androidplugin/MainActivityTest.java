/*
 * Drives MainActivity's Unity-facing calls through UnityHost and checks toasts, screens, pay
 * statuses and the messages recorded in UnityPlayer.sent as object, method and argument. Every
 * test must create host itself, since stopHost runs after each test and stops it.
 */
package com.xs.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.pay.library.http.constant.AppInfoData;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private UnityHost host;

	@Before
	public void clearAppInfo() {
		// The ids are static, so they are cleared first to show only what this start loads.
		AppInfoData.CHANNEL_ID = AppInfoData.CP_ID = AppInfoData.GAME_ID = "";
	}

	@After
	public void stopHost() throws Exception {
		host.stop();
	}

	@Test
	public void startReadsTheManifestKeysIntoAppInfoData() throws Exception {
		host = new UnityHost();
		assertEquals("sample_channel", AppInfoData.CHANNEL_ID);
		assertEquals("sample_cp", AppInfoData.CP_ID);
		assertEquals("sample_game", AppInfoData.GAME_ID);
	}

	@Test
	public void startWithAnEmptyGameIdToastsAndPaysNothing() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString("SDK_GAME_ID", "");
		host = new UnityHost();
		// The toast joins a fixed prefix with the checker's message for the empty key.
		assertEquals("请检查清单文件AndroidManifest.xml：SDK_GAME_ID的value为空，请检查！！", ShadowToast.getTextOfLatestToast());
		// The joined ids equal an empty string only if all three stayed empty.
		assertEquals("", AppInfoData.CHANNEL_ID + AppInfoData.CP_ID + AppInfoData.GAME_ID);
		host.activity.SdkPay("u1", 600, "order-1", "g1");
		// No screen opens within a second, so the pay is refused.
		assertFalse(host.runUntil(() -> !host.screens.isEmpty(), 1000));
	}

	@Test
	public void sdkDebugShowsTheTextAsAToast() throws Exception {
		host = new UnityHost();
		host.activity.SdkDebug("x");
		// A never-true condition with 0 ms runs at least one pass of the main looper, letting the
		// posted toast show.
		host.runUntil(() -> false, 0);
		assertEquals("x", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sdkMacSendsTheWifiMacToUnity() throws Exception {
		host = new UnityHost();
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("00:11:22:aa:bb:cc");
		shadowOf((WifiManager) host.activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		host.activity.SdkMac();
		host.runUntil(() -> false, 0);
		assertTrue(UnityPlayer.sent.contains("Main Camera SetSdkReturnMac 00:11:22:aa:bb:cc"));
	}

	@Test
	public void sdkCloseClosesTheQrScreenAndStopsItsPolling() throws Exception {
		host = new UnityHost();
		host.activity.SdkPay("u1", 600, "order-1", "g1");
		assertTrue(host.runUntil(() -> !host.screens.isEmpty(), 5000));
		host.activity.SdkClose();
		assertTrue(host.runUntil(() -> host.screens.isEmpty(), 1000));
		// Ending the polling broadcasts 211, which the host's receiver adds to statuses.
		assertTrue(host.runUntil(() -> host.statuses.contains(211), 5000));
	}
}
