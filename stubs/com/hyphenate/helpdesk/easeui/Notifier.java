/*
 * Stand-in for the customer-service SDK's UI kit class com.hyphenate.helpdesk.easeui.Notifier
 * (Easemob kefu easeui, served by no registry here): posts the notification for new received
 * messages (notification-type messages excepted), with the title, icon, texts and launch intent
 * that the app's NotificationInfoProvider gives, else the app's name, icon, the message's digest
 * and the app's launch intent.
 */
package com.hyphenate.helpdesk.easeui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.model.MessageHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Notifier {

    static final int NOTIFICATION_ID = 341;
    private static final String CHANNEL_ID = "kefu_message";

    private Context context;
    private NotificationInfoProvider notificationInfoProvider;

    public interface NotificationInfoProvider {
        String getDisplayedText(Message message);

        String getLatestText(Message message, int fromUsersNum, int messageNum);

        String getTitle(Message message);

        int getSmallIcon(Message message);

        Intent getLaunchIntent(Message message);
    }

    void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
        notificationInfoProvider = provider;
    }

    /** One notification for the batch, about its latest message. */
    synchronized void onNewMsg(List<Message> messages) {
        Message latest = null;
        Set<String> senders = new HashSet<>();
        int count = 0;
        for (Message message : messages) {
            if (MessageHelper.isNotificationMessage(message)) {
                continue;
            }
            senders.add(message.from());
            count++;
            if (latest == null || latest.messageTime() <= message.messageTime()) {
                latest = message;
            }
        }
        if (latest == null || context == null) {
            return;
        }
        NotificationInfoProvider provider = notificationInfoProvider;
        String appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        String title = provider != null ? provider.getTitle(latest) : null;
        int icon = provider != null ? provider.getSmallIcon(latest) : 0;
        String ticker = provider != null ? provider.getDisplayedText(latest) : null;
        if (ticker == null) {
            ticker = latest.from() + ": " + CommonUtils.getMessageDigest(latest, context);
        }
        String text = provider != null ? provider.getLatestText(latest, senders.size(), count) : null;
        Intent intent = provider != null ? provider.getLaunchIntent(latest) : null;
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (icon == 0) {
            icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(TextUtils.isEmpty(title) ? appName : title)
                .setTicker(ticker)
                .setContentText(text != null ? text : ticker);
        if (intent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent, flags));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
