/*
 * Ties the base manager to an Activity, supplies the required lifecycle hooks and adds its own pay
 * method.
 */
package com.pay.threenet;

import android.app.Activity;

public class OppoSanWangSDKManager extends SanWangSDKManager {

    public OppoSanWangSDKManager(Activity act) {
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
     * Its parameter order differs from the other pay methods: price first, then order id, name and
     * description.
     */
    public void pay(final String priceYuan, final String orderId, final String productName, final String productDesc) {
    }
}
