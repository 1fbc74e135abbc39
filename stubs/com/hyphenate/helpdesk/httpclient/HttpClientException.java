/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.httpclient.HttpClientException
 * (Easemob kefu SDK, served by no registry here): a request that could not be made or handled.
 */
package com.hyphenate.helpdesk.httpclient;

public class HttpClientException extends Exception {

    public HttpClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
