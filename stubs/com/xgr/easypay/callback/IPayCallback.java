/*
 * Stand-in for EasyPay's IPayCallback (com.xgr.easypay), which no registry here serves: the payment
 * outcome callback, as the app implements it.
 */
package com.xgr.easypay.callback;

public interface IPayCallback {
    void success();

    void failed(int code, String message);

    void cancel();
}
