/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.PreferenceUtil (Easemob kefu SDK,
 * served by no registry here): the install's unique id, kept in the chat client's preferences.
 */
package com.hyphenate.chat;

class PreferenceUtil {

    private static final PreferenceUtil instance = new PreferenceUtil();

    static PreferenceUtil getInstance() {
        return instance;
    }

    String getUniqueId() {
        return ChatClient.getInstance().prefs().getString("unique_id", null);
    }

    void setUniqueId(String uniqueId) {
        ChatClient.getInstance().prefs().edit().putString("unique_id", uniqueId).apply();
    }
}
