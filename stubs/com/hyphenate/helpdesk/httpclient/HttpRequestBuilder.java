/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.httpclient.HttpRequestBuilder
 * (Easemob kefu SDK, served by no registry here): headers, query parameters (URL-encoded and added
 * to the URL), cookies and a body (bytes or a file's content), then execute() runs the request on
 * the calling thread over HttpURLConnection. With a handler set by to(), execute() hands it the
 * response (or reports a timeout) before returning; an exception thrown by the handler comes out of
 * execute() as an HttpClientException.
 */
package com.hyphenate.helpdesk.httpclient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HttpRequestBuilder {

    private final HttpClient client;
    private final String method;
    private final String url;
    private final List<String[]> headers = new ArrayList<>();
    private final StringBuilder query = new StringBuilder();
    private final StringBuilder cookies = new StringBuilder();
    private byte[] content;
    private String contentType;
    private String contentFile;
    private HttpResponseHandler handler;

    HttpRequestBuilder(HttpClient client, String method, String url) {
        this.client = client;
        this.method = method;
        this.url = url;
    }

    public HttpRequestBuilder header(String name, String value) {
        headers.add(new String[]{name, value});
        return this;
    }

    public HttpRequestBuilder param(String name, String value) {
        try {
            query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(name, "UTF-8")).append('=')
                    .append(value == null ? "" : URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public HttpRequestBuilder cookie(String name, String value) {
        cookies.append(cookies.length() == 0 ? "" : "; ").append(name).append('=').append(value);
        return this;
    }

    public HttpRequestBuilder content(byte[] content, String type) {
        this.content = content;
        this.contentType = type;
        return this;
    }

    public HttpRequestBuilder contentFromFile(String path) {
        this.contentFile = path;
        return this;
    }

    public HttpRequestBuilder to(HttpResponseHandler handler) {
        this.handler = handler;
        return this;
    }

    public HttpResponse execute() throws HttpClientException {
        HttpResponse response;
        try {
            response = run();
        } catch (SocketTimeoutException e) {
            if (handler == null) {
                throw new HttpClientException("timeout: " + e.getMessage(), e);
            }
            try {
                handler.onTimeout();
            } catch (Exception ex) {
                throw new HttpClientException(String.valueOf(ex.getMessage()), ex);
            }
            return null;
        } catch (IOException e) {
            throw new HttpClientException(String.valueOf(e.getMessage()), e);
        }
        if (handler != null) {
            try {
                handler.onResponse(response, response.getContentLength());
            } catch (Exception e) {
                throw new HttpClientException(String.valueOf(e.getMessage()), e);
            }
        }
        return response;
    }

    private HttpResponse run() throws IOException {
        String target = url;
        if (query.length() > 0) {
            target += (target.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(client.connectTimeout);
            connection.setReadTimeout(client.readTimeout);
            connection.setUseCaches(false);
            for (String[] header : headers) {
                connection.setRequestProperty(header[0], header[1]);
            }
            if (cookies.length() > 0) {
                connection.setRequestProperty("Cookie", cookies.toString());
            }
            byte[] body = content;
            if (contentFile != null) {
                body = readAll(new FileInputStream(new File(contentFile)));
            }
            if (body != null) {
                if (contentType != null) {
                    connection.setRequestProperty("Content-Type", contentType);
                } else if (connection.getRequestProperty("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                }
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new HttpResponse(status, in == null ? new byte[0] : readAll(in));
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
