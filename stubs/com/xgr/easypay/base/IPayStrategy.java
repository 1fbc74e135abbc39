/*
 * Stand-in for EasyPay's IPayStrategy (com.xgr.easypay), which no registry here serves: one way to
 * pay (WeChat, Alipay).
 */
package com.xgr.easypay.base;

import android.app.Activity;

import com.xgr.easypay.callback.IPayCallback;

public interface IPayStrategy<T extends IPayInfo> {
    void pay(Activity activity, T payInfo, IPayCallback callback);
}
