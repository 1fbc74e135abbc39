package com.pro.remote.http;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.pro.ywsh.base.MyApplication;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.utils.DensityUtils;
import com.pro.ywsh.common.utils.NetworkUtils;
import com.pro.ywsh.common.utils.PrefsStore;
import com.pro.ywsh.common.utils.SslUtils;
import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.shop.BuildConfig;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    //根据 网络状况获取缓存的策略
    //在okhttp的拦截器（Interceptor）中重写请求。
    Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            //无网络就去读本地 缓存
            if(!NetworkUtils.isNetworkAvailable(MyApplication.appContext)){
                //这个地方 body不能 有内容 不然 报错  无法设置 non-zero body for method GET
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            if(NetworkUtils.isNetworkAvailable(MyApplication.appContext)){
                //有网络时 设置缓存为默认值
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public ,max-age="+maxAge)
                        .addHeader("unique",DensityUtils.getUniqueId()) //设备唯一ID
                        .addHeader("version", BuildConfig.VERSION_NAME)
                        .build();
            }else{
                //无网络时，设置超时为4天
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale="+(4*24*60*60))
                        .addHeader("unique",DensityUtils.getUniqueId())
                        .addHeader("version", BuildConfig.VERSION_NAME)
                        .build();
            }
        }
    };
    //UTF-8编码
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    private static RetrofitHelper instance;
    private int connectTimeout = 45;
    private int readTimeout = 45;
    private boolean retryOnFailure = true;
    private int maxAge = 10; // 服务器端默认的 缓存时间 单位是 秒
    private long cacheSize = 20;
    private boolean cacheOverride = false;
    private boolean addCommonHeaders = true;
    private String baseUrl = "http://api.example/";
    private Converter.Factory converterFactory = GsonConverterFactory.create();
    //拦截器添加参数
    private Map<String,String> params = new HashMap<>();
    //缓存文件夹地址
    private String cacheDir = MyApplication.appContext.getCacheDir().getAbsolutePath();

    private RetrofitHelper() {}

    public static RetrofitHelper create(){
        instance = new RetrofitHelper();
        return instance;
    }

    /**
     * 获取 User-Agent
     */
    private String getUserAgent() {
        String userAgent = "";
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(MyApplication.appContext);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }

        } else {
            userAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        for(int i=0, length=userAgent.length(); i<length; i++){
            char c = userAgent.charAt(i);
            if(c<=31 || c>= 127){
                sb.append(String.format("\\u%04x", (int)c));
            }else{
                sb.append(c);
            }
        }

        return sb.toString();
    }


    public RetrofitHelper setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RetrofitHelper setConverterFactory(Converter.Factory converterFactory) {
        this.converterFactory = converterFactory;
        return this;
    }

    public RetrofitHelper setAddCommonHeaders(boolean addCommonHeaders) {
        this.addCommonHeaders = addCommonHeaders;
        return this;
    }

    public RetrofitHelper setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * 是否重写 响应的 Cache-Control
     */
    public RetrofitHelper setCacheOverride(boolean cacheOverride) {
        this.cacheOverride = cacheOverride;
        return this;
    }

    /**
     * Sets the cache size and the duration of time you should cache data for this app.
     * @param cacheSize cache size in bytes
     * @param maxAge Time in seconds
     */
    public RetrofitHelper setCache(long cacheSize, int maxAge) {
        this.cacheOverride = true;
        this.cacheSize = cacheSize;
        this.maxAge = maxAge;
        return this;
    }

    /**
     * OkHttp cache 文件 保存路径  默认是 data/data
     */
    public RetrofitHelper setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }

    /**
     * Sets the duration of time you should cache data for this app.
     * @param maxAge Time in seconds
     */
    public RetrofitHelper setMaxAge(int maxAge) {
        this.cacheOverride = true;  //需要重写 Header
        this.maxAge = maxAge;  //服务器端 重置 缓存默认时间  使用
        return this;
    }

    public RetrofitHelper setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public RetrofitHelper setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public RetrofitHelper setRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
        return this;
    }

    public Retrofit build() {
        //创建的  日志拦截器
        HttpLoggingInterceptor noBodyLogging = new HttpLoggingInterceptor();
        String uid = UserPrefs.getDeviceId(MyApplication.appContext);
        if(TextUtils.isEmpty(uid)){
            uid = DensityUtils.getUniqueId();
            UserPrefs.setDeviceId(MyApplication.appContext, uid);
        }

        CommonParamInterceptor paramsInterceptor = new CommonParamInterceptor.Builder()
                .addHeader("unique",uid) //设备唯一ID
                .addHeader("version", BuildConfig.VERSION_NAME) //版本号
                .addHeader("User-Agent", getUserAgent()) //设置 请求头
                .addHeader("terminal","and") //设置 请求头
                .addParam("token", UserPrefs.getToken(MyApplication.appContext))
                .build();
        //设置 显示的请求内容
        noBodyLogging.setLevel((MyApplication.appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        //这个data路径 不是具体的data 文件  二是存放okhttp 缓存文件 的 data文件夹
        File cacheFile = new File(instance.cacheDir, "cacheData");
        Cache cache = new Cache(cacheFile, instance.cacheSize);

        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(instance.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(instance.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(instance.readTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(instance.retryOnFailure)
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(new OrderDetailInterceptor())
                .addInterceptor(noBodyLogging)
                .followRedirects(false)
                .addInterceptor(new RedirectInterceptor()) //重定向拦截器
                .cache(cache)
                .addNetworkInterceptor(new CacheInterceptor())
                .sslSocketFactory(SslUtils.createSocketFactory(),SslUtils.createTrustManager());
        if(addCommonHeaders){
            client.addInterceptor(paramsInterceptor);
        }

        OkHttpClient clients = client.build();
        return new Retrofit.Builder()
                .baseUrl(ApiUrls.resolve(instance.baseUrl))
                .addConverterFactory(instance.converterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(clients)
                .build();
    }

    /**
     * OkHttp 拦截器  添加 公共参数、Cookie 和 网络判断
     */
    private static class RequestParamInterceptor implements Interceptor{

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            ToastUtils.showToast(MyApplication.appContext,"请求网址之前 的拦截操作");
            Map<String, String> params = instance.params;
            if(params != null){
                Request.Builder requestBuilder = null;
                //添加 公共的请求参数
                if ("GET".equalsIgnoreCase(request.method())) {
                    HttpUrl.Builder builder2 = request.url().newBuilder();
                    for(String key : params.keySet()){
                        builder2.addQueryParameter(key, params.get(key));
                    }
                    requestBuilder = request.newBuilder().url(builder2.build());
                    request = requestBuilder.build();
                } else if (request.body() instanceof FormBody) {
                    FormBody.Builder formBuilder =  new FormBody.Builder();
                    FormBody formBody = (FormBody) request.body();
                    if (formBody != null) {
                        for (int i = 0; i < formBody.size(); i++) {
                            formBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                        }
                    }
                    // 追加公共参数
                    for(String key : params.keySet()){
                        formBuilder.addEncoded(key, params.get(key));
                    }
                    requestBuilder = request.newBuilder().post(formBuilder.build());
                    request = requestBuilder.build();
                }

            }
            //添加 保存的 Cookie 到请求头上
            String cookieValue = (String) PrefsStore.getValue(MyApplication.appContext.getApplicationContext(), "cookie", "");
            Request cookieRequest = request.newBuilder()
                    .addHeader("Cookie", "JSESSIONID=" + cookieValue).build();
            //监测网路 是否可用
            if (!NetworkUtils.isNetworkAvailable(MyApplication.appContext)) {
                cookieRequest = cookieRequest
                        .newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                cookieRequest.newBuilder()
                        .header("Cache-Control","public, only-if-cached, max-stale="+(7*24*60*60))
                        .removeHeader("Pragma").build();
            }
            return chain.proceed(cookieRequest);
        }
    }
    private static class ResponseCookieInterceptor implements Interceptor{
        @Override
        public Response intercept(Chain chain) throws IOException {

            Response response_origin = chain.proceed(chain.request());

            ToastUtils.showToast(MyApplication.appContext,"访问服务器后返回数据 拦截器");
            ResponseBody body = response_origin.body();
            if (body == null) {
                return response_origin;
            }

            // 读取 返回的 Json 数据
            okio.BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            okio.Buffer buffer = source.buffer();
            Charset charset = UTF8_CHARSET;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8_CHARSET);
            }

            String responseBody = buffer.clone().readString(charset);
            try{
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(responseBody, BaseBean.class);
            }catch(Exception e){
                e.printStackTrace();
            }


            // 保存返回的 cookie
            String cookie = response_origin.header("Cookie");
            if (!TextUtils.isEmpty(cookie)){
                PrefsStore.putValue(MyApplication.appContext,"cookie",cookie);
            }
            return response_origin;
        }

    }

    private class CacheInterceptor implements Interceptor{

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            if(!instance.cacheOverride){
                return response;
            }
            int maxAge = instance.maxAge;
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .build();
        }
    }

}
