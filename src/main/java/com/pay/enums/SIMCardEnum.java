/*
 * Names four SIM card kinds with fixed codes 0 to 3, readable as an int or its decimal string.
 */
package com.pay.enums;

/**
 * SIM卡类型。getValue 与 PlatformEnum 的值相比较。
 */
public enum SIMCardEnum {
	UN_KNOWN(0), YI_DONG(1), LIAN_TONG(2), DIAN_XIN(3);

	private final int val;

	SIMCardEnum(int value) {
		this.val = value;
	}

	public int getValue() {
		return this.val;
	}

	public String getStringValue() {
		return val + "";
	}
}
