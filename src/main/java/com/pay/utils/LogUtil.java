/*
 * Both methods check BuildConfig.DEBUG on every call and drop the message when it is false, so
 * release builds log nothing, not even CPServerManager's request errors.
 */
package com.pay.utils;

import android.util.Log;

import com.selvinix.liekong.egame.BuildConfig;

/**
 * 日志输出，只在调试版本中输出
 */
public class LogUtil {

	public static void i(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(tag, msg);
		}
	}
}
