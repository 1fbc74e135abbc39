/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.callback.ValueCallBack (Easemob
 * kefu SDK, served by no registry here): the result of a request that yields a value.
 */
package com.hyphenate.helpdesk.callback;

public interface ValueCallBack<T> {

    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
