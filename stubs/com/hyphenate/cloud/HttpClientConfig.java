/*
 * Stand-in for the customer-service SDK's com.hyphenate.cloud.HttpClientConfig (Easemob kefu SDK,
 * served by no registry here): the REST base of the app key, the chat server followed by
 * "/org/app".
 */
package com.hyphenate.cloud;

import com.hyphenate.chat.ChatClient;

public class HttpClientConfig {

    public static String getBaseUrlByAppKey() {
        String appKey = ChatClient.getInstance().appKey();
        String server = ChatClient.getInstance().kefuRestServer();
        return appKey == null ? server : server + "/" + appKey.replace('#', '/');
    }
}
