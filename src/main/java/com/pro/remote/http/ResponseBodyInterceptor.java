package com.pro.remote.http;

import android.os.Build;
import android.support.annotation.RequiresApi;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 拿到 Body Json对象
 * 在子类去自行解析
 */
public abstract class ResponseBodyInterceptor implements Interceptor{

    /**
     * Produces an HTTP response for an HTTP request. An interceptor can either:
     * 拿到 Body Json对象   接口地址   原始请求中拿到的   和  请求拿到的数据
     * 在子类去解析操作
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
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //拿到 请求地址
        String url = request.url().toString();
        Response response_first = chain.proceed(request);
        ResponseBody body = response_first.body();
        if(body != null){
            //请求 Body 数据长度
            long contentLength = body.contentLength();
            okio.BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            okio.Buffer bufferBody = source.buffer();
            //gzip 编码时 解压
            String encoding = response_first.headers().get("Content-Encoding");
            if("gzip".equals(encoding)){
                okio.GzipSource gzipSource = new okio.GzipSource(bufferBody.clone());
                bufferBody = new okio.Buffer();
                bufferBody.writeAll(gzipSource);
            }
            //数据流的 CharSet 编码类型
            MediaType contentType = body.contentType();
            Charset charset = StandardCharsets.UTF_8;
            if(contentType != null && contentType.charset(StandardCharsets.UTF_8) != null){
                charset = contentType.charset(StandardCharsets.UTF_8);
            }

            //是否 有数据
            if(!(charset == null || contentLength == 0)){
                //得到完整的 Body Json 字符 对象
                String response_body_str = bufferBody.clone().readString(charset);
                return transformBody(response_first,url,response_body_str);
            }
        }
        return response_first;
    }

    /**
     * 需要子类 去解析json 对象
     */
    abstract Response transformBody(Response response_new, String url, String body) throws IOException;
}
