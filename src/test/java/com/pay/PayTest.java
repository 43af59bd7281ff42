/*
 * Drives purchases through JniHelper's static entry points, as the native game does. It then
 * checks the orders the server stored, the params EgamePay.pay received, the toasts shown and the
 * calls queued in ShadowJniHelper. lastOrder ties every check to the md5 the app computed, so an
 * order placed with a different md5 fails the test.
 */
package com.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePay;

import com.AppActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Buying through the China Telecom flow, as the native game calls it. */
public class PayTest extends GameTestBase {

	/**
	 * The id the current SDK manager holds; the last test shows that an order answer's orderId
	 * becomes this value.
	 */
	private String lastOrderId() {
		return RechargeManager.getInstance().getSdkMgr().getCpOrderid();
	}

	/** The order the server holds for the last pay, checked against the app's md5Value. */
	private Map<String, String> lastOrder() {
		Map<String, String> order = server.orders.get(lastOrderId());
		assertEquals(RechargeManager.getInstance().getMd5String(), order.get("md5Value"));
		return order;
	}

	@Test
	public void unpaidGivesNothingAndCanPayAgain() throws Exception {
		AppActivity.setUuid("u-42");
		JniHelper.onPay(1);
		// idle lets the pay steps posted to the main looper run before the server and EgamePay are
		// inspected.
		idle();
		Map<String, String> order = lastOrder();
		assertEquals("1", order.get("productId"));
		assertEquals("u-42", order.get("uuid"));
		assertEquals("TOOL1", EgamePay.lastPayParams.get("toolsAlias"));
		// Status stays 0 because GameTestBase left EgamePay.pay answering payFailed.
		assertEquals("0", order.get("status"));

		JniHelper.onPay(2);
		idle();
		assertEquals("2", lastOrder().get("productId"));
		assertEquals("TOOL2", EgamePay.lastPayParams.get("toolsAlias"));
		// A 100 ms poll that finds nothing queued shows that no item reached the native side for
		// an unpaid order.
		assertNull(ShadowJniHelper.next(100));
	}

	@Test
	public void paidGivesTheItemAndFinishesTheOrder() throws Exception {
		EgamePay.setPaidForTest(true);
		JniHelper.onPay(3);
		idle();
		assertEquals("支付成功，请耐心等待稍后查看道具发放", ShadowToast.getTextOfLatestToast());
		assertEquals("provideProp2 3", ShadowJniHelper.next());
		Map<String, String> order = lastOrder();
		// The move to status 2 is sent from another thread, so it is polled rather than read at
		// once.
		waitFor(() -> "2".equals(order.get("status")));
	}

	@Test
	public void idNotInTableDoesNothing() throws Exception {
		int orders = server.orders.size();
		// 99 has no row in the pay table, so no order is placed and pay is never called.
		JniHelper.onPay(99);
		idle();
		assertEquals(orders, server.orders.size());
		assertNull(EgamePay.lastPayParams);
	}

	@Test
	public void orderAnswerFromNativeSidePaysOnlyWithItsMd5() throws Exception {
		JniHelper.onPay(2);
		idle();
		String md5 = RechargeManager.getInstance().getMd5String();
		// Cleared so that the next assertion sees only what the callback below causes.
		EgamePay.lastPayParams = null;
		// An answer whose md5Value differs from the app's is rejected: there is no pay call, and
		// the network-failure toast appears instead.
		JniHelper.onHttpCallback(3, "{\"message\":\"OK\",\"md5Value\":\"bad\",\"orderId\":\"70\"}");
		idle();
		assertNull(EgamePay.lastPayParams);
		assertEquals("你的网络连接失败请重新尝试", ShadowToast.getTextOfLatestToast());

		// With the matching md5, the pay goes ahead for the product of the last onPay, 2, and the
		// answer's orderId 71 becomes the current order.
		JniHelper.onHttpCallback(3, "{\"message\":\"OK\",\"md5Value\":\"" + md5 + "\",\"orderId\":\"71\"}");
		idle();
		assertEquals("TOOL2", EgamePay.lastPayParams.get("toolsAlias"));
		assertEquals("71", RechargeManager.getInstance().getSdkMgr().getCpOrderid());
	}

	@Test
	public void paidOrderNotYetGivenUntilMarked() throws Exception {
		JniHelper.onPay(1);
		idle();
		String orderId = lastOrderId();
		// 0 while the server still reports status 0 for this order.
		assertEquals(0, JniHelper.onCheckOrderHaveSendProps(orderId));
		// the pay platform's server reports the payment
		lastOrder().put("status", "1");
		assertEquals(1, JniHelper.onCheckOrderHaveSendProps(orderId));
		assertTrue(RechargeManager.getInstance().getSdkMgr().isPaySuccess());
		assertTrue(ShadowLog.getLogsForTag("SDKManager").size() > 0);

		// Marking the props as given sends status 2 in the background; after that the check
		// answers 0 again.
		JniHelper.onSetOrderStatusForHaveSendProps(orderId, "1");
		waitFor(() -> "2".equals(server.orders.get(orderId).get("status")));
		assertEquals(0, JniHelper.onCheckOrderHaveSendProps(orderId));
	}

	@Test
	public void pauseDoesNothingAndExitFinishesThroughTheSdk() {
		// onSDKPause leaves the activity running. onSDKExit returns 0 and finishes the activity
		// once the looper runs, through the exit listener that EgamePay.exit calls.
		JniHelper.onSDKPause();
		idle();
		assertTrue(!activity.isFinishing());
		assertEquals(0, JniHelper.onSDKExit());
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGameReachesTheSdk() {
		// No idle is needed because the toast is shown during the call itself.
		JniHelper.onMoreGame();
		assertEquals("More games", ShadowToast.getTextOfLatestToast());
	}
}
