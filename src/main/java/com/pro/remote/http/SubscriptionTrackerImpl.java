/*
 * Keeps one app-wide map from tag to Rx Subscription, created lazily with double-checked locking
 * on a volatile field. add stores a subscription, unsubscribe cancels it if it is still active and
 * drops the entry, and remove drops the entry without cancelling it.
 */
package com.pro.remote.http;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.ArrayMap;

import java.util.ArrayList;

import rx.Subscription;

public class SubscriptionTrackerImpl implements SubscriptionTracker<Object> {

    private static volatile SubscriptionTrackerImpl instance = null;
    private ArrayMap<Object, Subscription> subscriptions = new ArrayMap<>();

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private SubscriptionTrackerImpl() {
    }

    public static SubscriptionTrackerImpl getInstance(){
        if(instance == null){
            synchronized (SubscriptionTrackerImpl.class){
                if(instance == null)
                    instance = new SubscriptionTrackerImpl();
            }
        }
        return instance;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void unsubscribeAll(){
        if(subscriptions.isEmpty())
            return;
        // 遍历副本，unsubscribe 会从 map 中移除
        for(Object tag : new ArrayList<>(subscriptions.keySet())){
            unsubscribe(tag);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void remove(Object tag){
        if(!subscriptions.isEmpty())
            subscriptions.remove(tag);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void add(Object tag, Subscription subscription) {
        // A second add with the same tag replaces the earlier subscription without unsubscribing
        // it.
        subscriptions.put(tag, subscription);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void unsubscribe(Object tag) {
        if(subscriptions.isEmpty())
            return;
        // Also returns early for a tag that was never added or that was stored with a null value.
        if(subscriptions.get(tag) == null)
            return;
        if(!subscriptions.get(tag).isUnsubscribed()) {
            subscriptions.get(tag).unsubscribe();
        }
        // The entry is removed even when its subscription had already ended.
        subscriptions.remove(tag);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void clear(){
        if(!subscriptions.isEmpty())
            subscriptions.clear();
    }
}
