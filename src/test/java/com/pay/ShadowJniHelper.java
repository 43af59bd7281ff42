/*
 * Replaces JniHelper's native-facing static methods during Robolectric tests, turning each call
 * into a text line such as "provideProp2 3" in one static queue. Tests read the lines in order
 * with next, which waits because most callbacks come from CPServerManager's worker threads.
 * GameTestBase clears the queue before each test.
 */
package com.pay;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the native game: records what JniHelper hands to the native side. */
@Implements(value = JniHelper.class, isInAndroidSdk = false)
public class ShadowJniHelper {
	/**
	 * Unbounded and thread-safe, so worker threads can add lines while the test thread polls.
	 */
	private static final BlockingQueue<String> calls = new LinkedBlockingQueue<String>();

	/** The next call that reached the native side, as "method value", or null after 10 s. */
	public static String next() throws InterruptedException {
		return next(10000);
	}

	public static String next(long millis) throws InterruptedException {
		// Returns null once millis pass with nothing queued; PayTest uses a short wait to show
		// that nothing arrived.
		return calls.poll(millis, TimeUnit.MILLISECONDS);
	}

	public static void clear() {
		calls.clear();
	}

	@Implementation
	protected static void provideProp2(int count) {
		calls.add("provideProp2 " + count);
	}

	@Implementation
	protected static void callJniOnCheckGivePackageReceive(String result) {
		calls.add("givePackage " + result);
	}

	@Implementation
	protected static void callJniOnCheckTimelimitPackageReceive(String result) {
		calls.add("timelimitPackage " + result);
	}

	@Implementation
	protected static void callJniOnCheckNeedSendOperateInfoReceive(String result) {
		calls.add("operateInfo " + result);
	}

	@Implementation
	protected static void callJniOnGetReissuePropReceive(String str) {
		calls.add("reissue " + str);
	}
}
