/*
 * Abstract base that keeps the host Activity; each subclass must implement the init, pause and
 * exit hooks.
 */
package com.pay.threenet;

import android.app.Activity;

public abstract class SanWangSDKManager {
    public Activity activity;

    public SanWangSDKManager(Activity act) {
        activity = act;
    }

    public abstract void initSDK();

    /**
     * Concrete rather than abstract, so subclasses may leave it as is.
     */
    public void login() {
    }

    public abstract void onGamePause();

    public abstract void onGameExit();
}
