/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.callback.Callback (Easemob kefu
 * SDK, served by no registry here): the result of login, register, logout and a message's sending.
 */
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
