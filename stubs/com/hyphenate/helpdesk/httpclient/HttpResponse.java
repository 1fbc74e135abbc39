/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.httpclient.HttpResponse (Easemob
 * kefu SDK, served by no registry here): the status code and the whole body, read as UTF-8 text.
 */
package com.hyphenate.helpdesk.httpclient;

import java.nio.charset.Charset;

public class HttpResponse {

    private final int statusCode;
    private final byte[] body;

    HttpResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    long getContentLength() {
        return body.length;
    }

    /** Appends the whole body to the buffer. */
    public void read(StringBuffer buffer) {
        buffer.append(getResponseBody());
    }

    public String getResponseBody() {
        return new String(body, Charset.forName("UTF-8"));
    }
}
