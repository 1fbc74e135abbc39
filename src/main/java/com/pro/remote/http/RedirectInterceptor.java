package com.pro.remote.http;

import com.pro.ywsh.common.utils.LogUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *<pre>
 *<b>描 述 </b>
 * 重定向的 拦截器
 *</pre>
 */
public class RedirectInterceptor implements Interceptor {

    /**
     * Produces an HTTP response for an HTTP request. An interceptor can either:
     * <ul>
     * <li><strong>Shortcircuit the response request:</strong> forgo contacting
     * the network by responding immediately to the request.
     * <li><strong>Alter upstream request:</strong> modify the request before
     * it is submitted to the network.
     * <li><strong>Alter downstream response:</strong> modify the response that
     * will be returned to the caller.
     * </ul>
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        //原始请求
        Request request = chain.request();
        //第一次执行的 请求结果
        Response proceed = chain.proceed(request);

        if(proceed.code() == 307){
            String location = proceed.headers().get("Location");
            LogUtils.error("重定向地址 location ："+location);
            HttpUrl redirectUrl = location == null ? null : request.url().resolve(location);
            if (redirectUrl == null) {
                return proceed;
            }
            proceed.close();
            //根据重定向的路径 重新请求
            Request redirectRequest = request.newBuilder()
                    .url(redirectUrl)
                    .build();
            Response redirectResponse = chain.proceed(redirectRequest);
            return redirectResponse;
        }
        return proceed;
    }
}
