/*
 * Shared registry that forwards each dispatched chat event to every registered ChatListener,
 * synchronously and in registration order.
 */
package com.pro.ywsh.chat.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.pro.ywsh.chat.listener.ChatListener;

public class MessageDispatcher {
    public static MessageDispatcher instance;
    /**
     * Copy-on-write lets a listener add or remove listeners while dispatch is iterating. The loop
     * sees the list as it was when dispatch began.
     */
    private List<ChatListener> listeners = new CopyOnWriteArrayList<>();
    public static MessageDispatcher getInstance() {

        if(instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }

    public void addListener(ChatListener listener) {
        // Duplicates, judged by equals, are ignored, so a listener never receives one event twice.
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void dispatch(String type, Object bean) {
        for(ChatListener listener : listeners) {
            listener.onMessage(type, bean);
        }
    }

    public void removeListener(ChatListener listener) {
        if(listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

}
