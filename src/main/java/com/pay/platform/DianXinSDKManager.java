/*
 * Runs a payment through EgamePay. pay only posts the payid to a Handler, and its handleMessage
 * calls _pay, which starts EgamePay.pay. Each listener outcome logs an EgameAgent event and passes
 * a PayResult code to onPayBack, which forwards it to RechargeManager.onPayEndCallback.
 */
package com.pay.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.pay.RechargeManager;
import com.pay.enums.PayResult;
import com.pay.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class DianXinSDKManager extends SDKManager {
	private static final String TAG = DianXinSDKManager.class.getSimpleName();

	public DianXinSDKManager(Activity activity) {
		super(activity);
	}

	@Override
	public void onPayBack(int result) {
		RechargeManager.getInstance().onPayEndCallback(result);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object, so that
	 * thread needs a Looper, and _pay runs on it.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			String payid = (String) msg.obj;
			_pay(payid);
		};
	};

	private void _pay(String payid) {
		LogUtil.i(TAG, "_pay...payid = " + payid);
		HashMap<String, String> payParams = new HashMap<String, String>();
		// The payid is sent as toolsAlias, with sms as the priority.
		payParams.put("toolsAlias", payid);
		payParams.put("priority", "sms");
		// money comes from init and is only logged here; it is not passed to the payment.
		LogUtil.i(TAG, "_pay...getMoney = " + getMoney());

		EgamePay.pay(getActivity(), payParams, new EgamePayListener() {
			@Override
			public void paySuccess(Map<String, String> params) {
				// 支付成功
				LogUtil.i(TAG, "_pay...paySuccess");
				EgameAgent.onEvent(getActivity(), "payment success");

				onPayBack(PayResult.SUCCESS.getValue());// 充值成功
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {

				LogUtil.i(TAG, "_pay...payFailed errorInt = " + errorInt);
				HashMap<String, String> values = new HashMap<String, String>();
				values.put("errorInt", errorInt + "");
				EgameAgent.onEvent(getActivity(), "errorInt", values);
				// The error code is recorded in the event, but onPayBack receives only FAIL, which
				// is -2.
				onPayBack(PayResult.FAIL.getValue());// 充值失败
			}

			@Override
			public void payCancel(Map<String, String> params) {
				LogUtil.i(TAG, "_pay...payCancel");
				// 支付取消
				EgameAgent.onEvent(getActivity(), "payment cancelled");
				onPayBack(PayResult.CALCEL.getValue());// 充值取消
			}

		});
	}

	/**
	 * orderid is only logged and is not sent with the payment.
	 */
	public void pay(String payid, String orderid) {
		LogUtil.i(TAG, "payid = " + payid + ",orderid = " + orderid);
		Message msg = new Message();
		msg.obj = payid;
		mHandler.sendMessage(msg);

	}
}
