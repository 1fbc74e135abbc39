/*
 * Process-wide singleton that starts the helpdesk chat client and connects the app to its UI
 * layer. init2 configures and initializes ChatClient; only when that succeeds does it obtain
 * UIProvider, install the avatar, nickname and notification callbacks, and register the message
 * listener. uiProvider is null until then, so pushActivity, popActivity and getNotifier require a
 * successful init2 first. The public inChat flag is read by the notification callback to decide
 * whether tapping a notification opens the chat screen.
 */
package com.pro.ywsh.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.Notifier;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.util.Log;
import com.pro.shop.R;
import com.pro.ywsh.chat.util.MessageDispatcher;
import com.pro.ywsh.chat.ui.ChatActivity;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.ywsh.common.utils.AppUtils;

import java.util.List;

import org.json.JSONObject;

public class ChatHelper {

    private Context appContext;

    private static final String TAG = "DemoHelper";
    public static ChatHelper instance = new ChatHelper();
    private UIProvider uiProvider;

    /**
     * While true, notifications yield no launch intent, so tapping one does not open a second chat
     * screen.
     */
    public boolean inChat;
    /**
     * 消息监听
     */
    protected ChatManager.MessageListener messageListener = null;
    /**
     * 全局的连接状态监听
     */
    private ChatClient.ConnectionListener connectionListener;

    /**
     * Private so the eagerly created static instance is the only one.
     */
    private ChatHelper() {

    }

    /**
     * 获取实例
     */
    public static synchronized ChatHelper getInstance() {
        return instance;
    }


    /**
     * 用户信息提供者
     */
    private void setupUserProfileProvider(final Context ctx) {
        // set user's nickname and avatar here
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider() {

            @Override
            public void setNickAndAvatar(Context context, Message message, ImageView userAvatarView,
                                         TextView usernickView) {
                //if是对方消息
                if (message.direct() == Message.Direct.RECEIVE) {
                    //获取对方的信息
                    AgentInfo agentInfo = MessageHelper.getAgentInfo(message);
                    if (usernickView != null) {
                        //默认设置名称为from
                        usernickView.setText(message.from());
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getNickname())) {
                            usernickView.setText(agentInfo.getNickname());
                        }
                    }
                    if (userAvatarView != null) {
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getAvatar())) {
                            String avatar = agentInfo.getAvatar();
                            if (!TextUtils.isEmpty(avatar)) {

                                // 设置头像
                                if (avatar != null && !avatar.startsWith("http")) {
                                    avatar = "http:" + avatar;
                                }
                                ImageLoaders.loadCircleUrlWithPlaceholder(userAvatarView, avatar, R.mipmap.ic_share_logo);
                            } else {
                                userAvatarView.setImageResource(R.mipmap.ic_share_logo);
                            }
                        } else {
                            userAvatarView.setImageResource(R.mipmap.ic_share_logo);
                        }
                    }
                } else {
                    //发送出去的当然是自己了，设置自己
                    if (userAvatarView != null) {
                        // Only the avatar is set for outgoing messages; the nickname view is left
                        // untouched.
                        ImageLoaders.loadCircleUrl(userAvatarView, UserPrefs.getHeadImg(context));
                    }
                }
            }
        });

        // set Notification info provider
        uiProvider.getNotifier().setNotificationInfoProvider(new Notifier.NotificationInfoProvider() {

            @Override
            public String getTitle(Message message) {
                return null;
            }

            @Override
            public int getSmallIcon(Message message) {
                return 0;
            }

            @Override
            public String getDisplayedText(Message message) {
                // be used on notification bar
                String digest = CommonUtils.getMessageDigest(message, ctx);
                if (message.getType() == Message.Type.TXT) {
                    // Bracketed tokens of two or three characters are swapped for the
                    // noti_text_expression string, e.g. "hi [ab]" becomes "hi " followed by that
                    // string.
                    digest = digest.replaceAll("\\[.{2,3}\\]", ctx.getString(R.string.noti_text_expression));
                }
                // Notification text is prefixed with the sender id, as in "sender: digest".
                return message.from() + ": " + digest;
            }

            @Override
            public String getLatestText(Message message, int fromUsersNum, int messageNum) {
                return null;
            }

            @Override
            public Intent getLaunchIntent(Message message) {
                Intent intent = null;
                // Null is returned while inChat is true; otherwise the intent targets ChatActivity
                // for the sender's conversation.
                if (!inChat) {
                    Conversation conversation = ChatClient.getInstance().chatManager().
                            getConversation(message.from());
                    String titleName = null;
                    // Without an official account the title stays null.
                    if (conversation.officialAccount() != null) {
                        titleName = conversation.officialAccount().getName();
                    }
                    // create intent for my custom chat activity
                    intent = new IntentBuilder(ctx)
                            .setTargetClass(ChatActivity.class)
                            .setServiceIMNumber(conversation.conversationId())
                            //添加访客信息
                            .setVisitorInfo(ChatInfoFactory.createVisitorInfo())
                            // 设置标题名称
                            .setTitleName(titleName)
                            //设置用户信息是否放在聊天界面
                            .setShowUserNick(true)
                            //构建启动聊天页面的intent
                            .build();
                }
                return intent;
            }
        });
    }

    /**
     * 初始化后的操作
     */
    private void onInitialized() {
        // Runs only after a successful ChatClient init, so the chat manager exists when the
        // listener is added.
        registerMessageListener();

    }

    public String getEventName(Message message) {
        // Reads weichat → event → eventName; null when any level is missing or parsing throws.
        try {
            // 获取自定义属性weichat
            JSONObject ext = message.getJSONObjectAttribute("weichat");
            // 判断是否包含event字段
            if (ext != null && ext.has("event")) {
                JSONObject event = ext.getJSONObject("event");
                if (event != null && event.has("eventName")) {
                    return event.getString("eventName");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void pushActivity(Activity activity) {
        uiProvider.pushActivity(activity);
    }

    public void init2(Context context) {
        this.appContext = context;
        ChatClient.Options options = new ChatClient.Options();
        // ChatClient is configured with the app key and tenant id given here; console logging
        // follows whether the app is debuggable.
        options.setAppkey("example#kefu-app");
        options.setTenantId("100000");
        options.showAgentInputState().showVisitorWaitCount().showMessagePredict();

        options.setConsoleLog(AppUtils.isDebuggable(context));
        boolean success = ChatClient.getInstance().init(context, options);
        // On failure nothing else is set up and uiProvider stays null.
        if (success) {
            uiProvider = UIProvider.getInstance();
            uiProvider.init(context);
            setupUserProfileProvider(context);
            onInitialized();
        }
    }

    /**
     * 注册消息监听
     */
    protected void registerMessageListener() {
        // Each registerMessageListener call creates and adds a new listener, so calling it twice
        // delivers every message twice.
        messageListener = new ChatManager.MessageListener() {

            @Override
            public void onMessage(List<Message> messages) {
                for (Message msg : messages) {

                    Log.d(TAG, "onMessageReceived id : " + msg.messageId());
                    //消息是否包含通知类型，
                    if (MessageHelper.isNotificationMessage(msg)) {
                        //含有通知类型消息
                        String eventName = getEventName(msg);
                        if (!TextUtils.isEmpty(eventName)) {
                            // Only these two event names are forwarded; the ticket object is null
                            // when weichat.event.ticket is absent or unreadable.
                            if (eventName.equals("TicketStatusChangedEvent")
                                    || eventName.equals("CommentCreatedEvent")) {
                                // 自定义事件，可以用此种方法处理
                                JSONObject ticketObj = null;
                                try {
                                    ticketObj = msg.getJSONObjectAttribute("weichat")
                                            .
                                                    getJSONObject("event")
                                            .getJSONObject("ticket");
                                } catch (Exception e) {

                                }
                                // send event
                                MessageDispatcher.getInstance().dispatch(eventName, ticketObj);
                            }
                        }
                        continue;
                    }

                    //消息是否需要评价
                    if (msg.isNeedToScore()) {
                        //可以主动生成一条留言消息，这样会显示在消息列表中显示
                        MessageHelper.createInviteCommentMsg(msg, "");
                        //修改消息的状态，避免再次评价再次生成留言消息
                        msg.setIsNeedToScore(false);
                    }


                }
            }

            @Override
            public void onCmdMessage(List<Message> messages) {
                for (Message message : messages) {
                    Log.d(TAG, "收到透传消息");
                    // The body is cast to EMCmdMessageBody, so every message delivered here is
                    // expected to be a command message.
                    Log.d(TAG, String.format("透传消息: action:%s,message:%s",
                            ((EMCmdMessageBody) message.body()).action(), message.toString()));
                }
            }

            @Override
            public void onMessageStatusUpdate() {

            }

            @Override
            public void onMessageSent() {

            }
        };
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public void popActivity(Activity activity) {
        uiProvider.popActivity(activity);
    }

    public Notifier getNotifier() {
        return uiProvider.getNotifier();
    }

}
