/*
 * Stand-in for the customer-service SDK's com.hyphenate.EMCallBack (Easemob kefu SDK, served by no
 * registry here): the result of an operation without a value, as KefuHttpClient reports a send.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);
}
