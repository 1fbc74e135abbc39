/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.httpclient.HttpClient (Easemob
 * kefu SDK, served by no registry here): holds the timeouts and starts a request to a URL; the
 * request runs synchronously over HttpURLConnection (see HttpRequestBuilder).
 */
package com.hyphenate.helpdesk.httpclient;

import android.content.Context;

public class HttpClient {

    int connectTimeout = 20 * 1000;
    int readTimeout = 20 * 1000;

    public HttpClient(Context context) {
    }

    public void setConnectTimeout(int millis) {
        connectTimeout = millis;
    }

    public void setReadTimeout(int millis) {
        readTimeout = millis;
    }

    public HttpRequestBuilder get(String url) {
        return new HttpRequestBuilder(this, "GET", url);
    }

    public HttpRequestBuilder post(String url) {
        return new HttpRequestBuilder(this, "POST", url);
    }

    public HttpRequestBuilder delete(String url) {
        return new HttpRequestBuilder(this, "DELETE", url);
    }
}
