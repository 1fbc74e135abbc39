/*
 * Stand-in for the customer-service SDK's UI kit class com.hyphenate.helpdesk.easeui.UIProvider
 * (Easemob kefu easeui, served by no registry here): holds the app's nickname/avatar provider and
 * the Notifier, and the kit's activities pushed by the app. Once initialised it shows a notification
 * for each batch of new messages while none of those activities is in front.
 */
package com.hyphenate.helpdesk.easeui;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UIProvider {

    private static final UIProvider instance = new UIProvider();

    private final Notifier notifier = new Notifier();
    private final List<Activity> activities = new CopyOnWriteArrayList<>();
    private UserProfileProvider userProfileProvider;
    private ChatManager.MessageListener messageListener;

    public interface UserProfileProvider {
        void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView);
    }

    public static UIProvider getInstance() {
        return instance;
    }

    /** Again for each Application: a new Context, no activities, one listener. */
    public synchronized boolean init(Context context) {
        notifier.init(context);
        activities.clear();
        ChatManager chatManager = ChatClient.getInstance().chatManager();
        if (messageListener != null) {
            chatManager.removeMessageListener(messageListener);
        }
        messageListener = new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> messages) {
                if (activities.isEmpty()) {
                    notifier.onNewMsg(messages);
                }
            }

            @Override
            public void onCmdMessage(List<Message> messages) {
            }

            @Override
            public void onMessageStatusUpdate() {
            }

            @Override
            public void onMessageSent() {
            }
        };
        chatManager.addMessageListener(messageListener);
        return true;
    }

    public void setUserProfileProvider(UserProfileProvider userProfileProvider) {
        this.userProfileProvider = userProfileProvider;
    }

    public UserProfileProvider getUserProfileProvider() {
        return userProfileProvider;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public void pushActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }
}
