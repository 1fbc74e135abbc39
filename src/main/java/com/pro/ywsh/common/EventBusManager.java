/*
 * The event bus registration that BaseAppFragment names EventBusManager: the same as
 * com.pro.app.common.EventBusHelper, which it calls (one bus, installed by MyApplication).
 */
package com.pro.ywsh.common;

import com.pro.app.common.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class EventBusManager {

    private EventBusManager() {
    }

    public static void register(Object subscriber) {
        EventBusHelper.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBusHelper.unregister(subscriber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusManager manager) {

    }
}
