/*
 * Stand-in for EasyPay's AliPay (com.xgr.alipay), which no registry here serves. Billing
 * stand-in: there is no Alipay cashier, so every payment answers cancel (the cashier left without
 * paying: unpaid), on the main thread; it never answers success.
 */
package com.xgr.alipay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class AliPay implements IPayStrategy<AlipayInfoImpli> {

    @Override
    public void pay(Activity activity, AlipayInfoImpli payInfo, final IPayCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.cancel();
            }
        });
    }
}
