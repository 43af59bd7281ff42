/*
 * Gives the current time as decimal text in seconds or in milliseconds, and the lowercase hex MD5
 * of a string.
 */
package com.pay.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {

	/** 获取10位时间（秒） */
	public static String getCurTime10() {
		// Integer division truncates, e.g. 1700000000999 ms gives "1700000000".
		return System.currentTimeMillis() / 1000 + "";
	}

	/** 获取系统时间（毫秒） */
	public static String getSystemTime() {
		return System.currentTimeMillis() + "";
	}

	/** 32位小写MD5 */
	public static String string2MD5(String s) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : md5) {
				// & 0xff makes the signed byte non-negative and %02x pads it, so -1 gives "ff" and
				// 10 gives "0a"; 16 bytes make 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
