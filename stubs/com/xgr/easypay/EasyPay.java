/*
 * Stand-in for EasyPay's EasyPay entry point (com.xgr.easypay), which no registry here serves.
 * Billing stand-in: it hands the payment to the chosen strategy, and the stand-in strategies
 * always answer unpaid (failed or cancelled), never success.
 */
package com.xgr.easypay;

import android.app.Activity;

import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class EasyPay {

    private EasyPay() {
    }

    public static <T extends IPayInfo> void pay(IPayStrategy<T> payWay, Activity activity, T payInfo, IPayCallback callback) {
        payWay.pay(activity, payInfo, callback);
    }
}
