/*
 * Turns an incoming push broadcast into a system notification that shows the intent's "alert"
 * text. onReceive reads that extra and passes it to showNotification. showNotification creates the
 * NotificationManager on first use, titles the notification with the app label, and makes a tap
 * open the app's launch activity.
 */
package com.pro.ywsh.chat.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class GCMPushBroadCast extends BroadcastReceiver {
    /**
     * Fixed id for every notification, so each new push replaces the previous one instead of
     * stacking. It is also used as the PendingIntent request code.
     */
    protected static int notificationId = 525;
    protected static int pendingRequestCode = 555;

    protected NotificationManager notificationManager = null;

    public void showNotification(Context context, String message, boolean vibirator) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        try {
            PackageManager pckManager = context.getPackageManager();
            ApplicationInfo applicationInformation = context.getApplicationInfo();
            String applicationName = (String) pckManager.getApplicationLabel(applicationInformation);
            String packageName = context.getApplicationInfo().packageName;
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setSound(sound).setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);

            Intent mainIntent = pckManager.getLaunchIntentForPackage(packageName);

            // FLAG_UPDATE_CURRENT keeps one PendingIntent for this request code and refreshes its
            // extras from the latest launch intent.
            PendingIntent contentItent = PendingIntent.getActivity(context, notificationId, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentTitle(applicationName);
            builder.setTicker(message);
            builder.setContentText(message);
            builder.setContentIntent(contentItent);
            Notification notification = builder.build();

            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("info", "gcmpush onreceive");

        String contentTxt = intent.getStringExtra("alert");
        // A missing "alert" extra passes null, and the notification still posts with only the app
        // title.
        showNotification(context, contentTxt, true);

    }
}
