/*
 * Runs the pay flow with no SIM operator set: paying shows the failure toast and never reaches
 * EgamePay.pay, so lastPayParams stays null.
 */
package com.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.egame.terminal.paysdk.EgamePay;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UnknownSimTest extends GameTestBase {

	@Override
	protected String simOperator() {
		return null;
	}

	@Test
	public void unknownSimShowsTheFailureToast() {
		JniHelper.onPay(1);
		idle();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertNull(EgamePay.lastPayParams);
	}
}
