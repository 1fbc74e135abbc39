/*
 * Callback for receiving chat events as a type string plus an untyped payload.
 */
package com.pro.ywsh.chat.listener;

public interface ChatListener {
    public void onMessage(String type, Object data);
}
