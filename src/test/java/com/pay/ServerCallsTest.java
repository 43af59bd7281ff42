/*
 * Exercises the native side's server-backed checks, logs and reissues, plus the remaining
 * JniHelper statics. Each check returns a value directly and also hands a result to the native
 * side. ShadowJniHelper records that result as text, which next() waits for. The tests edit the
 * shared server's pay types, operate channels and reissues to steer each answer, and they read its
 * logs to see what the app sent.
 */
package com.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.AppActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

/** The native game's checks, logs and reissues through the order server. */
public class ServerCallsTest extends GameTestBase {

	@Test
	public void givePackageOpensOnlyInsideTheServersWindow() throws Exception {
		server.payTypes.put("time", "0-24");
		// The window 0-24 covers every hour. The direct result is 0, while the native side
		// receives givePackage 1.
		assertEquals(0, JniHelper.onCheckGivePackage());
		assertEquals("givePackage 1", ShadowJniHelper.next());
		// 0-0 admits no hour, so the same call yields givePackage 0.
		server.payTypes.put("time", "0-0");
		JniHelper.onCheckGivePackage();
		assertEquals("givePackage 0", ShadowJniHelper.next());
	}

	@Test
	public void timelimitPackageFollowsTodaysMaskCharacter() throws Exception {
		// Monday first: Monday is 0, Sunday is 6
		int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
		StringBuilder onlyToday = new StringBuilder("0000000");
		onlyToday.setCharAt(today, '1');
		StringBuilder allButToday = new StringBuilder("1111111");
		allButToday.setCharAt(today, '0');

		server.payTypes.put("xianshi", onlyToday.toString());
		// A 1 at today's position opens the package, and the call also returns 1.
		assertEquals(1, JniHelper.onCheckTimelimitPackage());
		assertEquals("timelimitPackage 1", ShadowJniHelper.next());
		server.payTypes.put("xianshi", allButToday.toString());
		JniHelper.onCheckTimelimitPackage();
		assertEquals("timelimitPackage 0", ShadowJniHelper.next());
		// Without the key the server answers 404, CPServerManager passes null on, and the package
		// counts as open.
		server.payTypes.remove("xianshi");
		JniHelper.onCheckTimelimitPackage();
		assertEquals("timelimitPackage 1", ShadowJniHelper.next());
	}

	@Test
	public void operateInfoIsSentOnlyForListedChannel() throws Exception {
		// The list 1003,1001 contains 1001, the channel this build reports in its login log, so
		// the info is needed.
		server.operateChannels = "1003,1001";
		assertEquals(1, JniHelper.onCheckNeedSendOperateInfo());
		assertEquals("operateInfo 1", ShadowJniHelper.next());
		server.operateChannels = "1003,1005";
		JniHelper.onCheckNeedSendOperateInfo();
		assertEquals("operateInfo 0", ShadowJniHelper.next());
		// A null list makes the server answer 404, and the app then treats the info as needed.
		server.operateChannels = null;
		JniHelper.onCheckNeedSendOperateInfo();
		assertEquals("operateInfo 1", ShadowJniHelper.next());
	}

	@Test
	public void reissueIsGivenOnceUntilUpdated() throws Exception {
		// A pending reissue for this machine and game 8. The id is unique because the shared list
		// only grows.
		Map<String, String> reissue = new HashMap<String, String>();
		reissue.put("machineId", JniHelper.onGetMachineId());
		reissue.put("gameId", "8");
		reissue.put("bagId", "12");
		reissue.put("num", "3");
		reissue.put("id", "r" + server.reissues.size());
		server.reissues.add(reissue);

		// The direct return is empty, and the native side receives bagId, num and id joined by
		// semicolons.
		assertEquals("", JniHelper.onGetReissueProp());
		assertEquals("reissue 12;3;" + reissue.get("id"), ShadowJniHelper.next());
		JniHelper.onUpdateReissue(reissue.get("id"), "1");
		// Polled because onUpdateReissue sends without waiting. Once a result exists, the server
		// stops offering the reissue, so the next check reports 0.
		waitFor(() -> "1".equals(reissue.get("result")));
		JniHelper.onGetReissueProp();
		assertEquals("reissue 0", ShadowJniHelper.next());
	}

	@Test
	public void logsReachTheServer() throws Exception {
		// The counts are taken first because the server and its lists outlive each test.
		int logins = server.loginLogs.size();
		int operates = server.operateLogs.size();
		JniHelper.onSendLoginLog(1);
		JniHelper.onSendOperateLog(5, 3, 100);
		waitFor(() -> server.loginLogs.size() == logins + 1 && server.operateLogs.size() == operates + 1);
		Map<String, String> login = server.loginLogs.get(logins);
		assertEquals("8", login.get("gameId"));
		assertEquals("1001", login.get("channelId"));
		assertEquals("3", login.get("simType"));
		assertEquals("machine-1", login.get("machineId"));
		assertEquals("1", login.get("isFirst"));
		// Ten digits means seconds, not milliseconds.
		assertEquals(10, login.get("time").length());
		Map<String, String> operate = server.operateLogs.get(operates);
		// Joined into one string so that a mismatch shows every field. The 3 lands in hurdle and
		// the 5 in operateId, so onSendOperateLog's first argument is the operate id and its
		// second the hurdle.
		assertEquals("8 1001 3 machine-1 3 5 100", operate.get("gameId") + " " + operate.get("channelId") + " "
				+ operate.get("simType") + " " + operate.get("machineId") + " " + operate.get("hurdle") + " "
				+ operate.get("operateId") + " " + operate.get("nowDiamond"));

		// The 2 variant takes the time from its caller and sends it unchanged.
		JniHelper.onSendOperateLog2(6, 4, 50, "1700000000");
		waitFor(() -> server.operateLogs.size() == operates + 2);
		assertEquals("1700000000", server.operateLogs.get(operates + 1).get("time"));
	}

	@Test
	public void restOfTheNativeSidesStatics() throws Exception {
		// Compared within 5 s to allow for the clock moving while the test runs.
		long now = Long.parseLong(JniHelper.onGetCurTime10());
		assertTrue(Math.abs(System.currentTimeMillis() / 1000 - now) < 5);
		assertEquals("machine-1", JniHelper.onGetMachineId());
		assertEquals(0, JniHelper.onLoginSanWang());
		assertEquals("no_login", RechargeManager.getPlatformUserid());

		// A call with 2 returns whatever the last call with 1 or 0 set, as the paired asserts
		// show.
		assertEquals(1, JniHelper.onSetMultiTouchStatus(1));
		assertEquals(1, JniHelper.onSetMultiTouchStatus(2));
		assertEquals(0, JniHelper.onSetMultiTouchStatus(0));
		assertEquals(0, JniHelper.onSetMultiTouchStatus(2));

		// Encrypts with AES/ECB/PKCS5Padding under a 16-byte key and Base64-encodes the result, so
		// onAeDe must undo both steps to give back the text.
		String key = "0123456789abcdef";
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
		String secret = Base64.encodeBase64String(cipher.doFinal("关卡 12".getBytes()));
		assertEquals("关卡 12", JniHelper.onAeDe(key, secret));

		assertEquals(1, JniHelper.onCheckNetwork());
		ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
		// With no active network, NetworkUtil reports false, which onCheckNetwork returns as 0.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(0, JniHelper.onCheckNetwork());
	}
}
