/*
 * Adds shared headers and parameters to each outgoing OkHttp request before passing it down the
 * chain. The nested Builder fills four collections, and intercept reads them on every call. Header
 * entries and header lines are appended to the request's existing headers, and urlParams go into
 * the query string. params go into the form or multipart body of a POST, or into the query string
 * for any other method. A POST whose body is neither form nor multipart gets params only when its
 * body is missing or empty.
 */
package com.pro.remote.http;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommonParamInterceptor implements Interceptor {

    Map<String, String> urlParams = new HashMap<>();
    /**
     * Each entry is added alongside a request field of the same key, never in its place.
     */
    Map<String, String> params = new HashMap<>();
    Map<String, String> headers = new HashMap<>();
    /**
     * Raw "Name: value" lines whose colon the Builder checks. Unlike the headers map, this list
     * keeps duplicates and insertion order.
     */
    List<String> headerLines = new ArrayList<String>();

    private CommonParamInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder requestBuilder = request.newBuilder();

        // 添加公共请求头
        Headers.Builder headerBuild = request.headers().newBuilder();
        // Headers.Builder.add appends, so a name the request already carries ends up with two
        // values instead of being replaced.
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerBuild.add(entry.getKey(), entry.getValue());
            }
        }
        if (headerLines.size() > 0) {
            for (String line : headerLines) {
                headerBuild.add(line);
            }
        }
        requestBuilder.headers(headerBuild.build());
        if (urlParams.size() > 0) {
            addParamsToUrl(request, requestBuilder, urlParams);
        }

        Request newRequest = null;

        if (request.method().equals("POST")) {
            // 如果有formbody的参数
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (request.body() instanceof FormBody) {
                FormBody oldFormBody = (FormBody) request.body();
                if (oldFormBody != null) {
                    for (int i = 0; i < oldFormBody.size(); i++) {
                        // encodedName and encodedValue return text that is already encoded, and
                        // addEncoded keeps it as it is. Using add here would encode it again,
                        // turning %20 into %2520.
                        formBuilder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                    }
                }
                // Common params come after the request's own fields. A key present in both is sent
                // twice, for example token=a&token=b.
                for (String key : params.keySet()) {
                    formBuilder.add(key, params.get(key));
                }

                // 替换掉原来的RequestBody
                Headers.Builder headerBuild1 = request.headers().newBuilder();
                if (headers.size() > 0) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        headerBuild1.add(entry.getKey(), entry.getValue());
                    }
                }
                for (String line : headerLines) {
                    headerBuild1.add(line);
                }
                // Replaces the header set from the start of intercept with one built the same way,
                // so each common header appears once, not twice.
                requestBuilder.headers(headerBuild1.build());
                newRequest = requestBuilder.post(formBuilder.build()).build();
            } else if (request.body() instanceof MultipartBody) {
                // 处理文件上传
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                // The body is rebuilt as multipart/form-data with a new boundary, whatever subtype
                // the original had. The original parts are copied in order, and the common params
                // follow as plain form-data parts.
                multipartBuilder.setType(MultipartBody.FORM);
                MultipartBody multipartBody = (MultipartBody) request.body();

                for (int i = 0; i < multipartBody.size(); i++) {
                    multipartBuilder.addPart(multipartBody.part(i));
                }

                if (params.size() > 0) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
                multipartBuilder.build();

                requestBuilder.post(multipartBuilder.build());

                Headers.Builder headerBuild1 = request.headers().newBuilder();
                if (headers.size() > 0) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        headerBuild1.add(entry.getKey(), entry.getValue());
                    }
                }
                for (String line : headerLines) {
                    headerBuild1.add(line);
                }
                requestBuilder.headers(headerBuild1.build());

                newRequest = requestBuilder.build();
            } else {
                // These fields are used only when the body below is missing or has length 0. Any
                // other body, such as a JSON @Body or one of unknown length (-1), is sent
                // unchanged without the common params.
                for (String key : params.keySet()) {
                    formBuilder.add(key, params.get(key));
                }

                // 替换掉原来的RequestBody
                if (request.body() == null || request.body().contentLength() == 0) {
                    requestBuilder.post(formBuilder.build());
                }
                newRequest = requestBuilder.build();
            }

        } else {
            // Any method other than POST, GET included, gets params in the query string after the
            // URL's existing parameters.
            addParamsToUrl(request, requestBuilder, params);
            newRequest = requestBuilder.build();
        }
        return chain.proceed(newRequest);
    }

    /**
     * Writes the body into an okio buffer and reads it back as UTF-8. A null body yields "", and a
     * write failure yields a fixed message instead of an exception.
     */
    private static String requestBodyToString(RequestBody requestBody) {
        try {
            final okio.Buffer buffer = new okio.Buffer();
            if (requestBody != null)
                requestBody.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    private void addParamsToUrl(Request request, Request.Builder requestBuilder, Map<String, String> params) {
        // Starts from the request's original URL, not from the one already set on requestBuilder,
        // and then makes the result the builder's URL.
        HttpUrl.Builder originalHttpUrlOid = request.url().newBuilder();
        if (params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                originalHttpUrlOid.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        requestBuilder.url(originalHttpUrlOid.build());
    }

    public static class Builder {
        /**
         * Each Builder holds one interceptor, and build returns that same instance, so add calls
         * made after build still change the built interceptor.
         */
        CommonParamInterceptor interceptor = new CommonParamInterceptor();

        public Builder addHeaderLine(String headerLine){
            // Only checks that a colon exists. Headers.Builder.add splits the line at the first
            // colon later, in intercept, and trims both sides, so "X-Token: abc" becomes name
            // X-Token with value abc.
            int index = headerLine.indexOf(":");
            if (index == -1) {
                throw new IllegalArgumentException("Unexpected header: " + headerLine);
            }
            interceptor.headerLines.add(headerLine);
            return this;
        }


        public Builder addParam(String key, String value) {
            interceptor.params.put(key, value);
            return this;
        }

        public Builder addParams(Map<String, String> params) {
            interceptor.params.putAll(params);
            return this;
        }

        /**
         * Lines are checked one at a time, so when a later line has no colon the earlier lines are
         * already stored before the exception is thrown.
         */
        public Builder addHeaderLines(List<String> headerLine){
            for (String line : headerLine) {
                int index = line.indexOf(":");
                if (index == -1) {
                    throw new IllegalArgumentException("Unexpected header: " + line);
                }
                interceptor.headerLines.add(line);
            }
            return this;
        }

        public Builder addHeader(String key, String value) {
            interceptor.headers.put(key, value);
            return this;
        }

        public Builder addHeaders(Map<String, String> headers) {
            interceptor.headers.putAll(headers);
            return this;
        }

        /**
         * urlParams are added to the URL even for a POST, where addParam's values go into the body
         * instead.
         */
        public Builder addUrlParam(String key, String value) {
            interceptor.urlParams.put(key, value);
            return this;
        }

        public Builder addUrlParams(Map<String, String> paramsMap) {
            interceptor.urlParams.putAll(paramsMap);
            return this;
        }

        public CommonParamInterceptor build() {
            return interceptor;
        }
    }
}
