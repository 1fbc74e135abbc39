/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.ChatClient (Easemob kefu SDK, served by
 * no registry here): the client's settings (app key "org#app", tenant), the login and the chat
 * server. The login is kept in the client's preferences, so it holds across starts as the SDK's
 * does; logging in has no server side here (the server stand-in takes any visitor), and a logged-in
 * client polls for replies through KefuPolling (see ChatManager). The server is the system property
 * "shop.server" (as for the app's other hosts), else the SDK's own. init() starts again from the
 * given Context's storage, so a second Application in one process (tests) gets a clean client.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatClient {

    private static final String DEFAULT_SERVER = "https://kefu.easemob.com";
    private static final String SERVER_PROPERTY = "shop.server";
    private static final ChatClient instance = new ChatClient();

    private final ChatManager chatManager = new ChatManager();
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private String appKey;
    private String tenantId;
    private String userName;
    private String token;

    public static ChatClient getInstance() {
        return instance;
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected(int errorcode);
    }

    public static class Options {
        String appKey;
        String tenantId;

        public Options setAppkey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        /** A display option of the SDK's own chat screen, which this app does not use. */
        public Options showAgentInputState() {
            return this;
        }

        /** A display option of the SDK's own chat screen, which this app does not use. */
        public Options showVisitorWaitCount() {
            return this;
        }

        /** A display option of the SDK's own chat screen, which this app does not use. */
        public Options showMessagePredict() {
            return this;
        }

        /** The SDK's own console log switch; the log here always goes to android.util.Log. */
        public Options setConsoleLog(boolean enable) {
            return this;
        }
    }

    /** Returns false, leaving the client as it was, when no app key is given. */
    public synchronized boolean init(Context context, Options options) {
        if (options == null || TextUtils.isEmpty(options.appKey)) {
            return false;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appKey = options.appKey;
        tenantId = options.tenantId;
        connectionListeners.clear();
        KefuDBManager.getInstance().clear();
        chatManager.reset();
        userName = prefs().getString("user", null);
        token = prefs().getString("token", null);
        if (userName != null) {
            chatManager.resumePolling();
        } else {
            chatManager.stopPolling();
        }
        return true;
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences("kefu_client", Context.MODE_PRIVATE);
    }

    public void register(String userName, String password, Callback callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.onError(101, "username or password is empty");
            return;
        }
        callback.onSuccess();
    }

    public void login(String userName, String password, Callback callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.onError(101, "username or password is empty");
            return;
        }
        synchronized (this) {
            if (this.userName != null) {
                callback.onError(200, "user already login");
                return;
            }
            this.userName = userName;
            token = UUID.randomUUID().toString();
            prefs().edit().putString("user", userName).putString("token", token).apply();
        }
        for (ConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        chatManager.resumePolling();
        callback.onSuccess();
    }

    /** Forgets the login and this user's conversations, and stops polling. */
    public void logout(boolean unbindToken, Callback callback) {
        synchronized (this) {
            userName = null;
            token = null;
            prefs().edit().remove("user").remove("token").apply();
        }
        chatManager.stopPolling();
        chatManager.clear();
        KefuDBManager.getInstance().clear();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return userName != null;
    }

    public String currentUserName() {
        return userName;
    }

    public String accessToken() {
        return token;
    }

    public String appKey() {
        return appKey;
    }

    public String tenantId() {
        return tenantId;
    }

    public Context getContext() {
        return context;
    }

    public String sdkVersion() {
        return "1.3.0";
    }

    public String kefuRestServer() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            server = DEFAULT_SERVER;
        }
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
