/*
 * Binds the base manager to an Activity and supplies only the three required lifecycle hooks.
 */
package com.pay.threenet;

import android.app.Activity;

public class BaiDuSanWangSDKManager extends SanWangSDKManager {
    /**
     * Passes the activity up to fill the base field.
     */
    public BaiDuSanWangSDKManager(Activity act) {
        super(act);
    }

    @Override
    public void initSDK() {

    }

    @Override
    public void onGamePause() {

    }

    @Override
    public void onGameExit() {

    }
}
