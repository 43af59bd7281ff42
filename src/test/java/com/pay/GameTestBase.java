/*
 * Before each test this base class resets the static state that survives between tests and sets up
 * the emulated device. It then launches AppActivity and blocks until the pay table has loaded. The
 * server lives in a static field, so its orders and logs pile up across tests, and subclasses
 * compare against counts taken first. Subclasses change the SIM by overriding simOperator. They
 * use idle for main-looper work and waitFor for work done on other threads.
 */
package com.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;

import com.AppActivity;
import com.pay.config.ConfigCsvParseFactory;

import cpserver.CPServer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the order-server stand-in once, points the app and the network time at it, and
 * launches AppActivity as a fresh process would (RechargeManager anew) with a China Telecom SIM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected static CPServer server;
	protected AppActivity activity;

	@Before
	public void launch() throws Exception {
		// Port 0 lets the OS choose a free port. The daemon flag keeps the serving thread from
		// holding the JVM open once the tests finish.
		if (server == null) {
			server = new CPServer(0);
			Thread thread = new Thread(server);
			thread.setDaemon(true);
			thread.start();
		}
		// Set again before every test; the proxy properties also send plain-HTTP URL connections
		// through this server.
		System.setProperty(CPServerManager.SERVER_URL_PROPERTY, "http://127.0.0.1:" + server.getPort());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", server.getPort() + "");
		// Reflection on the private static field named instance; if that field is renamed, this
		// throws NoSuchFieldException.
		Field instance = RechargeManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Cleared before launch, so the wait at the end passes only after this launch reports
		// three order entries.
		ConfigCsvParseFactory.getInstance().orderIdList = null;
		// EgamePay and ShadowJniHelper keep static state. It is reset here so that one test's paid
		// flag, last params or queued calls cannot leak into the next.
		EgamePay.setPaidForTest(false);
		EgamePay.lastPayParams = null;
		ShadowJniHelper.clear();
		Application app = RuntimeEnvironment.getApplication();
		// ServerCallsTest expects exactly this value back as the machine id.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "machine-1");
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator(simOperator());
		// setup takes the activity through create, start and resume, as a normal launch would.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Polled because the table is filled off the test thread; a size other than 3 after 10 s
		// fails the setup.
		waitFor(() -> {
			List<String> list = ConfigCsvParseFactory.getInstance().getAllOrderList();
			return list != null && list.size() == 3;
		});
	}

	protected String simOperator() {
		return "46003";
	}

	protected static void idle() {
		// Runs the tasks posted to the main looper, which the pay flow needs before its results
		// can be asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected interface Condition {
		boolean holds();
	}

	/** Waits up to 10 s for what another thread does. */
	protected static void waitFor(Condition condition) throws InterruptedException {
		// 1000 tries at 10 ms give the 10 s. The final assert evaluates the condition again, so a
		// timeout fails the test instead of returning quietly.
		for (int i = 0; i < 1000 && !condition.holds(); i++) {
			Thread.sleep(10);
		}
		assertTrue(condition.holds());
	}
}
