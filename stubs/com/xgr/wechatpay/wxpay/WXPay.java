/*
 * Stand-in for EasyPay's WXPay (com.xgr.wechatpay), which no registry here serves. Billing
 * stand-in: there is no WeChat client to pay with, so every payment answers failed (unpaid),
 * on the main thread; it never answers success.
 */
package com.xgr.wechatpay.wxpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class WXPay implements IPayStrategy<WXPayInfoImpli> {
    /** EasyPay's code for "WeChat not installed or too old". */
    private static final int CODE_UNSUPPORT = 1;

    private static WXPay instance;

    private WXPay() {
    }

    public static synchronized WXPay getInstance() {
        if (instance == null) {
            instance = new WXPay();
        }
        return instance;
    }

    @Override
    public void pay(Activity activity, WXPayInfoImpli payInfo, final IPayCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.failed(CODE_UNSUPPORT, "WeChat is not available: not paid");
            }
        });
    }
}
