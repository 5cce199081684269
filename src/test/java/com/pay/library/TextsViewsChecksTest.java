/*
 * Checks, on the Robolectric application, that SDK texts do not depend on the locale, that the
 * custom pay view draws a readable QR code of its URL, and how the manifest checkers report
 * meta-data keys and permissions. The checker tests edit the app's package info in place between
 * assertions, so each assertion sees every edit made above it.
 */
package com.pay.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pay.library.common.tools.CheckMainfestTools;
import com.pay.library.common.tools.MetaTools;
import com.pay.library.http.constant.StringKeys;
import com.pay.library.http.utils.CommonUtil;
import com.pay.library.pay.constant.CommonKeys;
import com.pay.library.pay.custom.CustomProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TextsViewsChecksTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void textsComeFromTheBundleInAnyLocale() {
		RuntimeEnvironment.setQualifiers("zh-rCN");
		assertEquals("支付成功", CommonUtil.getTextString(context, StringKeys.pay_success));
		// Under an English locale the text is still Chinese, so it does not come from locale
		// resources.
		RuntimeEnvironment.setQualifiers("en-rUS");
		assertEquals("没有更多了~", CommonUtil.getTextString(context, StringKeys.nomore));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void customPayViewDrawsAQrCodeOfTheUrl() throws Exception {
		String url = "http://pay.example/sdk/pay/tvConsume.do?sessionId=s1&amt=600";
		View view = CustomProcess.getCustomPayView(context, url);
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		// Measuring and laying out at exactly 300 by 300 gives the view the same size as the
		// bitmap it is drawn into.
		view.layout(0, 0, 300, 300);
		Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		int[] pixels = new int[300 * 300];
		bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
		// HybridBinarizer turns the ARGB pixels into black and white for QRCodeReader, whose
		// decoded text must be the URL itself.
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
		assertEquals(url, new QRCodeReader().decode(image).getText());
	}

	@Test
	public void manifestKeysAreChecked() {
		Set<String> keys = CommonKeys.getAllKeys();
		PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
		assertEquals("ok", CheckMainfestTools.getMissCommenKeysValue(context, keys));
		assertTrue(MetaTools.checkCommenKeys(context, keys));
		// An unrelated extra key leaves the result ok.
		info.applicationInfo.metaData.putString("unity.build-id", "b1");
		assertEquals("ok", CheckMainfestTools.getMissCommenKeysValue(context, keys));
		// An empty value is reported with its key name.
		info.applicationInfo.metaData.putString("SDK_GAME_ID", "");
		assertEquals("SDK_GAME_ID的value为空，请检查！！", CheckMainfestTools.getMissCommenKeysValue(context, keys));
		// With SDK_GAME_ID still empty, the removed SDK_CP_ID is what gets reported, and
		// checkCommenKeys turns false.
		info.applicationInfo.metaData.remove("SDK_CP_ID");
		assertEquals("SDK_CP_ID丢失!!", CheckMainfestTools.getMissCommenKeysValue(context, keys));
		assertFalse(MetaTools.checkCommenKeys(context, keys));
		// No meta-data at all has a message of its own.
		info.applicationInfo.metaData = null;
		assertEquals("清单文件里面中没有加入commenkeys！！", CheckMainfestTools.getMissCommenKeysValue(context, keys));
	}

	@Test
	public void manifestPermissionsAreChecked() {
		Set<String> needed = new HashSet<String>(Arrays.asList("android.permission.INTERNET",
				"android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE",
				"android.permission.READ_PHONE_STATE"));
		assertNull(CheckMainfestTools.getNecessaryPermisionValue(context, needed));
		assertTrue(CheckMainfestTools.isHasAllPermissions(context, needed));
		// Dropping READ_PHONE_STATE from the requested permissions makes it the name returned,
		// where null meant none was missing.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
				.requestedPermissions = new String[] {"android.permission.INTERNET",
						"android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE"};
		assertEquals("android.permission.READ_PHONE_STATE", CheckMainfestTools.getNecessaryPermisionValue(context, needed));
		assertFalse(CheckMainfestTools.isHasAllPermissions(context, needed));
	}
}
