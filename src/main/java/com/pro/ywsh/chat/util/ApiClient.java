/*
 * Builds the Retrofit client used for chat file upload. The base URL comes from the chat SDK's
 * app-key configuration. Each request gets a bearer Authorization header with the current access
 * token, plus a restrict-access header.
 */
package com.pro.ywsh.chat.util;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.cloud.HttpClientConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class ApiClient {
    /**
     * Computed once when the class loads. The trailing slash lets Retrofit resolve the relative
     * path "chatfiles" under it.
     */
    public static final String baseUrl = HttpClientConfig.getBaseUrlByAppKey() + "/";
    static Retrofit retrofit = null;

    public interface UploadApi {

        @Multipart
        @POST("chatfiles")
        Call<ResponseBody> uploadFile(@Part MultipartBody.Part file);
    }

    /**
     * Built on the first call and reused afterwards, so the base URL and HTTP client are fixed
     * from that point.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(createHttpClient())
                .build();
        }
        return retrofit;
    }

    public static OkHttpClient createHttpClient() {
        // Each call builds a new client. The token is read on every request, so a refreshed token
        // is used without rebuilding anything.
        OkHttpClient mOkhttpClient = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Every request carries the chat access token
                    return chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + ChatClient.getInstance().accessToken())
                        .header("restrict-access", "true")
                        .build());
                }
            })
            .build();
        return mOkhttpClient;
    }

}
