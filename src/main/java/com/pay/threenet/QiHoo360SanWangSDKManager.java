/*
 * Ties the base manager to an Activity, supplies the required lifecycle hooks and adds its own pay
 * method.
 */
package com.pay.threenet;

import android.app.Activity;

public class QiHoo360SanWangSDKManager extends SanWangSDKManager {
    public QiHoo360SanWangSDKManager(Activity act) {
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
     * Unlike the Oppo pay method, this one takes a product id first and the price third.
     */
    public void pay(String productIdStr, String productName, String priceYuan, String orderId) {
    }
}
