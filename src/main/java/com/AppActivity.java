/*
 * Hosts the cocos2d-x game on Android. The native library is loaded when the class initializes,
 * and onCreateView builds the GL surface. onCreate brings up the platform, payment and recharge
 * services while a worker thread loads the item config table. The running instance is kept in a
 * static field so static callers can reach it through getMainActivity. System UI is hidden again
 * on every focus change, and onDestroy unregisters the activity and ends the process.
 */
package com;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import cn.egame.terminal.paysdk.EgamePay;

import com.selvinix.soarfighter.platform.PlatformManager;
import com.pay.RechargeManager;
import com.pay.config.ConfigCsvParseFactory;
import com.pay.utils.LogUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
	
	private final static String TAG = AppActivity.class.getSimpleName();
	/**
	 * Null until onCreate assigns it, and that happens after PlatformManager.init, so code running
	 * inside that call still sees null from getMainActivity.
	 */
	private static Activity mActivity = null;

	private IntentFilter mIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
	static {
		// Runs once when the class is initialized, before any instance exists, so the native
		// library is in place before onCreate runs.
		System.loadLibrary("cocos2dcpp");
	}
	
	public static Activity getMainActivity() {
		return mActivity;
	}
		
	@SuppressLint("NewApi") @Override
    public Cocos2dxGLSurfaceView onCreateView() {
            // The chooser arguments are red, green, blue, alpha, depth and stencil bits. That
            // gives RGB565 color with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
            Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
            // TestCpp should create stencil buffer
            glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
            //隐藏虚拟按键
            glSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            return glSurfaceView;
  }

	@TargetApi(11)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.i(TAG, "onCreate...");
		super.onCreate(savedInstanceState);
		PlatformManager.init();
		mActivity = this;
		ActivityManager.getInstance().pushOneActivity(this);
		EgamePay.init(this);
		
		//加载道具配置表
		new Thread(new LoadCSV()).start();
		//初始化sdk
		RechargeManager.getInstance().initSDK(this);
		// These SDK calls run while the LoadCSV thread may still be parsing the config, and
		// nothing here waits for it to finish.
		RechargeManager.getInstance().initSanWangSDK();
	}
	
	/**
	 * @Title: hideSystemUI
	 
	 * @Description: 避免虚拟按键的出现和消失
	 
	 * @return: void
	 */
	@TargetApi(11)
	private void hideSystemUI() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Called on both focus gain and focus loss, so the bars are hidden again when the window
		// returns from dialogs or app switches.
		hideSystemUI();
	}
	
	public class LoadCSV implements Runnable {
		@Override
		public void run() {
			// Runs off the UI thread and passes the enclosing activity as the context.
			ConfigCsvParseFactory.getInstance().initData(AppActivity.this);
		}
	}
	
	@Override
	protected void onResume() {
		LogUtil.i(TAG, "onResume...");
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		LogUtil.i(TAG, "onDestroy...");
		super.onDestroy();
		ActivityManager.getInstance().popOneActivity(this);
		// Ends the whole process after popping, so static state such as mActivity is discarded
		// rather than kept for a later launch.
		System.exit(0);		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		LogUtil.i(TAG, "onConfigurationChanged...");
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);		
	}

	/**
	 * Static, so it needs no activity instance. It only logs the value and hands it to
	 * RechargeManager.
	 */
	public static void setUuid(String uuid) {
		LogUtil.i(TAG, "setUuid.. uuid = " + uuid);
		RechargeManager.getInstance().setUuid(uuid);
	}
}
