/*
 * Base class for the payment managers. It stores the activity, plus the order fields set through
 * init, and leaves pay and onPayBack to subclasses. isPaySuccess asks CPServerManager about
 * cpOrderid and reads the "status" field of the JSON reply.
 */
package com.pay.platform;

import android.app.Activity;
import android.widget.Toast;

import com.pay.CPServerManager;
import com.pay.enums.PayResult;
import com.pay.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SDKManager {

	private static final String TAG = SDKManager.class.getSimpleName();

	private String orderid;
	private String payid;
	private String money;
	private String md5String;
	private String cpOrderid;
	private Activity activity;

	public SDKManager(Activity activity) {
		super();
		setActivity(activity);
	}

	/**
	 * cpOrderid is not set here; setCpOrderid must be called before isPaySuccess.
	 */
	public void init(String orderid, String payid, String money, String md5String) {
		setOrderid(orderid);
		setPayid(payid);
		setMoney(money);
		setMd5String(md5String);

	}

	public abstract void pay(String payid, String orderid);

	public abstract void onPayBack(int result);


	public boolean isPaySuccess() {

		boolean isSuccess = false;
		String data = CPServerManager.getInstance().CheckOrderIDStaus(getCpOrderid());
		LogUtil.e(TAG, "isPaySuccess..." + data);
		try {
			// A reply that fails to parse, or has no "status" field, raises JSONException, which
			// is caught: the method returns false and shows no toast.
			JSONObject request = new JSONObject(data);
			String statusOrderString = request.getString("status");
			LogUtil.e("cocos2dx", statusOrderString);

			// Only the status "1" counts as success. Any other value, such as "0", shows a toast
			// saying the payment succeeded and the item will arrive later, and the method returns
			// false.
			if (statusOrderString
					.equals(PayResult.SUCCESS.getValue() + "")) {
				isSuccess = true;
			} else {

				Toast.makeText(
						getActivity(),
						"支付成功，请稍后查看道具发放",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getPayid() {
		return payid;
	}

	public void setPayid(String payid) {
		this.payid = payid;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getMd5String() {
		return md5String;
	}

	public void setMd5String(String md5String) {
		this.md5String = md5String;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public String getCpOrderid() {
		return cpOrderid;
	}

	public void setCpOrderid(String cpOrderid) {
		this.cpOrderid = cpOrderid;
	}

}
