/*
 * Fills one static DeviceInfoEntity with the maker, model, OS release, SDK level and CPU core
 * count when init runs, then logs it in debug builds.
 */
package com.selvinix.soarfighter.platform;

import android.os.Build;

import com.pay.utils.LogUtil;
import com.selvinix.soarfighter.entity.DeviceInfoEntity;

/**
 * 收集设备信息
 */
public class PlatformManager {
	private static final String TAG = PlatformManager.class.getSimpleName();
	private static final DeviceInfoEntity deviceInfo = new DeviceInfoEntity();

	public static void init() {
		deviceInfo.setDeviceProducer(Build.MANUFACTURER);
		deviceInfo.setDeviceModel(Build.MODEL);
		deviceInfo.setSystemVersion(Build.VERSION.RELEASE);
		deviceInfo.setSdkVersion(Build.VERSION.SDK_INT + "");
		deviceInfo.setCpuCoresNum(Runtime.getRuntime().availableProcessors());
		// The logged text comes from DeviceInfoEntity.toString; LaunchTest looks for the model in
		// it under tag PlatformManager.
		LogUtil.i(TAG, "init..." + deviceInfo);
	}
}
