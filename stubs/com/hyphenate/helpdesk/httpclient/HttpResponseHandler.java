/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.httpclient.HttpResponseHandler
 * (Easemob kefu SDK, served by no registry here): receives a request's response, or its timeout.
 */
package com.hyphenate.helpdesk.httpclient;

public interface HttpResponseHandler {

    void onResponse(HttpResponse response, long bytesRead) throws Exception;

    void onTimeout() throws Exception;
}
