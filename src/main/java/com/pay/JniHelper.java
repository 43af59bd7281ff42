/*
 * Bridges native game code to the Java payment and server managers. Native code calls the static
 * on* methods, which log and hand off to RechargeManager or CPServerManager. Several checks are
 * asynchronous: a request method starts a server query and returns a fixed placeholder, and the
 * answer arrives later through a *Receive method. That method turns the answer into a "0"/"1" flag
 * or an encoded string and pushes it back through the matching native callJni* method. The only
 * state kept here is TAG and the multitouch flag.
 */
package com.pay;

import com.pay.utils.CommonUtils;
import com.pay.utils.LogUtil;

import java.net.URL;
import java.net.URLConnection;
import java.security.Key;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

public class JniHelper {
	/**
	 * Log tag shared by every method in this class.
	 */
	public static String TAG = JniHelper.class.getSimpleName();

	/** 通过网络响应头的时间获取当前小时，网络不可用时返回-1 **/
	public static int onGetCurrentNetTimeHour() throws Exception {
		// Stays -1 when the network check fails, so with a window start of 0 or more the hour
		// check in onCheckGivePackageReceive never passes offline.
		int hour = -1;
		if (CPServerManager.getInstance().isNetOk()) {
			URL url = new URL("http://www.baidu.com");
			// 取得资源对象
			URLConnection uc = url.openConnection();
			uc.connect();
			// The hour comes from the HTTP response's Date header, not the device clock, and is
			// converted to an hour with the default time zone's Calendar.
			long ld = uc.getDate();
			Date date = new Date(ld);
			Calendar cl = Calendar.getInstance();
			cl.setTime(date);
			hour = cl.get(Calendar.HOUR_OF_DAY);
			LogUtil.i(TAG, "onGetCurrentNetTimeHour----hour = " + hour);
		}
		return hour;
	}

	/**
	 * Desc:计费点
	 **/
	public static void onPay(int payid) {
		LogUtil.i(TAG, "pay...payid = " + payid);
		RechargeManager.getInstance().onRecharge(payid);
	}

	/**
	 * Desc:更多游戏
	 **/
	public static void onMoreGame() {
		LogUtil.i(TAG, "onMoreGame");
		RechargeManager.getInstance().moreGame();
	}

	/**
	 * Desc:网络操作回调
	 **/
	public static void onHttpCallback(int type, String data) {
		LogUtil.i(TAG, "onHttpCallback... type = " + type + ", data = " + data);
		RechargeManager.getInstance().cSendHttpCallback(type, data);
	}

	/**
	 * 获取是否由SDK处理游戏退出
	 * 
	 * @return 0 由SDK处理退出 ; 1 游戏自行退出
	 **/
	public static int onSDKExit() {
		int value = 0;
		LogUtil.i(TAG, "onSDKExit");
		// Comparing with "1".equals tolerates a null answer; any value other than "1", null
		// included, makes the game exit by itself (returns 1).
		if ("1".equals(RechargeManager.needSDKGameExit())) {
			value = 0;
			// Only when the SDK owns the exit is app event 2 fired and 0 returned.
			RechargeManager.onAppEvent(2);
		} else {
			value = 1;
		}
		return value;
	}

	/**
	 * Desc:通知sdk游戏被暂停
	 **/
	public static void onSDKPause() {
		LogUtil.i(TAG, "onSDKPause");
		// App event 1 is fired only when the SDK asks to be told about pauses; otherwise the call
		// only logs.
		if ("1".equals(RechargeManager.needSDKGamePause())) {
			RechargeManager.onAppEvent(1);
		}
	}

	/**
	 * Desc:发送操作日志
	 * 
	 * @param hurdle
	 *            关卡id
	 **/
	public static void onSendOperateLog(int operateId, int hurdle,
			int nowDiamond) {
		LogUtil.i(TAG, "onSendOperateLog operateId = " + operateId
				+ ", hurdle = " + hurdle + ", nowDiamond = " + nowDiamond);
		// The ints are sent as strings, with hurdle first and operateId second, which is not the
		// parameter order of this method.
		RechargeManager.sendOperateLog(hurdle + "", operateId + "", nowDiamond
				+ "");
	}

	/**
	 * Desc:发送带时间的操作日志
	 * 
	 * @param hurdle
	 *            关卡id
	 **/
	public static void onSendOperateLog2(int operateId, int hurdle,
			int nowDiamond, String time) {
		LogUtil.i(TAG, "onSendOperateLog operateId = " + operateId
				+ ", hurdle = " + hurdle + ", nowDiamond = " + nowDiamond
				+ ", time = " + time);
		RechargeManager.sendOperateLog2(hurdle + "", operateId + "",
				nowDiamond + "", time);
	}

	/**
	 * Desc:发送登录日志
	 **/
	public static void onSendLoginLog(int isFirstLogin) {
		LogUtil.i(TAG, "onSendLoginLog isFirstLogin = " + isFirstLogin);
		RechargeManager.sendToCPServerLoginLog(isFirstLogin);
	}

	/**
	 * Desc:直接打开SDK的三网登陆
	 **/
	public static int onLoginSanWang() {
		LogUtil.i(TAG, "onLoginSanWang...");
		// The SDK result must be a decimal integer string, or parseInt throws to the native
		// caller.
		return Integer.parseInt(RechargeManager.gotoLoginSanWang());
	}

	/**
	 * Desc:检查订单是否已支付但未发放道具
	 **/
	public static int onCheckOrderHaveSendProps(String orderid) {
		return RechargeManager.isPayFinishAndNotReceiveProp(orderid);
	}

	/**
	 * Desc:将订单设置为已发放道具
	 **/
	public static void onSetOrderStatusForHaveSendProps(String orderid,
			String productId) {
		RechargeManager.setOrderFinish(orderid, productId);
	}

	/**
	 * Desc:判断是否进入赠送包的时间
	 **/
	public static int onCheckGivePackage() {
		// The 0 is a placeholder. The real answer comes back through onCheckPayTypeReceive with
		// tag 1, which then calls onCheckGivePackageReceive.
		CPServerManager.getInstance().requestPayTypeId("time", 5, 1);
		return 0;
	}

	/**
	 * Desc:判断是否进入赠送包的时间的结果
	 **/
	public static void onCheckGivePackageReceive(String str) {
		String r = "0";
		if (str != null) {
			LogUtil.i(TAG, "onCheckGivePackageReceive----str = " + str);
			try {
				// Expects "start-end" hours. For "20-23", hour 21 gives "1" and hour 23 gives "0",
				// because the end is exclusive. A missing part or a non-number throws, and the
				// catch leaves r at "0".
				String[] strs = str.split("-");
				int t1 = Integer.parseInt(strs[0]);
				int t2 = Integer.parseInt(strs[1]);
				int h = onGetCurrentNetTimeHour();
				LogUtil.i(TAG, "onCheckGivePackageReceive----h = " + h
						+ " ,t1 = " + t1 + " ,t2 = " + t2);
				if (h >= t1 && h < t2) {
					r = "1";
				} else {
					r = "0";
				}
			} catch (Exception e) {
			}
		} else {
			LogUtil.i(TAG, "onCheckGivePackageReceive----null = ");
		}
		// Called exactly once on every path, including null and parse failures, so native code
		// always gets an answer.
		callJniOnCheckGivePackageReceive(r);
	}

	public native static void callJniOnCheckGivePackageReceive(String result);

	/**
	 * Desc:检查是否为限时包的除了开放时间
	 **/
	public static int onCheckTimelimitPackage() {
		// The 1 is a placeholder; the answer arrives through onCheckPayTypeReceive with tag 2.
		CPServerManager.getInstance().requestPayTypeId("xianshi", 7, 2);
		return 1;
	}

	/**
	 * Desc:检查是否为限时包的除了开放时间的结果
	 **/
	public static void onCheckTimelimitPackageReceive(String str) {
		String r = "0";
		if (str == null) {
			LogUtil.i(TAG, "onCheckTimelimitPackageReceive----null = ");
			// No server answer counts as open ("1"), the opposite of the give-package default.
			r = "1";
		} else {
			LogUtil.i(TAG, "onCheckTimelimitPackageReceive----str = " + str);
			try {
				Calendar cl = Calendar.getInstance();// 取当前日期。
				cl.setTime(new Date());
				// DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so week is 0 to 6 with Sunday 0.
				// (week+6)%7 makes the string Monday-first: Wednesday gives week 3 and index 2,
				// the third character. This uses the device clock.
				int week = cl.get(Calendar.DAY_OF_WEEK) - 1;
				if (str.charAt((week + 6) % 7) == '1') {
					r = "1";
				}
			} catch (Exception e) {
				// A string too short for today's index throws, and that case is also treated as
				// open.
				r = "1";
			}
		}
		LogUtil.i(TAG, "onCheckTimelimitPackageReceive----r = " + r);
		callJniOnCheckTimelimitPackageReceive(r);
	}

	public native static void callJniOnCheckTimelimitPackageReceive(String result);

	/**
	 * Desc:根据请求时的标记分发支付类型查询的结果
	 **/
	public static void onCheckPayTypeReceive(String result, int tag) {
		// Dispatches by the tag given at request time. Unknown tags get no native callback at all.
		switch (tag) {
		case 1:
			onCheckGivePackageReceive(result);
			break;
		case 2:
			onCheckTimelimitPackageReceive(result);
			break;
		default:
			break;
		}
	}

	/**
	 * Desc:检查是否需要发送操作信息
	 **/
	public static int onCheckNeedSendOperateInfo() {
		// The 1 is a placeholder; the answer arrives through onCheckNeedSendOperateInfoReceive.
		CPServerManager.getInstance().requestNeedSendOperateInfo();
		return 1;
	}

	/**
	 * Desc:检查是否需要发送操作信息的结果
	 **/
	public static void onCheckNeedSendOperateInfoReceive(String log) {
		int r = 0;
		if (log == null) {
			// No answer means sending is needed (1).
			r = 1;
		} else {
			LogUtil.i(TAG, "onCheckNeedSendOperateInfoReceive...log = " + log);
			String channelId = RechargeManager.getInstance().getChannelID()
					.getValue()
					+ "";
			LogUtil.i(TAG, "onCheckNeedSendOperateInfoReceive...channelId = "
					+ channelId);
			// log is a comma-separated list of channel ids compared exactly. With "3,7", channel 7
			// gives 1, but "3, 7" would not match 7 because of the space. An empty string gives 0.
			if (!"".equals(log)) {
				String[] needs = log.split(",");
				for (String s : needs) {
					if (channelId.equals(s)) {
						LogUtil.i(TAG,
								"onCheckNeedSendOperateInfoReceive...r = " + r);
						r = 1;
						LogUtil.i(TAG,
								"onCheckNeedSendOperateInfoReceive...equals r = "
										+ r);
					}
				}
			}
		}
		LogUtil.i(TAG, "onCheckNeedSendOperateInfoReceive...r = " + r);
		callJniOnCheckNeedSendOperateInfoReceive(r + "");
	}

	public native static void callJniOnCheckNeedSendOperateInfoReceive(
			String result);

	/** 获取10位时间 */
	public static String onGetCurTime10() {
		return CommonUtils.getCurTime10();
	}

	/**
	 * 网络是否可用
	 * 
	 * @return 1可用，0不可用
	 **/
	public static int onCheckNetwork() {
		// Maps the network state to the 1/0 convention used by the native side.
		return CPServerManager.getInstance().isNetOk() ? 1 : 0;
	}

	/**
	 * 解密
	 * 
	 * @param value
	 *            解密密钥
	 * @param srcFile
	 *            要解密的字符串
	 * @return 解密后的字符串
	 */
	public static String onAeDe(String value, String srcFile) {
		byte[] decryptStr = null;
		try {
			// The key bytes come from value in the platform default charset. AES accepts only 16,
			// 24 or 32 bytes, otherwise init throws.
			Key key = new SecretKeySpec(value.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			// srcFile is Base64 text and is decoded before decryption.
			decryptStr = cipher.doFinal(Base64.decodeBase64(srcFile.getBytes()));
		} catch (final Exception e) {
			e.printStackTrace();
			try {
				throw e;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		// trim drops leading and trailing characters up to U+0020 from the decrypted text.
		return new String(decryptStr).trim();
	}

	/** 获取机器ID */
	public static String onGetMachineId() {
		return RechargeManager.getInstance().getMachineid();
	}

	/**
	 * 从服务器请求补发道具
	 **/
	public static String onGetReissueProp() {
		String machineid = RechargeManager.getInstance().getMachineid();
		String gameId = RechargeManager.getInstance().getGameID();
		// Asynchronous; the result comes through onGetReissuePropReceive, so the empty return
		// carries no data.
		CPServerManager.getInstance().checkReissue(machineid, gameId);
		return "";
	}

	/**
	 * 获取有需要补发的道具, 0表示没有需要补发的道具
	 */
	public static void onGetReissuePropReceive(String str) {
		String ss = "0";
		if (str != null) {
			LogUtil.i(TAG, "onGetReissuePropReceive str = " + str);
			// A quick substring check before full JSON parsing. For
			// {"status":"0","bagId":"12","num":"3","id":"99"} the result is "12;3;99". Any other
			// status, a literal "null" bagId, a missing key or a parse error leaves "0".
			if (str.contains("bagId") && str.contains("num")
					&& str.contains("id") && str.contains("status")) {
				try {
					JSONObject jsonObject = new JSONObject(str);
					String status = jsonObject.getString("status");
					if ("0".equals(status)) {
						String goodsId = jsonObject.getString("bagId");
						String countsId = jsonObject.getString("num");
						String id = jsonObject.getString("id");
						if (!"null".equals(goodsId)) {
							ss = goodsId + ";" + countsId + ";" + id;
						}
					}
				} catch (Exception e) {
				}
			}
		}
		callJniOnGetReissuePropReceive(ss);
	}

	public native static void callJniOnGetReissuePropReceive(String str);

	/**
	 * 补发道具完成后，通知服务器更新
	 * 
	 * @param id
	 *            补发道具的id
	 * @param result
	 *            补发结果
	 */
	public static void onUpdateReissue(String id, String result) {
		CPServerManager.getInstance().updateReissue(id, result);
	}

	/**
	 * These are implemented in native code. Calling one before its native library is loaded throws
	 * UnsatisfiedLinkError.
	 */
	public native static void sendOperateLog(String machineid, String time,
			String gameID, String channelID, String use, String hurdle,
			String operatedId, String balance);

	public native static void CheckOrderIDStaus(String orderid);

	public native static void deleteCpOrder(String orderid, String productId);

	public native static void saveCpOrder(String orderid);

	public native static void sendLoginLog(String machineid, String time,
			String gameID, String channelID, String hurdle, String operatedId);

	public native static void provideProp(String propId, int count);

	public native static void provideProp2(int count);

	public native static void UpdateOrderIDStaus(String orderID,
			String productID, String productName, String productPrice,
			String userID, String supportIdentify, String bussID, String bussId,
			String cusDefault, String cusClm, String cusSign);

	public native static void placeOrderFromCP(String orderID, String productId,
			String productName, String productPrice, String userId,
			String loc, String MD5Entrycode, String cpParam, String cpOrderNo,
			String extendinfo, String description, String cusSign,
			String cpServerIP);

	public native static void PhonegameCashLog(String orderID,
			String productID, String productName, String productPrice,
			String userID, String supportIdentify, String bussID, String bussId,
			String cusDefault, String cusClm, String cusSign);

	/***
	 * 是否开启多点触摸
	 */
	public static boolean isOpenMutiTouch = false;

	/**
	 * 设置多点触摸状态
	 * 
	 * @param state
	 *            0表示关闭 1表示开启 2表示查询多点触摸当前是否开启
	 * @return 0-关闭 1-开启
	 */
	public static int onSetMultiTouchStatus(int state) {
		LogUtil.i(TAG, "onSetMultiTouchStatus.. status = " + state);
		// State 2 only queries the flag and leaves it unchanged.
		if (state == 2) {
			return isOpenMutiTouch ? 1 : 0;
		}

		// Any state other than 1 or 2, for example 5, turns multitouch off.
		isOpenMutiTouch = (state == 1);
		return isOpenMutiTouch ? 1 : 0;
	}

}
