/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.EMClient (Easemob kefu SDK, served by
 * no registry here): gives the Context that ChatClient was initialised with.
 */
package com.hyphenate.chat;

import android.content.Context;

public class EMClient {

    private static final EMClient instance = new EMClient();

    public static EMClient getInstance() {
        return instance;
    }

    public Context getContext() {
        return ChatClient.getInstance().getContext();
    }
}
