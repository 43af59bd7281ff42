/*
 * Sends game requests to the order and log server as POSTed UTF-8 forms, with the base URL taken
 * from the cpserver.url system property. Each public method names a path and its name-value pairs.
 * placeOrderFromCP and CheckOrderIDStaus wait for the answer body through requestAndWait. The log
 * and update calls go out through send and drop their answer. The three check calls pass their
 * answer to JniHelper from the worker thread. Every path ends in request, which returns null on
 * any status other than 200 or on an I/O error.
 */
package com.pay;

import com.AppActivity;
import com.pay.utils.LogUtil;
import com.pay.utils.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 游戏订单和日志服务器的客户端。每个请求在自己的线程中发出（Android 不允许在主线程联网），
 * 有返回值的请求等待结果；服务器无应答时结果为 null。
 */
public class CPServerManager {
	private static final String TAG = CPServerManager.class.getSimpleName();
	/** 服务器地址的系统属性名，未设置时用本机地址 */
	public static final String SERVER_URL_PROPERTY = "cpserver.url";
	/**
	 * Used whenever the cpserver.url property is unset; the tests set it to their own server's
	 * port before launching.
	 */
	private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8090";
	private static CPServerManager instance = null;

	/** true：请求由Java发出，结果也在Java中处理 */
	public boolean isJava = true;

	private CPServerManager() {
	}

	public static CPServerManager getInstance() {
		if (instance == null) {
			instance = new CPServerManager();
		}
		return instance;
	}

	/**
	 * Delegates to NetworkUtil with the context from AppActivity.getContext, so it reports false
	 * when no network is active.
	 */
	public boolean isNetOk() {
		return NetworkUtil.isNetworkAvailable(AppActivity.getContext());
	}

	/** 向服务器下单，返回 {message, md5Value, orderId} */
	public String placeOrderFromCP(String gameId, String clusterId, String uuid, String machineId,
			String channelId, String productId, String money, String simType, String md5Value,
			String productName, String ip, String mac, String appVersion) {
		// The calling thread blocks until the request thread ends; the answer body comes back
		// unparsed, or null when the server fails.
		return requestAndWait("placeOrder", "gameId", gameId, "clusterId", clusterId, "uuid", uuid,
				"machineId", machineId, "channelId", channelId, "productId", productId, "money", money,
				"simType", simType, "md5Value", md5Value, "productName", productName, "ip", ip,
				"mac", mac, "appVersion", appVersion);
	}

	/** 查询订单状态，返回 {status} */
	public String CheckOrderIDStaus(String orderId) {
		// Blocks like placeOrderFromCP, and gives null rather than a status when the server cannot
		// be reached.
		return requestAndWait("checkOrder", "orderId", orderId);
	}

	public void UpdateOrderIDStaus(String gameId, String clusterId, String uuid, String machineId,
			String channelId, String productId, String money, String orderId, String status,
			String md5Value, String simType) {
		// Nothing reports back whether the server stored the new status.
		send("updateOrder", "gameId", gameId, "clusterId", clusterId, "uuid", uuid, "machineId",
				machineId, "channelId", channelId, "productId", productId, "money", money, "orderId",
				orderId, "status", status, "md5Value", md5Value, "simType", simType);
	}

	public void sendLoginLog(String gameId, String machineId, String isFirst, String channelId,
			String simType, String time) {
		send("loginLog", "gameId", gameId, "machineId", machineId, "isFirst", isFirst, "channelId",
				channelId, "simType", simType, "time", time);
	}

	public void sendOperateLog(String gameId, String channelId, String simType, String machineId,
			String time, String hurdle, String operateId, String nowDiamond) {
		send("operateLog", "gameId", gameId, "channelId", channelId, "simType", simType, "machineId",
				machineId, "time", time, "hurdle", hurdle, "operateId", operateId, "nowDiamond",
				nowDiamond);
	}

	/**
	 * The answer, null on failure, reaches JniHelper.onCheckPayTypeReceive with the caller's tag
	 * on the new thread rather than the main thread; id goes out as decimal text, e.g. 7 as "7".
	 */
	public void requestPayTypeId(final String name, final int id, final int tag) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JniHelper.onCheckPayTypeReceive(request("payType", "name", name, "id", id + ""), tag);
			}
		}).start();
	}

	/**
	 * Posts an empty form, since no pairs are given, and hands the body or null to JniHelper.
	 */
	public void requestNeedSendOperateInfo() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JniHelper.onCheckNeedSendOperateInfoReceive(request("operateInfo"));
			}
		}).start();
	}

	public void checkReissue(final String machineId, final String gameId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JniHelper.onGetReissuePropReceive(request("reissue", "machineId", machineId, "gameId", gameId));
			}
		}).start();
	}

	public void updateReissue(String id, String result) {
		send("updateReissue", "id", id, "result", result);
	}

	/**
	 * Starts one thread per call and discards the answer; two sends run independently, so the
	 * server may receive them in either order.
	 */
	private void send(final String path, final String... params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				request(path, params);
			}
		}).start();
	}

	private String requestAndWait(final String path, final String... params) {
		// A one-element array lets the anonymous Runnable, which may only capture final locals,
		// hand its result back.
		final String[] answer = new String[1];
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				answer[0] = request(path, params);
			}
		});
		thread.start();
		try {
			// join also makes the worker's write to answer[0] visible to this thread.
			thread.join();
		} catch (InterruptedException e) {
			// On interrupt the flag is restored and the method returns at once, so answer[0] may
			// still be null even if the request succeeds later.
			Thread.currentThread().interrupt();
		}
		return answer[0];
	}

	/** POST 表单参数（名, 值, 名, 值...），返回应答正文；无应答或出错时返回 null */
	private String request(String path, String... params) {
		// The property is read on every call, so a change takes effect on the next request.
		String url = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL) + "/" + path;
		try {
			StringBuilder form = new StringBuilder();
			// Reads params as name, value pairs: ("name", "vip", "id", "5") becomes name=vip&id=5.
			// A trailing unpaired name is skipped, no params give an empty body, and a null value
			// is sent as the text null.
			for (int i = 0; i + 1 < params.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(params[i]).append('=')
						.append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// The body must be written and closed before getResponseCode, which waits for the
			// server's status line.
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			// Any status other than 200 gives null, just as an IOException does below.
			if (code != HttpURLConnection.HTTP_OK) {
				LogUtil.e(TAG, "request " + path + "... code = " + code);
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			// read returns -1 only at the end of the stream and otherwise at least one byte, so
			// the loop stops when the body is complete.
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			// Decoded as UTF-8, the same charset used to encode the form.
			String answer = body.toString("UTF-8");
			LogUtil.i(TAG, "request " + path + "... answer = " + answer);
			return answer;
		} catch (IOException e) {
			LogUtil.e(TAG, "request " + path + "... " + e);
			return null;
		}
	}
}
