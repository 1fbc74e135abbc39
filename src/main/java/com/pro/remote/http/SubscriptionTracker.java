/*
 * Tracks Rx subscriptions by tag, to cancel one tag or all of them.
 */
package com.pro.remote.http;

import rx.Subscription;

public interface SubscriptionTracker<T> {
    void add(T tag, Subscription subscription);
    void remove(T tag);
    void unsubscribe(T tag);
    void unsubscribeAll();
}
