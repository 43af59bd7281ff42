/*
 * Pay outcome codes passed as ints: success 1, cancel -1, fail -2.
 */
package com.pay.enums;

public enum PayResult {
	INIT(0), SUCCESS(1), FAIL(-2), CALCEL(-1);

	private final int val;

	PayResult(int value) {
		this.val = value;
	}

	public int getValue() {
		return this.val;
	}
}
