/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.KefuConversationManager (Easemob kefu
 * SDK, served by no registry here): stores a received message: its id in KefuDBManager, the message
 * in its conversation (ChatManager). No message is recalled by the server here.
 */
package com.hyphenate.chat;

class KefuConversationManager {

    private static final KefuConversationManager instance = new KefuConversationManager();

    static KefuConversationManager getInstance() {
        return instance;
    }

    boolean isRecalledMessage(String msgId) {
        return false;
    }

    void saveMessage(Message message) {
        KefuDBManager.getInstance().saveMessageId(message.messageId());
        ChatClient.getInstance().chatManager().addMessage(message);
    }
}
