/*
 * Stand-in for the customer-service SDK's com.hyphenate.EMValueCallBack (Easemob kefu SDK, served by
 * no registry here): the result of an operation with a value, as KefuHttpClient hands a poll's body.
 */
package com.hyphenate;

public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int code, String error);
}
