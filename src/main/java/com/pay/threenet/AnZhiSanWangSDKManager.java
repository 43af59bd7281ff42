/*
 * Ties the shared SDK manager base to an Activity and supplies the three required lifecycle hooks,
 * plus a pay method.
 */
package com.pay.threenet;

import android.app.Activity;

public class AnZhiSanWangSDKManager extends SanWangSDKManager {

    public AnZhiSanWangSDKManager(Activity act) {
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

    /**
     * Not declared on the base type, so callers need this concrete class to reach it.
     */
    public void pay(String payName, String payPrice, String payDesc, String cpOrder) {
    }
}
