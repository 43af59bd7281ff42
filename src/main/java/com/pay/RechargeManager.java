/*
 * Routes in-game recharge requests to a carrier payment SDK or a channel SDK, and reports orders
 * and logs to a server through CPServerManager. initSDK must run first: it reads the SIM operator,
 * creates the carrier SDK manager (and, in three-net mode, a channel manager) and builds the
 * handlers that the static entry points post to. A recharge flows through onRecharge, the message
 * handler, initSDKInfo(int), payBy_SIM_Type, then getOrderAndPay once the server replies, which
 * calls pay. The SDK later reports back through onPayEndCallback. The one shared instance holds
 * the current order's state, and isPaying blocks a second recharge until the first one ends.
 */
package com.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

import com.AppActivity;
import com.pay.config.ConfigCsvParseFactory;
import com.pay.config.PayInfoConfig;
import com.pay.enums.ChannelEnum;
import com.pay.enums.ClusterEnum;
import com.pay.enums.PayResult;
import com.pay.enums.PlatformEnum;
import com.pay.enums.RechargeStatus;
import com.pay.enums.SIMCardEnum;
import com.pay.platform.DianXinSDKManager;
import com.pay.platform.LianTongSDKManager;
import com.pay.platform.SDKManager;
import com.pay.platform.YiDongSDKManager;
import com.pay.threenet.AnZhiSanWangSDKManager;
import com.pay.threenet.BaiDuSanWangSDKManager;
import com.pay.threenet.KuGouSanWangSDKManager;
import com.pay.threenet.OppoSanWangSDKManager;
import com.pay.threenet.QiHoo360SanWangSDKManager;
import com.pay.threenet.SanWangSDKManager;
import com.pay.utils.AndroidUtils;
import com.pay.utils.CommonUtils;
import com.pay.utils.LogUtil;
import com.pay.utils.NetworkUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static methods all delegate to getInstance(), so every caller reads and writes the same
 * fields below.
 */
public class RechargeManager {
	private static final String TAG = RechargeManager.class.getSimpleName();
	public static String LOGIN_FAIL_FLAG = "fail";
	// 单例
	private static RechargeManager instance = null;

	/**
	 * 是否为三网版。为true时，按SIM卡类型选择支付SDK，并在初始化阶段创建三网版SDK管理器。
	 * */
	public boolean IS_THREE_NET_MODE = false;
	// 游戏ID
	private final String GameID = "8";
	// App版本号
	private final String APP_VERSION = "1.0.0";
	// 平台
	public final PlatformEnum platForm = PlatformEnum.DIAN_XIN;
	// 渠道
	private ChannelEnum channelID = ChannelEnum.DIAN_XIN;
	/**
	 * Sent as the cluster value both when an order is placed and when it is marked finished.
	 */
	private ClusterEnum clusterID = ClusterEnum.DIAN_XIN;
	// 平台用户id
	private String userid = "no_login";
	/**
	 * Replaced through setUuid and sent with order placement and order status updates.
	 */
	public String uuid = "100";
	// SIM卡类型
	private SIMCardEnum mobileType = SIMCardEnum.UN_KNOWN;
	/**
	 * Server-assigned order id, stored by getOrderAndPay and then used by pay and
	 * onPayEndCallback.
	 */
	private String orderId = "";
	private String PhoneNumber = "110";
	/**
	 * Replaced for each recharge by initSDKInfo(int). The server must echo it back as md5Value
	 * before payment proceeds.
	 */
	private String md5String = "017";

	/**
	 * Set only in three-net mode for the channels listed in initSanWangSDKManager and null
	 * otherwise. setActivity keeps its activity in step.
	 */
	private SanWangSDKManager sanWangMgr = null;
	private String machineid;
	private Activity activity;
	/**
	 * Set true just before the order is placed, and cleared by onPayEndCallback, by a missing
	 * network or by a rejected server reply.
	 */
	private boolean isPaying = false;
	private CPServerManager cpMgr;
	private SDKManager sdkMgr;
	private Handler mHandler;
	/**
	 * Holds the row from the last initSDKInfo(int). It is null when the CSV has no row for that
	 * id, and the recharge handler checks this before paying.
	 */
	private PayInfoConfig config;
	private String productId;
	private String money;
	private String payid;
	private String payDesc;
	private String payName;

	/**
	 * Channels for which _needSDKGamePause reports "1".
	 */
	private ChannelEnum[] needPauseChannels = { ChannelEnum.BAIDU_91, ChannelEnum.BAIDU_DUO_KU,
			ChannelEnum.BAIDU_SHOUJI_ZHUSHOU, ChannelEnum.BAIDU_TIEBA };
	/**
	 * Channels for which _needSDKGameExit reports "1".
	 */
	private ChannelEnum[] needExitChannels = { ChannelEnum.MI_GU, ChannelEnum.DIAN_XIN, ChannelEnum.BAIDU_91,
			ChannelEnum.BAIDU_DUO_KU, ChannelEnum.BAIDU_SHOUJI_ZHUSHOU, ChannelEnum.BAIDU_TIEBA, ChannelEnum.AN_ZHI,
			ChannelEnum.KUGOU, ChannelEnum.Qi_HOO_360 };

	private RechargeManager() {
	}

	/**
	 * The first call creates the instance, and every later call returns that same object.
	 */
	public static RechargeManager getInstance() {
		if (instance == null) {
			instance = new RechargeManager();
		}
		return instance;
	}

	public void setActivity(Activity _activity) {
		activity = _activity;
		if (sanWangMgr != null) {
			sanWangMgr.activity = _activity;
		}
	}

	/**
	 * Acts only while a payment is in progress, so a repeated callback after isPaying is cleared
	 * does nothing. On success it marks the order finished on the server first and then grants the
	 * item. productId always holds an int's text from initSDKInfo(int), so parseInt succeeds.
	 */
	public void onPayEndCallback(int result) {
		LogUtil.i(TAG, "onPayEndCallback... result = " +result);
		if (isPaying == true) {
			isPaying = false;			
			if (result == PayResult.SUCCESS.getValue()) {
				if (channelID.getValue() != ChannelEnum.AN_ZHI.getValue())
					Toast.makeText(getActivity(), "支付成功，请耐心等待稍后查看道具发放", Toast.LENGTH_SHORT).show();

				setOrderFinish(orderId, productId);// 本订单设置完成。
				// 发放道具
				JniHelper.provideProp2(Integer.parseInt(productId));
			}
		}
	}

	/**
	 * SIM卡类型，以及手机号码
	 * */
	public void initPhoneInfo() {
		// 手机类型和手机号码
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Any non-null operator code not listed below is treated as YI_DONG, so UN_KNOWN arises
		// only when getSimOperator returns null.
		String operator = tm.getSimOperator();
		machineid = AndroidUtils.getDeviceID(activity);
		LogUtil.i(TAG, "initPhoneInfo...operator = "+operator);
		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
				mobileType = SIMCardEnum.YI_DONG;
			} else if (operator.equals("46001")) {
				mobileType = SIMCardEnum.LIAN_TONG;
			} else if (operator.equals("46003")) {
				mobileType = SIMCardEnum.DIAN_XIN;
			} else {// 其他运营商按移动处理
				mobileType = SIMCardEnum.YI_DONG;
			}
		} else {
			mobileType = SIMCardEnum.UN_KNOWN;
		}
		// Only a known SIM type reads the line number from TelephonyManager. Otherwise the
		// placeholder stays.
		if (mobileType == SIMCardEnum.UN_KNOWN) {
			PhoneNumber = "110";// 未知SIM卡时的占位号码
		} else {
			PhoneNumber = tm.getLine1Number();
		}

		LogUtil.i(TAG, "initPhoneInfo... this.machineid = "+this.machineid);
		LogUtil.i(TAG, "initPhoneInfo... this.simCardType = "+this.mobileType);
		LogUtil.i(TAG, "initPhoneInfo... this.PhoneNumber = "+this.PhoneNumber);
	}

	/**
	 * Compares the id's decimal text with each CSV entry. For example, id 5 matches only the entry
	 * "5", not "05". An empty list gives false.
	 */
	public boolean checkOrderidRight(int orderid) {
		String orderStr = orderid + "";
		boolean ifHas = false;
		List<String> orderlist = ConfigCsvParseFactory.getInstance().getAllOrderList();// 工厂类返回的实例

		for (int i = 0; i < orderlist.size(); i++) {
			LogUtil.i(TAG, "orderStr = "+orderlist.get(i));
			if (orderStr.equals(orderlist.get(i))) {
				ifHas = true;
				break;
			}
		}
		return ifHas;
	}

	private void initSDKInfo(int orderid) {
		// Time plus device id makes a fresh value per recharge. getOrderAndPay later compares it
		// with the server's md5Value.
		md5String = CommonUtils.string2MD5(CommonUtils.getSystemTime() + machineid);// 生成请求md5码

		productId = orderid + "";

		// The platform value is compared against SIMCardEnum values below, so the two enums'
		// numbers must match for a branch to be taken. Three-net mode uses the detected SIM type
		// instead.
		int mobilePhoneType = platForm.getValue();
		if(IS_THREE_NET_MODE) {
			mobilePhoneType = mobileType.getValue();
		}
		
		PayInfoConfig config = ConfigCsvParseFactory.getInstance().getChongzhiConfig(orderid);// 工厂类返回的实例
		this.config = config;
		// 按SIM卡类型选择计费点
		if (config != null) {

			// If no branch matches, for example UN_KNOWN in three-net mode, payid keeps whatever
			// value the previous recharge left.
			if (mobilePhoneType == SIMCardEnum.YI_DONG.getValue()) {
				
				payid = config.getPayNoMiGu();
				LogUtil.i(TAG, "initSDKInfo...initSDKManager yidong");
			} else if (mobilePhoneType == SIMCardEnum.DIAN_XIN.getValue()) {
				
				payid = config.getPayAlias();
				LogUtil.i(TAG, "initSDKInfo...initSDKManager dianxin");
			} else if (mobilePhoneType == SIMCardEnum.LIAN_TONG.getValue()) {

				payid = config.getUnPayNo();
				LogUtil.i(TAG, "initSDKInfo...initSDKManager liantong");
			}

			money = config.getPayMoney();
			
			payName = config.getPayName();
			payDesc = config.getPayDesc();
			LogUtil.i(TAG, "initSDKInfo...this.md5String = "+this.md5String);
			LogUtil.i(TAG, "initSDKInfo...this.orderid = "+this.productId);
			LogUtil.i(TAG, "initSDKInfo...this.money = "+this.money);
			LogUtil.i(TAG, "initSDKInfo...this.payid = "+this.payid);
			// sdkMgr must already exist, so initSDKInfo(Activity) has to have created it during
			// initSDK.
			sdkMgr.init(productId, payid, money, md5String);
		}
	}

	/**
	 * True for any of the four BAIDU channel values, and it picks the shared BaiDu channel
	 * manager.
	 */
	public boolean isBaiDu() {
		return (channelID.getValue() == ChannelEnum.BAIDU_91.getValue()
				|| channelID.getValue() == ChannelEnum.BAIDU_DUO_KU.getValue()
				|| channelID.getValue() == ChannelEnum.BAIDU_SHOUJI_ZHUSHOU.getValue()
				|| channelID.getValue() == ChannelEnum.BAIDU_TIEBA.getValue());
	}

	/**
	 * 按SIM卡类型创建支付SDK管理器
	 * */
	public void initSDKInfo(Activity activity) {
		// Same SIM/platform choice as initSDKInfo(int). If no branch matches, sdkMgr keeps its
		// previous value, which may be null. The YI_DONG branch passes the field, which initSDK
		// sets to this same activity beforehand.
		int mobilePhoneType = platForm.getValue();
		if(IS_THREE_NET_MODE) {
			mobilePhoneType = mobileType.getValue();
		}
		if (mobilePhoneType == SIMCardEnum.YI_DONG.getValue()) {
			sdkMgr = new YiDongSDKManager(this.activity);
			LogUtil.i(TAG, "initSDKInfo...initSDKManager yidong");
		} 
		else if (mobilePhoneType == SIMCardEnum.DIAN_XIN.getValue()) {
			
			sdkMgr  = new DianXinSDKManager(activity);
			LogUtil.i(TAG, "initSDKInfo...initSDKManager dianxin");
		} 
		else if (mobilePhoneType == SIMCardEnum.LIAN_TONG.getValue()) {
			sdkMgr =  new LianTongSDKManager(activity);
			LogUtil.i(TAG, "initSDKInfo...initSDKManager liantong");
		}
	}

	/**
	 * Outside three-net mode, or for a channel not listed, sanWangMgr stays null and pay falls
	 * back to smPay.
	 */
	public void initSanWangSDKManager(Activity activity) {
		if(IS_THREE_NET_MODE) {
			if(isBaiDu()) {
				sanWangMgr = new BaiDuSanWangSDKManager(activity);
			}
			else if (channelID.getValue() == ChannelEnum.AN_ZHI.getValue()) {
				sanWangMgr = new AnZhiSanWangSDKManager(activity);
			} else if (channelID.getValue() == ChannelEnum.KUGOU.getValue()) {
				sanWangMgr = new KuGouSanWangSDKManager(activity);
			} else if (channelID.getValue() == ChannelEnum.Qi_HOO_360.getValue()) {
				sanWangMgr = new QiHoo360SanWangSDKManager(activity);
			} else if (channelID.getValue() == ChannelEnum.OPPO.getValue()) {
				sanWangMgr = new OppoSanWangSDKManager(activity);
			}
		}
	}

	/**
	 * Does nothing unless a channel manager was created.
	 */
	public void initSanWangSDK() {
		if(IS_THREE_NET_MODE && sanWangMgr != null) {
			sanWangMgr.initSDK();
		}
	}

	/**
	 * 表示过去的三网的付费方式
	 * */

	public void smPay() {
			// An unknown SIM only shows a failure toast. Otherwise the carrier SDK charges payid
			// against the server order id.
			if (mobileType.getValue() == SIMCardEnum.UN_KNOWN.getValue()) {
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			} else {
				sdkMgr.pay(payid, orderId);
			}
	}

	/**
	 * Each cast relies on initSanWangSDKManager having created the matching subclass for this
	 * channel. Each SDK also takes its arguments in its own order.
	 */
	public void pay() {
			if (channelID.getValue() == ChannelEnum.AN_ZHI.getValue()) {
				AnZhiSanWangSDKManager azSdkMgr = (AnZhiSanWangSDKManager) sanWangMgr;
				azSdkMgr.pay(payName, money, payDesc, orderId);
			}
			else if (channelID.getValue() == ChannelEnum.Qi_HOO_360.getValue()) {
				QiHoo360SanWangSDKManager qh360SdkMgr = (QiHoo360SanWangSDKManager) sanWangMgr;
				qh360SdkMgr.pay(productId, payName, money, orderId);
			}
			else if (channelID.getValue() == ChannelEnum.OPPO.getValue()) {
				OppoSanWangSDKManager sanwangMgr = (OppoSanWangSDKManager)(this.sanWangMgr);
				sanwangMgr.pay(money, orderId, payName, payDesc);
			}
			else {
				//表示过去的三网支付
				smPay();
			}
	}

	/**
	 * 通用版本的支付入口：向服务器下单
	 */
	public void payBy_SIM_Type() {
		String orderIDJsonString = "";
		LogUtil.i(TAG, "payBy_SIM_Type ... ");
		// The order is reported with the platform type, or with the SIM type in three-net mode.
		String mobilePhoneType = platForm.getStringValue();
		if(IS_THREE_NET_MODE) {
			mobilePhoneType = mobileType.getStringValue();
		}
		// 检查是否有可用网络
		if (NetworkUtil.isNetworkAvailable(AppActivity.getContext())) {
			// Sends the product, price and the md5String made for this recharge, and takes back a
			// JSON string.
			orderIDJsonString = cpMgr.placeOrderFromCP(GameID, clusterID.getStringValue(), uuid, machineid,
					channelID.getStringValue(), productId, money, mobilePhoneType, md5String, payName,
					AndroidUtils.getIPAddress(activity), AndroidUtils.getMacAddress(activity), APP_VERSION);

			// When isJava is false, the reply is not handled here. It is expected through
			// cSendHttpCallback with type 3, which calls getOrderAndPay.
			if (cpMgr.isJava) {
				getOrderAndPay(orderIDJsonString);
			}
		} else {
			// Clearing the flag without a network lets the next onRecharge start a new attempt.
			isPaying = false;
		}
	}

	// 处理服务器返回的订单信息，校验通过后发起支付
	public void getOrderAndPay(String serverOrderInfoStr) {
		String message;
		LogUtil.i(TAG, "getOrderAndPay.. orderIDJsonString = "+serverOrderInfoStr);
		try {
			String mobilePhoneType = platForm.getStringValue();
			if(IS_THREE_NET_MODE) {
				mobilePhoneType = mobileType.getStringValue();
			}

			// The keys message, md5Value and orderId must all be present, or getString throws and
			// the exception is only logged.
			JSONObject jsonObject = new JSONObject(serverOrderInfoStr);
			message = jsonObject.getString("message");
			LogUtil.e("cocos2dx", message);
			String md5_value = jsonObject.getString("md5Value");
			// Stored before validation, so a rejected reply still overwrites orderId.
			orderId = jsonObject.getString("orderId");
			LogUtil.i(TAG, "getOrderAndPay...order_id = "+orderId);

			// Proceeds only when the reply carries this request's md5String and message "OK". For
			// example, a late reply to an earlier recharge carries the older md5 and is rejected.
			if (md5_value.equals(this.md5String) && "OK".equals(message)) {
				LogUtil.i(TAG, "getOrderAndPay... begin to pay");
				// The SDK gets the server order id before pay starts.
				sdkMgr.setCpOrderid(orderId);
				pay();
			} else {
				// 订单错误
				this.isPaying = false;
				Toast.makeText(activity, "你的网络连接失败请重新尝试", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			LogUtil.i(TAG, "getOrderAndPay.. JSONException = "+e.getMessage());
			e.printStackTrace();
		}
	}

	public void cSendHttpCallback(int type, String data) {
		LogUtil.i(TAG, "*********** cSendHttpCallback  type = " + type + ", data = " + data);
		// 表示要获取订单操作。
		if (type == 3) {
			// Only type 3 is handled, and every other type is just logged.
			getOrderAndPay(data);
		}
	}

	// 外部调用系列方法， 如C++调用系列。
	public void initSDK(Activity _activity) {
		// The activity is set first because initPhoneInfo reads it. Phone info comes before
		// initSDKInfo, since in three-net mode mobileType picks the SDK.
		this.activity = _activity;
		// 先创建后提供唯一实例。
		cpMgr = CPServerManager.getInstance();
		initPhoneInfo();
		this.initSDKInfo(_activity);
		this.initSanWangSDKManager(_activity);
		
		
		// The no-argument Handler binds to the looper of the thread calling initSDK, so recharges
		// posted by onRecharge run there.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// msg.what carries the recharge id from onRecharge.
				int payid = msg.what;
				LogUtil.i(TAG, "handleMessage...msgId = "+payid);
				if (checkOrderidRight(payid) == true) {
					LogUtil.i(TAG, "handleMessage checkOrderidRight...true");
					initSDKInfo(payid);
					if (config != null) {
						isPaying = true;
						payBy_SIM_Type();
					}
				}
			}
		};
		
		// Event 1 pauses through the channel manager and event 2 runs the channel's exit flow. Any
		// other id is ignored.
		this.onAppEventHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				int eventId = msg.what;
				if(eventId == 1) {
					sanWangMgr.onGamePause();
				}
				else if(eventId == 2) {
					if(RechargeManager.this.channelID.getValue() == ChannelEnum.MI_GU.getValue()) {
						// MI_GU reuses the current YiDong manager when there is one, and otherwise
						// builds a temporary one just to exit.
						if(RechargeManager.this.sdkMgr instanceof YiDongSDKManager) {
							YiDongSDKManager sdkMgr = (YiDongSDKManager)RechargeManager.this.sdkMgr;
							sdkMgr.exitGame();
						}
						else {
							YiDongSDKManager sdk = new YiDongSDKManager(activity);
							sdk.exitGame();
						}
					}
					else if(RechargeManager.this.channelID.getValue() == ChannelEnum.DIAN_XIN.getValue()) {
						// Choosing exit in the EgamePay dialog finishes the activity, and cancel
						// leaves the game running.
						EgamePay.exit(activity, new EgameExitListener() {
							
							@Override
							public void exit() {
								activity.finish();
							}
							
							@Override
							public void cancel() {
							}
						});
					}
					else {
						// Every other channel exits through sanWangMgr, so it needs a channel
						// manager to exist.
						sanWangMgr.onGameExit();
					}
				}
			}
		};
	}

	public ChannelEnum getChannelID() {
		return channelID;
	}

	public PlatformEnum getPlatForm() {
		return platForm;
	}

	public String getGameID() {
		return GameID;
	}

	/**
	 * Returns the recharge id (productId), not the server's orderId.
	 */
	public String getOrderid() {
		return productId;
	}

	public String getPayid() {
		return payid;
	}

	public String getMoney() {
		return money;
	}

	public CPServerManager getCpMgr() {
		return cpMgr;
	}

	public SDKManager getSdkMgr() {
		return sdkMgr;
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public String getMachineid() {
		return machineid;
	}

	public String getMd5String() {
		return md5String;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return this.uuid;
	}

	public SIMCardEnum getMobileType() {
		return mobileType;
	}

	public SanWangSDKManager getSanWangSDKManager() {
		return this.sanWangMgr;
	}

	public String getUserId() {
		return this.userid;
	}

	/**
	 * A null argument is ignored and the previous id is kept.
	 */
	public void setUserId(String userid) {
		if (userid != null) {
			this.userid = userid;
		}
	}

	public String getPayName() {
		return this.payName;
	}

	
	/**
	 * Queries the server for the order and returns 1 only when the status text equals
	 * PAY_SUCCESS_PROP_NOT_RECEIVE's value as a string. Any other status, or unparsable JSON,
	 * gives 0.
	 */
	public static int isPayFinishAndNotReceiveProp(String OrderID) {
		String orderStatusJson = CPServerManager.getInstance().CheckOrderIDStaus(OrderID);
		int payButNotReceiveStatus = 0;
		try {
			JSONObject jsonObject = new JSONObject(orderStatusJson);
			String statusOrderString = jsonObject.getString("status");
			LogUtil.e("cocos2dx", statusOrderString);
			// 已支付但道具未发放时返回1
			if ((RechargeStatus.PAY_SUCCESS_PROP_NOT_RECEIVE.getValue() + "").equals(statusOrderString)) {
				payButNotReceiveStatus = 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return payButNotReceiveStatus;
	}

	/**
	 * Static entry that reports through the singleton, so it uses the money, machineid and
	 * md5String of the current recharge.
	 */
	public static void setOrderFinish(String orderId, String productId) {
		LogUtil.i(TAG, "setOrderFinish...orderId = "+orderId+"  productId = "+productId);
		RechargeManager.getInstance()._setOrderFinish(orderId, productId);
	}

	private void _setOrderFinish(String orderId, String productId) {
		// Marks the order PROP_RECEIVE_SUCCESS. It always sends the SIM type string, whereas order
		// placement sends the platform type outside three-net mode.
		CPServerManager.getInstance().UpdateOrderIDStaus(this.GameID, clusterID.getStringValue(), uuid, machineid,
				channelID.getStringValue(), productId, money, orderId,
				(RechargeStatus.PROP_RECEIVE_SUCCESS.getValue() + ""), md5String, mobileType.getStringValue());
	}

	public static String getPhoneDeviceID() {
		return RechargeManager.getInstance().getMachineid();
	}

	/**
	 * Ignored while a payment is in progress. Otherwise the id is posted to mHandler, which needs
	 * initSDK to have run.
	 */
	public void onRecharge(int id) {
		LogUtil.i(TAG, "onRecharge...id = "+id);
		if (this.isPaying == false) {
			Message msg = new Message();
			msg.what = id;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * The first test is implied by the second, so only the DIAN_XIN channel opens the EgamePay
	 * more-games page.
	 */
	public void moreGame() {
			if (channelID.getValue() != ChannelEnum.MI_GU.getValue()
					&& channelID.getValue() == ChannelEnum.DIAN_XIN.getValue()) {
				EgamePay.moreGame(activity);
			} 
	}

	public static void sendToCPServerLoginLog(int isFirst) {
		RechargeManager.getInstance()._sendToCPServerLoginLog(isFirst);
	}

	/**
	 * isFirst is sent as text together with the current time from getCurTime10.
	 */
	private void _sendToCPServerLoginLog(int isFirst) {
		cpMgr.sendLoginLog(GameID, machineid, isFirst + "", channelID.getStringValue(), mobileType.getStringValue(),
				CommonUtils.getCurTime10());
	}

	public static void sendOperateLog(String hurdle, String messageId, String nowDiamond) {
		LogUtil.i(TAG, "sendOperateLog... hurdle, messageId, nowDiamond = " + hurdle + "," + messageId + ","+ nowDiamond);
		RechargeManager.getInstance()._sendOperateLog(hurdle, messageId, nowDiamond);
	}

	private void _sendOperateLog(String hurdle, String messageId, String nowDiamond) {
		cpMgr.sendOperateLog(GameID, channelID.getStringValue(), mobileType.getStringValue(), machineid,
				CommonUtils.getCurTime10(), hurdle, messageId, nowDiamond);
	}

	/**
	 * Same as sendOperateLog, but it uses the caller's time in place of getCurTime10.
	 */
	public static void sendOperateLog2(String hurdle, String messageId, String nowDiamond, String time) {
		RechargeManager.getInstance()._sendOperateLog2(hurdle, messageId, nowDiamond, time);
	}

	private void _sendOperateLog2(String hurdle, String messageId, String nowDiamond, String time) {
		cpMgr.sendOperateLog(GameID, channelID.getStringValue(), mobileType.getStringValue(), machineid, time, hurdle,
				messageId, nowDiamond);
	}

	private Handler onAppEventHandler;
	
	public static void onAppEvent(int eventId) {
		RechargeManager.getInstance()._onAppEvent(eventId);
	}
	
	
	/**
	 * Posts the event to onAppEventHandler, which exists only after initSDK.
	 */
	private void _onAppEvent(int eventId) {
		Message msg = new Message();
		msg.what = eventId;
		onAppEventHandler.sendMessage(msg);
	}
	
	
	public static String needSDKGamePause() {
		return RechargeManager.getInstance()._needSDKGamePause();
	}
	
	
	/**
	 * Returns the flag as a string, "1" or "0", checking channelID against needPauseChannels.
	 */
	private String _needSDKGamePause() {
		String ret = "0";
		for(int i = 0 ; i < needPauseChannels.length ; i ++) {
			if(channelID.getValue() == needPauseChannels[i].getValue()) {
				ret = "1";
				break;
			}
		}
		
		return ret;
	}
	
	
	public static String needSDKGameExit() {
		return RechargeManager.getInstance()._needSDKGameExit();
	}
	
	
	
	/**
	 * Returns "1" when channelID is in needExitChannels and "0" otherwise.
	 */
	private String _needSDKGameExit() {
		String ret = "0";
		for(int i = 0 ; i < needExitChannels.length ; i ++) {
			if(channelID.getValue() == needExitChannels[i].getValue()) {
				ret = "1";
				break;
			}
		}
		
		return ret;
	}
	
	
	/**
	 * Created during construction, so it binds to the looper of the thread that first calls
	 * getInstance.
	 */
	private  Handler gotoInitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int eventId = msg.what;
			if(eventId == 1) {
				RechargeManager.getInstance().getSanWangSDKManager().initSDK();
			}
		}
	};
	
	public static String gotoInitSanwangSDK() {
		return RechargeManager.getInstance()._gotoInitSanwangSDK();
	}
	
	/**
	 * "1" means initialization was queued and will run later on gotoInitHandler's thread. "0"
	 * means there is no channel manager.
	 */
	private String _gotoInitSanwangSDK()  {
		String ret = "0";
		SanWangSDKManager sanwangMgr = RechargeManager.getInstance().getSanWangSDKManager();
		if(sanwangMgr != null) {
			Message msg = new Message();
			msg.what = 1;
			gotoInitHandler.sendMessage(msg);
			ret = "1";
		}
		
		return ret;
	}
	
	
	/**
	 * Also created during construction and bound to the same looper as gotoInitHandler.
	 */
	private  Handler gotoLoginSanwangHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int eventId = msg.what;
			if(eventId == 1) {
				RechargeManager.getInstance().getSanWangSDKManager().login();
			}
		}
	};
	
	public static String gotoLoginSanWang() {
		return RechargeManager.getInstance()._gotoLoginSanWang();
	}
	
	/**
	 * "1" means a channel login was queued. "0" means there is no channel manager to log in with.
	 */
	private String _gotoLoginSanWang() {
		String ret = "0";
		SanWangSDKManager sanwangMgr = RechargeManager.getInstance().getSanWangSDKManager();
		if(sanwangMgr != null) {
			Message msg = new Message();
			msg.what = 1;
			gotoLoginSanwangHandler.sendMessage(msg);
			ret = "1";
		}
		
		return ret;
	}
	
	
	/**
	 * Returns "no_login" until setUserId stores a non-null id.
	 */
	public static String getPlatformUserid() {
		LogUtil.e(TAG, "getPlatformUserid:" + RechargeManager.getInstance().getUserId());
		return RechargeManager.getInstance().getUserId();
	}
}
