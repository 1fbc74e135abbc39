/*
 * The ApiClient-era name of GsonUtil.
 */
package com.pro.ywsh.common.utils;

/**
 * Both methods pass straight to GsonUtil's one shared Gson, so their output matches GsonUtil's
 * exactly.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return GsonUtil.GsonString(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GsonUtil.GsonToBean(json, cls);
    }
}
