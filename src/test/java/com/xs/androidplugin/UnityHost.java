package com.xs.androidplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.pay.library.common.entry.PayApi;
import com.pay.library.http.bean.ServerData;
import com.pay.library.pay.task.PayStatusQuery;
import com.pay.library.widget.QrcodeLayout;
import com.pay.server.PayServer;
import com.quickhall.ext.sys.GameHall;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start: does Unity's part and no more. Android is Robolectric; the pay server and the game
 * hall are the stand-ins in stubs/. Run alone, outside the suite:
 * {@code mvn -q test -Dtest=UnityHost -Dcalls=unity-calls.txt}. The tests start the same host.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	public final PayServer server;
	public final GameHall hall;
	public final MainActivity activity;
	/**
	 * Screens opened by runUntil and not yet finished; tests check whether the pay screen is up by
	 * its size.
	 */
	public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
	/**
	 * Every pay status broadcast, in the order received.
	 */
	public final List<Integer> statuses = new ArrayList<>();
	private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			statuses.add(intent.getIntExtra("code", 0));
		}
	};
	/**
	 * Toasts already printed, so each runUntil pass prints only the newest one.
	 */
	private int toastsSeen;

	public UnityHost() throws IOException {
		this(new GameHall(null, false));
	}

	/** Starts the pay server stand-in, points the SDK at it, hands the hall over, launches MainActivity. */
	UnityHost(GameHall hall) throws IOException {
		this.hall = hall;
		server = new PayServer();
		// Both addresses are static, so they are set before MainActivity starts and again for each
		// host.
		ServerData.HTTP_ADDRESS = server.address();
		PayStatusQuery.REQUEST_URL = server.address() + PayServer.STATUS_METHOD;
		// Binding to this action and package reaches the given hall.
		Intent bind = new Intent("com.ry.gamecenter.tv.connect.serivce").setPackage("com.ry.gamecenter.tv");
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				bind, new ComponentName("com.ry.gamecenter.tv", "com.ry.gamecenter.tv.ConnectService"), hall);
		// Clearing Unity messages and the SDK start state keeps one host's run from affecting the
		// next.
		UnityPlayer.sent.clear();
		PayApi.cleanStartinfo();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Registered after setup, so statuses sent while MainActivity starts are not recorded.
		LocalBroadcastManager.getInstance(activity).registerReceiver(statusReceiver,
				new IntentFilter(PayStatusQuery.LOCAL_BROADCAST_PAY_STATUS));
	}

	/**
	 * Runs the main looper, launches each screen that the code started and destroys each that
	 * finished, as Android would, and prints what happened, until done or ms have passed.
	 */
	public boolean runUntil(BooleanSupplier done, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started;
			// Started activities are only recorded; each is built here with its own intent.
			while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				Class<? extends Activity> cls = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
				ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, started).setup();
				screens.add(screen);
				TextView qr = screen.get().findViewById(QrcodeLayout.QRCodeID);
				System.out.println("screen opened: " + cls.getSimpleName() + (qr == null ? "" : " QR " + qr.getText()));
			}
			// Iterates a copy so finished screens can be removed from the list.
			for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
				if (screen.get().isFinishing()) {
					// Takes the finished screen through the rest of its lifecycle, so onDestroy
					// runs and stops its polling.
					screen.pause().stop().destroy();
					screens.remove(screen);
					System.out.println("screen closed: " + screen.get().getClass().getSimpleName());
				}
			}
			if (toastsSeen < ShadowToast.shownToastCount()) {
				toastsSeen = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			if (done.getAsBoolean() || System.currentTimeMillis() > end) {
				// done is checked again, so a timeout still returns true if the condition has just
				// turned true.
				return done.getAsBoolean();
			}
			// Short sleeps let background threads, such as polling and the HTTP server, progress
			// between looper runs.
			Thread.sleep(20);
		}
	}

	/** The QR text of the open pay screen. */
	public String qrText() {
		// Takes the first screen opened to be the pay screen.
		return ((TextView) screens.get(0).get().findViewById(QrcodeLayout.QRCodeID)).getText().toString();
	}

	/** Closes what is open and waits for its polling to end, so that nothing reaches the next run. */
	public void stop() throws Exception {
		if (!screens.isEmpty()) {
			// Cleared first so a 211 from earlier does not end the wait at once.
			statuses.clear();
			PayApi.forceCloseQRCode();
			runUntil(() -> statuses.contains(211), 5000);
		}
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(statusReceiver);
		server.stop();
	}

	@Test
	public void run() throws Exception {
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			// A call name and arguments split on single spaces; rest keeps everything after the
			// name, spaces included.
			String[] call = line.trim().split(" ");
			String rest = line.trim().substring(call[0].length()).trim();
			System.out.println("> " + line);
			switch (call[0]) {
			case "SdkPay":
				activity.SdkPay(call[1], Integer.parseInt(call[2]), call[3], call[4]);
				break;
			case "SdkMac":
				activity.SdkMac();
				break;
			case "SdkDebug":
				activity.SdkDebug(rest);
				break;
			case "SdkClose":
				activity.SdkClose();
				break;
			case "hall":
				hall.writeAccountData(rest);
				break;
			case "wait":
				runUntil(() -> false, Long.parseLong(rest));
				break;
			default:
				// Unknown and blank lines are skipped without the 100 ms run.
				continue;
			}
			// Gives each call 100 ms for its effects to show.
			runUntil(() -> false, 100);
		}
		stop();
	}
}
