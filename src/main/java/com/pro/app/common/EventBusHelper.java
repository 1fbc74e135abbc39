/*
 * Sets up the default EventBus with a generated subscriber index and registers or unregisters an
 * object only when its class, or a superclass outside the java and android packages, appears in
 * that index. install must run before anything calls EventBus.getDefault(), and the class lookup
 * is cached by concrete class name for the life of the process.
 */
package com.pro.app.common;

import android.support.v4.util.ArrayMap;

import com.pro.shop.SubscriberIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public final class EventBusHelper {

    /**
     * 订阅者索引
     */
    private static final SubscriberInfoIndex EVENT_BUS_INDEX = new SubscriberIndex();

    private static final ArrayMap<String, Boolean> SUBSCRIBER_CACHE = new ArrayMap<>();

    private EventBusHelper() {
    }

    public static void install() {
        try {
            EventBus
                    .builder()
                    .ignoreGeneratedIndex(false)
                    .addIndex(EVENT_BUS_INDEX)
                    .installDefaultEventBus();
        } catch (EventBusException e) {
            // The default bus lives as long as the process: a second Application in it keeps the first bus.
        }
    }

    public static void register(Object subscriber) {
        if (needsRegistration(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // The isRegistered check makes unregister a no-op for objects that were never registered
        // or were already removed.
        if (needsRegistration(subscriber) && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static boolean needsRegistration(Object subscriber) {
        Class clazz = subscriber.getClass();
        Boolean result = SUBSCRIBER_CACHE.get(clazz.getName());
        if (result != null) {
            return result;
        }
        // Walks up the hierarchy, so a subclass with no index entry of its own still gets true
        // from an indexed superclass; the walk stops at the first class whose name starts with
        // java or android, or at null.
        while (clazz != null) {
            if (EVENT_BUS_INDEX.getSubscriberInfo(clazz) != null) {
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
        // Cached under the concrete class name, not the class where the index hit was found, so
        // each subclass is looked up once.
        SUBSCRIBER_CACHE.put(subscriber.getClass().getName(), result);
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusHelper helper) {

    }

}
