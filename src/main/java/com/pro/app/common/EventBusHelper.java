package com.pro.app.common;

import android.support.v4.util.ArrayMap;

import com.pro.shop.SubscriberIndex;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.l;

public final class EventBusHelper {

    /**
     * 订阅者索引
     */
    private static final org.greenrobot.eventbus.a.d EVENT_BUS_INDEX = new SubscriberIndex();

    private static final ArrayMap<String, Boolean> SUBSCRIBER_CACHE = new ArrayMap<>();

    private EventBusHelper() {
    }

    public static void install() {
        org.greenrobot.eventbus.c
                .b()
                .g(false)
                .a(EVENT_BUS_INDEX)
                .d();
    }

    public static void register(Object subscriber) {
        if (needsRegistration(subscriber)) {
            org.greenrobot.eventbus.c.a().a(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (needsRegistration(subscriber) && org.greenrobot.eventbus.c.a().b(subscriber)) {
            org.greenrobot.eventbus.c.a().c(subscriber);
        }
    }

    private static boolean needsRegistration(Object subscriber) {
        Class clazz = subscriber.getClass();
        Boolean result = SUBSCRIBER_CACHE.get(clazz.getName());
        if (result != null) {
            return result;
        }
        while (clazz != null) {
            if (EVENT_BUS_INDEX.a(clazz) != null) {
                result = true;
                break;
            } else {
                String superClassName = clazz.getName();
                if ((superClassName.startsWith("java") || superClassName.startsWith("android"))) {
                    break;
                }
            }
            clazz = clazz.getSuperclass();
        }
        if (result == null) {
            result = false;
        }
        SUBSCRIBER_CACHE.put(subscriber.getClass().getName(), result);
        return result;
    }

    @l(a = ThreadMode.MAIN)
    public void onEventBus(EventBusHelper helper) {

    }

}
