/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.ChatManager (Easemob kefu SDK, served
 * by no registry here): keeps the conversations in memory, sends a message through
 * KefuHttpClient.sendMessageByKefuRest, and hands what KefuPolling receives to the listeners.
 *
 * Polling: a logged-in client polls the service number it last wrote to (remembered in the
 * client's preferences, so a login resumes it); a send to another number moves the polling there.
 * KefuPolling runs one loop at a time and a stopped loop only ends after its pause, so a loop for
 * another number is started once that pause ("kefu.poll.ms", 10 s by default) has passed.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.callback.ValueCallBack;
import com.hyphenate.util.EMLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ChatManager {

    private static final String TAG = "ChatManager";

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }

    private static final ScheduledExecutorService pollStarter = Executors.newSingleThreadScheduledExecutor();
    private static final ExecutorService downloader = Executors.newSingleThreadExecutor();

    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Hashtable<String, Conversation> conversations = new Hashtable<>();
    /** The number of the polling loop last started, whether it still runs or not. */
    private String loopTarget;
    private boolean polling;
    private long stoppedAt;

    ChatManager() {
    }

    /** Forgets the conversations (a logout). */
    void clear() {
        conversations.clear();
    }

    /** Forgets the conversations and the listeners (a new Application). */
    void reset() {
        clear();
        listeners.clear();
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Adds the message to its conversation and sends it; the result sets its status and reaches
     * its status callback and the listeners (onMessageSent, or onMessageStatusUpdate on failure).
     */
    public void sendMessage(final Message message) {
        message.setStatus(Message.Status.INPROGRESS);
        addMessage(message);
        if (ChatClient.getInstance().isLoggedInBefore() && !TextUtils.isEmpty(message.to())) {
            ChatClient.getInstance().prefs().edit().putString("service", message.to()).apply();
            startPolling(message.to());
        }
        KefuHttpClient.sendMessageByKefuRest(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                message.setStatus(Message.Status.SUCCESS);
                Callback callback = message.messageStatusCallback();
                if (callback != null) {
                    callback.onSuccess();
                }
                for (MessageListener listener : listeners) {
                    listener.onMessageSent();
                }
            }

            @Override
            public void onError(int code, String error) {
                EMLog.e(TAG, "send failed: " + code + " " + error);
                message.setStatus(Message.Status.FAIL);
                message.setError(code);
                Callback callback = message.messageStatusCallback();
                if (callback != null) {
                    callback.onError(code, error);
                }
                for (MessageListener listener : listeners) {
                    listener.onMessageStatusUpdate();
                }
            }
        });
    }

    /** The conversation with this service number, or null when nothing was exchanged yet. */
    public Conversation getConversation(String id) {
        return id == null ? null : conversations.get(id);
    }

    /** A copy of the conversations by id, safe to walk while replies come in. */
    public Hashtable<String, Conversation> getAllConversations() {
        return new Hashtable<>(conversations);
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (Conversation conversation : getAllConversations().values()) {
            count += conversation.unreadMessagesCount();
        }
        return count;
    }

    public void getEnterpriseWelcome(ValueCallBack<String> callback) {
        KefuHttpClient.getEnterpriseWelcome(callback);
    }

    /** Files a message made here (not sent) in its conversation. */
    public void saveMessage(Message message) {
        addMessage(message);
    }

    /** Files a message under the other party: the receiver of a sent one, the sender of a received one. */
    void addMessage(Message message) {
        String id = message.direct() == Message.Direct.SEND ? message.to() : message.from();
        if (id == null) {
            return;
        }
        Conversation conversation;
        synchronized (conversations) {
            conversation = conversations.get(id);
            if (conversation == null) {
                conversation = new Conversation(id);
                conversations.put(id, conversation);
            }
        }
        conversation.addMessage(message);
    }

    /** The server's id of a received message: ext weichat.msgId, else ext msgId; null without one. */
    String getKefuExtMsgId(Message message) {
        try {
            JSONObject weichat = message.getJSONObjectAttribute("weichat");
            if (weichat.has("msgId") && !weichat.isNull("msgId")) {
                return weichat.getString("msgId");
            }
        } catch (Exception e) {
            // no weichat object
        }
        return message.getStringAttribute("msgId", null);
    }

    /** Fetches a received file body's remote URL into its local path, in the background. */
    void downloadAttachments(final Message message, boolean thumbnail) {
        if (!(message.body() instanceof EMFileMessageBody)) {
            return;
        }
        final EMFileMessageBody body = (EMFileMessageBody) message.body();
        if (TextUtils.isEmpty(body.remoteUrl) || TextUtils.isEmpty(body.localUrl)) {
            return;
        }
        downloader.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(body.remoteUrl).openStream();
                    OutputStream out = new FileOutputStream(new File(body.localUrl));
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                } catch (Exception e) {
                    EMLog.e(TAG, "download failed: " + e.getMessage());
                }
            }
        });
    }

    /** No recall commands come from the server here. */
    boolean isReCallCmdMessage(Message message) {
        return false;
    }

    void notifyReCallMessage(Message message) {
        publishCmdMessage(Collections.singletonList(message));
    }

    void publishNewMessage(List<Message> messages) {
        for (MessageListener listener : listeners) {
            listener.onMessage(messages);
        }
    }

    void publishCmdMessage(List<Message> messages) {
        for (MessageListener listener : listeners) {
            listener.onCmdMessage(messages);
        }
    }

    /** Polls the number last written to, if there is one (after a login). */
    void resumePolling() {
        String service = ChatClient.getInstance().prefs().getString("service", null);
        if (service != null) {
            startPolling(service);
        }
    }

    synchronized void startPolling(final String target) {
        if (polling && target.equals(loopTarget)) {
            return;
        }
        stopPolling();
        long wait = loopTarget == null || target.equals(loopTarget) ? 0
                : stoppedAt + Long.getLong("kefu.poll.ms", 10000L) + 1000L - System.currentTimeMillis();
        polling = true;
        loopTarget = target;
        if (wait <= 0) {
            KefuPolling.startPolling(target);
            return;
        }
        pollStarter.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (ChatManager.this) {
                    if (polling && target.equals(loopTarget)) {
                        KefuPolling.startPolling(target);
                    }
                }
            }
        }, wait, TimeUnit.MILLISECONDS);
    }

    synchronized void stopPolling() {
        if (polling) {
            KefuPolling.stopPolling();
            stoppedAt = System.currentTimeMillis();
            polling = false;
        }
    }
}
