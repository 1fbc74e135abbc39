/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.Conversation (Easemob kefu SDK, served
 * by no registry here): the messages exchanged with one service number, kept in memory in time
 * order, with the count of received messages not yet read.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final String id;
    private final List<Message> messages = new ArrayList<>();

    Conversation(String id) {
        this.id = id;
    }

    synchronized void addMessage(Message message) {
        int at = messages.size();
        while (at > 0 && messages.get(at - 1).messageTime() > message.messageTime()) {
            at--;
        }
        messages.add(at, message);
    }

    public String conversationId() {
        return id;
    }

    /** The official account of the latest message, or null. */
    public OfficialAccount officialAccount() {
        Message latest = latestMessage();
        return latest == null ? null : latest.getOfficialAccount();
    }

    public synchronized int unreadMessagesCount() {
        int count = 0;
        for (Message message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized Message latestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** A copy of the messages, oldest first. */
    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized void markAllMessagesAsRead() {
        for (Message message : messages) {
            message.setUnread(false);
        }
    }
}
