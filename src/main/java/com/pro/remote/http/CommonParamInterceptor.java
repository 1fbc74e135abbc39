package com.pro.remote.http;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.aa;
import okhttp3.ab;
import okhttp3.ac;
import okhttp3.s;
import okhttp3.u;
import okhttp3.v;
import okhttp3.x;

public class CommonParamInterceptor implements v {

    Map<String, String> urlParams = new HashMap<>();
    Map<String, String> params = new HashMap<>();
    Map<String, String> headers = new HashMap<>();
    List<String> headerLines = new ArrayList<String>();

    private CommonParamInterceptor() {
    }

    @Override
    public ac intercept(v.a chain) throws IOException {
        aa request = chain.request();

        aa.a requestBuilder = request.f();

        // 添加公共请求头
        u.a headerBuild = request.c().d();
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerBuild.a(entry.getKey(), entry.getValue());
            }
        }
        if (headerLines.size() > 0) {
            for (String line : headerLines) {
                headerBuild.b(line);
            }
        }
        requestBuilder.a(headerBuild.a());
        if (urlParams.size() > 0) {
            addParamsToUrl(request, requestBuilder, urlParams);
        }

        aa newRequest = null;

        if (request.b().equals("POST")) {
            // 如果有formbody的参数
            s.a formBuilder = new s.a();
            if (request.d() instanceof s) {
                s oidFormBody = (s) request.d();
                if (oidFormBody != null) {
                    for (int i = 0; i < oidFormBody.a(); i++) {
                        formBuilder.b(oidFormBody.a(i), oidFormBody.c(i));
                    }
                }
                for (String key : params.keySet()) {
                    formBuilder.b(key, params.get(key));
                }

                // 替换掉原来的RequestBody
                u.a headerBuild1 = request.c().d();
                if (headers.size() > 0) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        headerBuild1.a(entry.getKey(), entry.getValue());
                    }
                }
                requestBuilder.a(headerBuild1.a());
                newRequest = request.f().a(headerBuild1.a()).a(formBuilder.a()).c();
            } else if (request.d() instanceof x) {
                // 处理文件上传
                x.a multipartBuilder = new x.a();
                multipartBuilder.a(x.e);
                x multipartBody = (x) request.d();

                for (int i = 0; i < multipartBody.c(); i++) {
                    multipartBuilder.a(multipartBody.a(i));
                }

                if (params.size() > 0) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        multipartBuilder.a(entry.getKey(), entry.getValue());
                    }
                }
                multipartBuilder.a();

                requestBuilder.a(multipartBuilder.a());

                u.a headerBuild1 = request.c().d();
                if (headers.size() > 0) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        headerBuild1.a(entry.getKey(), entry.getValue());
                    }
                }
                requestBuilder.a(headerBuild1.a());

                newRequest = requestBuilder.c();
            } else {
                for (String key : params.keySet()) {
                    formBuilder.b(key, params.get(key));
                }

                // 替换掉原来的RequestBody
                u.a headerBuild1 = request.c().d();
                if (headers.size() > 0) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        headerBuild1.a(entry.getKey(), entry.getValue());
                    }
                }
                newRequest = request.f().a(headerBuild1.a()).a(formBuilder.a()).c();
            }

        } else {
            addParamsToUrl(request, requestBuilder, params);
            newRequest = requestBuilder.c();
        }
        return chain.proceed(newRequest);
    }

    private static String requestBodyToString(ab requestBody) {
        try {
            final okio.c buffer = new okio.c();
            if (requestBody != null)
                requestBody.writeTo(buffer);
            else
                return "";
            return buffer.s();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    private void addParamsToUrl(aa request, aa.a requestBuilder, Map<String, String> params) {
        HttpUrl.Builder originalHttpUrlOid = request.a().v();
        if (params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                originalHttpUrlOid.a(entry.getKey(), entry.getValue());
            }
        }
        requestBuilder.a(originalHttpUrlOid.c());
    }

    public static class Builder {
        CommonParamInterceptor interceptor = new CommonParamInterceptor();

        public Builder addHeaderLine(String headerLine){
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
