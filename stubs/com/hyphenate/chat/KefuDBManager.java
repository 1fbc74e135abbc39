/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.KefuDBManager (Easemob kefu SDK, served
 * by no registry here): the ids of the received messages and command messages already stored, kept
 * in memory, so a message polled twice is taken once. A command without an id is not stored.
 */
package com.hyphenate.chat;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class KefuDBManager {

    private static final KefuDBManager instance = new KefuDBManager();

    private final Set<String> messageIds = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> cmdMessageIds = Collections.synchronizedSet(new HashSet<String>());

    static KefuDBManager getInstance() {
        return instance;
    }

    void clear() {
        messageIds.clear();
        cmdMessageIds.clear();
    }

    void saveMessageId(String extMsgId) {
        if (extMsgId != null) {
            messageIds.add(extMsgId);
        }
    }

    boolean isMessageExistedByExtMsgId(String extMsgId) {
        return messageIds.contains(extMsgId);
    }

    boolean isExistCmdMessage(String msgId) {
        return cmdMessageIds.contains(msgId);
    }

    boolean insertCmdMessage(Message message) {
        return message.messageId() != null && cmdMessageIds.add(message.messageId());
    }
}
