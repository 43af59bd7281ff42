/*
 * Three recharge states, exposed through getValue as the codes 0, 1 and 2.
 */
package com.pay.enums;

public enum RechargeStatus {

	PAY_FAIL(0), PAY_SUCCESS_PROP_NOT_RECEIVE(1), PROP_RECEIVE_SUCCESS(
			2);
  

	private final int val;

	RechargeStatus(int value) {
		this.val = value;
	}

	public int getValue() {
		return this.val;
	}
}
