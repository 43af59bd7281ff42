/*
 * Holds a single platform constant with value 3, readable as an int or as the decimal string "3".
 */
package com.pay.enums;

/**
 * 平台。DIAN_XIN 与 SIMCardEnum.DIAN_XIN 同值，RechargeManager 按值比较两者。
 */
public enum PlatformEnum {
	DIAN_XIN(3);

	private final int val;

	PlatformEnum(int value) {
		this.val = value;
	}

	public int getValue() {
		return this.val;
	}

	public String getStringValue() {
		return val + "";
	}
}
