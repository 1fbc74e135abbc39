/*
 * Turns any throwable from a Retrofit network call into an ApiException that carries an integer
 * code and a Chinese message for display. handleException is the single entry point: it checks the
 * throwable's type in a fixed order and picks a code from ErrorCode or the HTTP status. It also
 * picks a canned message or one taken from the error itself. As a last step it always appends a
 * numeric suffix to that message. The constructor sets only the cause and initial message, so
 * every branch overwrites the message afterwards.
 */
package com.pro.remote.http;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ApiException extends Exception {
    /**
     * HTTP statuses that handleException sorts into two fixed groups; any other status goes to the
     * default branch, which keeps the raw status as the code.
     */
    private static final int HTTP_UNAUTHORIZED = 401;
    private static final int HTTP_FORBIDDEN = 403;
    private static final int HTTP_NOT_FOUND = 404;
    private static final int HTTP_TIMEOUT = 408;
    private static final int HTTP_SERVER_ERROR = 500;
    private static final int HTTP_BAD_GATEWAY = 502;
    private static final int HTTP_SERVICE_UNAVAILABLE = 503;
    private static final int HTTP_GATEWAY_TIMEOUT = 504;

    /**
     * 错误码
     */
    private final int code;

    /**
     * 错误信息
     */
    private String message;

    /**
     * 构造方法
     */
    public ApiException(Throwable throwable, int code) {
        // The original throwable is kept as the cause so its stack trace survives. The message
        // starts as its message, which can be null.
        super(throwable);
        this.code = code;
        this.message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public static ApiException handleException(Throwable throwable) {
        // Stays the suffix for the socket, connect and unknown-host branches, which never reassign
        // it, so they end in 1001.
        int exceptionCode = ErrorCode.NETWORK_TIMEOUT;
        ApiException apiException;
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // Built with the raw HTTP status as its code; the switch below swaps in an ErrorCode
            // for the network error statuses, and the other branches keep the raw status.
            apiException = new ApiException(httpException, httpException.code());
            // From here on the final suffix is the HTTP status, not the ErrorCode of the replacing
            // exception. For example, a 404 yields code 1008 but a message ending in "404".
            exceptionCode = httpException.code();

            switch (exceptionCode) {
                case HTTP_UNAUTHORIZED:
                case HTTP_FORBIDDEN:
                    apiException = new ApiException(throwable, exceptionCode);
                    apiException.message = "身份验证失败，请重新登录！";
                    break;
                case HTTP_NOT_FOUND:
                case HTTP_SERVER_ERROR:
                case HTTP_BAD_GATEWAY:
                case HTTP_SERVICE_UNAVAILABLE:
                case HTTP_GATEWAY_TIMEOUT:
                case HTTP_TIMEOUT:
                    apiException = new ApiException(throwable, ErrorCode.NETWORK_ERROR);
                    apiException.message = "网络连接错误，请检查您的网络状态，稍后重试！";
                    break;
                default:
                    try {
                        // For statuses not listed, the message becomes the whole text of the
                        // server's error body.
                        apiException.message = httpException.response().errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // If reading the body fails, the IOException's own message is used
                        // instead, and the code stays the HTTP status.
                        apiException.message = e.getMessage();
                    }
                    break;
            }
        } else if (throwable instanceof SocketTimeoutException) {
            apiException = new ApiException(throwable, ErrorCode.NETWORK_TIMEOUT);
            apiException.message = "网络连接超时，请检查您的网络状态，稍后重试！";
        } else if (throwable instanceof ConnectException) {
            apiException = new ApiException(throwable, ErrorCode.NETWORK_TIMEOUT);
            apiException.message = "网络连接异常，请检查您的网络状态，稍后重试！";
        } else if (throwable instanceof ConnectTimeoutException) {
            apiException = new ApiException(throwable, ErrorCode.NETWORK_TIMEOUT);
            apiException.message = "网络连接超时，请检查您的网络状态，稍后重试！";
        } else if (throwable instanceof UnknownHostException) {
            apiException = new ApiException(throwable, ErrorCode.NETWORK_TIMEOUT);
            apiException.message = "服务器地址错误，请稍后重试！";
        } else if (throwable instanceof NullPointerException) {
            // From this branch on, exceptionCode is set to the same value as the exception's code,
            // so the suffix matches getCode().
            exceptionCode = ErrorCode.NULL_POINTER;
            apiException = new ApiException(throwable, ErrorCode.NULL_POINTER);
            apiException.message = "空指针异常";
        } else if (throwable instanceof SSLHandshakeException) {
            exceptionCode = ErrorCode.SSL_HANDSHAKE;
            apiException = new ApiException(throwable, ErrorCode.SSL_HANDSHAKE);
            apiException.message = "证书验证失败";
        } else if (throwable instanceof ClassCastException) {
            exceptionCode = ErrorCode.CLASS_CAST;
            apiException = new ApiException(throwable, ErrorCode.CLASS_CAST);
            apiException.message = "类型转换错误";
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof JsonSyntaxException
                || throwable instanceof JsonSerializer
                || throwable instanceof NotSerializableException
                || throwable instanceof ParseException) {
            exceptionCode = ErrorCode.PARSE;
            apiException = new ApiException(throwable, ErrorCode.PARSE);
            apiException.message = "解析错误";
        } else if (throwable instanceof IllegalStateException) {
            exceptionCode = ErrorCode.ILLEGAL_STATE;
            apiException = new ApiException(throwable, ErrorCode.ILLEGAL_STATE);
            // The original message is passed through. If it is null, the final message becomes
            // "null1006" after the suffix is added.
            apiException.message = throwable.getMessage();
        } else {
            exceptionCode = ErrorCode.UNKNOWN;
            apiException = new ApiException(throwable, ErrorCode.UNKNOWN);
            apiException.message = "未知错误:" + throwable.getLocalizedMessage();
        }

        // Every path ends here. A SocketTimeoutException, for example, yields code 1001 and the
        // timeout text followed by "1001".
        apiException.message = apiException.message + exceptionCode;
        return apiException;
    }

    /**
     * 异常错误码
     */
    public static class ErrorCode {

        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;

        /**
         * 网络超时
         */
        public static final int NETWORK_TIMEOUT = 1001;

        /**
         * 空指针错误
         */
        public static final int NULL_POINTER = 1002;

        /**
         * 证书出错
         */
        public static final int SSL_HANDSHAKE = 1003;

        /**
         * 类转换错误
         */
        public static final int CLASS_CAST = 1004;

        /**
         * 解析错误
         */
        public static final int PARSE = 1005;

        /**
         * 非法状态异常
         */
        public static final int ILLEGAL_STATE = 1006;

        /**
         * 网络连接超时
         */
        public static final int CONNECT_TIMEOUT = 1007;

        /**
         * 网络错误
         */
        public static final int NETWORK_ERROR = 1008;
    }
}
