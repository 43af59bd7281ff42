/*
 * Forwards results to RechargeManager like the other managers, but pay has an empty body, so no
 * payment starts and nothing calls onPayBack.
 */
package com.pay.platform;

import android.app.Activity;

import com.pay.RechargeManager;

public class LianTongSDKManager extends SDKManager {
	public static String TAG = LianTongSDKManager.class.getSimpleName();

	public LianTongSDKManager(Activity activity) {
		super(activity);
	}

	@Override
	public void onPayBack(int result) {
		RechargeManager.getInstance().onPayEndCallback(result);
	}

	@Override
	public void pay(String payid, String orderid) {

	}

}
