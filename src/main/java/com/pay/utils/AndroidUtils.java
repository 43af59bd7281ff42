/*
 * Reads device identifiers: the ANDROID_ID secure setting, the first non-loopback IPv4 address
 * over all network interfaces, and the MAC address that WifiManager reports for the current
 * connection.
 */
package com.pay.utils;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class AndroidUtils {

	/** 设备ID */
	public static String getDeviceID(Activity activity) {
		return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** 本机第一个非回环IPv4地址，没有时返回空串 */
	public static String getIPAddress(Activity activity) {
		try {
			// Interfaces and addresses are tried in the order the platform lists them, and the
			// first match wins. A device with only loopback or IPv6 addresses gets the empty
			// string, as does a SocketException, which is logged.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			LogUtil.e("AndroidUtils", "getIPAddress... " + e.getMessage());
		}
		return "";
	}

	/** WLAN的MAC地址 */
	public static String getMacAddress(Activity activity) {
		WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}
}
