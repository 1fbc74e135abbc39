/*
 * Holds the count as an int; the empty constructor yields 0, the same as passing an explicit zero.
 */
package com.pro.ywsh.model.Event;

/**
 * 通知未读信息数量
 */
public class NotifyNewMsgEvent {
    public int unreadMsgCount;

    public NotifyNewMsgEvent() {

    }

    public NotifyNewMsgEvent(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
}
