/*
 * Checks one launch end to end: the device info log, two rows of the loaded pay table, and the GL
 * view as the content's first child. It also checks that RechargeManager is bound to this activity
 * with DianXinSDKManager and the SIM type, and that the immersive flags are set once the window
 * gains focus.
 */
package com.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.pay.config.ConfigCsvParseFactory;
import com.pay.enums.SIMCardEnum;
import com.pay.platform.DianXinSDKManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LaunchTest extends GameTestBase {

	@Test
	public void launchLoadsPayTableShowsGlViewAndInitsRecharge() {
		// The first log under tag PlatformManager is the init message, and its text must include
		// the model that Build reports.
		assertTrue(ShadowLog.getLogsForTag("PlatformManager").get(0).msg.contains("deviceModel=" + Build.MODEL));
		assertEquals("TOOL1", ConfigCsvParseFactory.getInstance().getChongzhiConfig(1).getPayAlias());
		assertEquals("超值礼包", ConfigCsvParseFactory.getInstance().getChongzhiConfig(3).getPayName());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		RechargeManager rm = RechargeManager.getInstance();
		assertSame(activity, rm.getActivity());
		assertTrue(rm.getSdkMgr() instanceof DianXinSDKManager);
		assertEquals(SIMCardEnum.DIAN_XIN, rm.getMobileType());

		// The flags are checked only after focus is gained; the mask ignores any other visibility
		// bits the activity sets.
		activity.onWindowFocusChanged(true);
		int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
		assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
				flags & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
	}
}
