/*
 * Runs whole pays through UnityHost: SdkPay opens the QR screen with the pay URL, the server is
 * told the order is paid, and the status polling then reports success to Unity, closes the screen
 * and hands the login data to the hall. Other tests check how the hall's account answer fills the
 * pay URL.
 */
package com.xs.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.quickhall.ext.sys.GameHall;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/**
	 * A JSON tail that begins after a field and closes the brace, so callers prepend the opening
	 * brace with the status and suid fields.
	 */
	private static final String ACCOUNT = "\"productid\":\"p1\",\"channelid\":\"c1\",\"appid\":\"a1\",\"logincpid\":\"lc1\",\"logingid\":\"lg1\"}";
	private UnityHost host;

	@After
	public void stopHost() throws Exception {
		host.stop();
	}

	/** Pays as Unity does, with the pay server answering code, and returns the QR screen's pay URL. */
	private Uri payAndConfirm(int code) throws Exception {
		host.activity.SdkPay("u1", 600, "order-1", "g1");
		assertTrue(host.runUntil(() -> !host.screens.isEmpty(), 5000));
		Uri url = Uri.parse(host.qrText());
		// Unity receives addSessionId with the URL's sessionId before any payment.
		assertTrue(UnityPlayer.sent.contains("Main Camera addSessionId " + url.getQueryParameter("sessionId")));
		// Only this call makes the server report the order paid, with the given code and login
		// data.
		host.server.markPaid(url.getQueryParameter("sessionId"), code, "login-1");
		assertTrue(host.runUntil(() -> UnityPlayer.sent.contains("Main Camera SetSdkReturnState success"), 10000));
		assertTrue(host.screens.isEmpty());
		assertEquals("login-1", host.hall.readAccountData());
		return url;
	}

	@Test
	public void payWithAnEmptyHallReportsSuccessAndGivesTheHallItsLogin() throws Exception {
		host = new UnityHost();
		Uri url = payAndConfirm(200);
		assertEquals("order-1", url.getQueryParameter("exOrderNo"));
		assertEquals("600", url.getQueryParameter("amt"));
		assertEquals("g1", url.getQueryParameter("goodsCode"));
		assertEquals("YOUR_APP_KEY", url.getQueryParameter("appKey"));
	}

	@Test
	public void code600IsSuccessAndASecondPayWhileStartingIsIgnored() throws Exception {
		host = new UnityHost();
		host.activity.SdkPay("u0", 100, "order-0", "g0");
		// The SdkPay inside payAndConfirm comes while the first pay is still starting and is
		// ignored; afterwards no further screen opens, so only one pay ran.
		payAndConfirm(600);
		assertFalse(host.runUntil(() -> !host.screens.isEmpty(), 500));
	}

	/** The pay URL of a pay with the hall answering as given. */
	private Uri payUrlWith(GameHall hall) throws Exception {
		host = new UnityHost(hall);
		host.activity.SdkPay("u1", 600, "order-1", "g1");
		assertTrue(host.runUntil(() -> !host.screens.isEmpty(), 5000));
		Uri url = Uri.parse(host.qrText());
		// Each call starts and stops its own host, so one test can compare several hall answers.
		host.stop();
		return url;
	}

	@Test
	public void theHallsAccountFillsThePayUrl() throws Exception {
		Uri url = payUrlWith(new GameHall("{\"status\":\"201\",\"suid\":\"s1\"," + ACCOUNT, false));
		assertEquals("s1", url.getQueryParameter("suid"));
		for (String pair : new String[] {"productid=p1", "channelid=c1", "appid=a1", "logincpid=lc1", "logingid=lg1"}) {
			assertEquals(pair, pair.split("=")[0] + "=" + url.getQueryParameter(pair.split("=")[0]));
		}
		// With status 200 the URL has no suid, yet the account fields still appear.
		url = payUrlWith(new GameHall("{\"status\":\"200\",\"suid\":\"s1\"," + ACCOUNT, false));
		assertEquals(null, url.getQueryParameter("suid"));
		assertEquals("lg1", url.getQueryParameter("logingid"));
		url = payUrlWith(new GameHall("old-suid", true));
		assertEquals("old-suid", url.getQueryParameter("suid"));
	}
}
