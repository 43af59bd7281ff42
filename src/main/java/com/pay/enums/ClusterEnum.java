/*
 * Holds the single cluster constant, value 3, readable as an int or its decimal string.
 */
package com.pay.enums;

/**
 * 集群，随订单和订单状态发往服务器。
 */
public enum ClusterEnum {
	DIAN_XIN(3);

	private final int val;

	ClusterEnum(int value) {
		this.val = value;
	}

	public int getValue() {
		return this.val;
	}

	public String getStringValue() {
		return val + "";
	}
}
