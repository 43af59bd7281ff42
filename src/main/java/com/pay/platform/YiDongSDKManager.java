/*
 * Forwards results to RechargeManager like the other managers, but pay only logs its arguments and
 * starts no payment.
 */
package com.pay.platform;

import android.app.Activity;

import com.pay.RechargeManager;
import com.pay.utils.LogUtil;

public class YiDongSDKManager extends SDKManager {
	public static String TAG = YiDongSDKManager.class.getSimpleName();

	public YiDongSDKManager(Activity activity) {
		super(activity);
		LogUtil.e(TAG, ".....YiDongSDKManager actor");

	}

	@Override
	public void onPayBack(int result) {
		RechargeManager.getInstance().onPayEndCallback(result);
	}

	@Override
	public void pay(String payid, String orderid) {
		LogUtil.i(TAG, "pay...payid = " + payid + ",orderid = " + orderid);
	}

	public void exitGame() {
		// The activity is fetched and discarded, so exitGame has no effect.
		getActivity();
	}

}
