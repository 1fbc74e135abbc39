/*
 * Stand-in for the customer-service SDK's UI kit class
 * com.hyphenate.helpdesk.easeui.util.CommonUtils (Easemob kefu easeui, served by no registry here):
 * a message's one-line digest (its text, or the kind of a media message) and whether the calling
 * activity is alone in its task.
 */
package com.hyphenate.helpdesk.easeui.util;

import android.app.ActivityManager;
import android.content.Context;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

import java.util.List;

public class CommonUtils {

    public static String getMessageDigest(Message message, Context context) {
        switch (message.getType()) {
            case TXT:
                return message.body() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.body()).getMessage() : "";
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置]";
            case FILE:
                return "[文件]";
            default:
                return "";
        }
    }

    /** True when the task on top holds just one activity; false when that cannot be told. */
    public static boolean isSingleActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = null;
        try {
            tasks = manager.getRunningTasks(1);
        } catch (SecurityException e) {
            // not allowed: unknown
        }
        return tasks != null && !tasks.isEmpty() && tasks.get(0).numActivities == 1;
    }
}
