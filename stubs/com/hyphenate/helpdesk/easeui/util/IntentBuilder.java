/*
 * Stand-in for the customer-service SDK's UI kit class
 * com.hyphenate.helpdesk.easeui.util.IntentBuilder (Easemob kefu easeui, served by no registry
 * here): the Intent that opens a chat screen, with its extras: extra_service_im_number,
 * extra_visitor_info (the visitor's JSON), extra_title_name, extra_show_nick, extra_queue_info (the
 * queue name) and extra_bundle.
 */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class IntentBuilder {

    private final Context context;
    private final Intent intent = new Intent();

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        intent.setClass(context, targetClass);
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        intent.putExtra("extra_service_im_number", serviceIMNumber);
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        if (visitorInfo != null && visitorInfo.getContent() != null) {
            intent.putExtra("extra_visitor_info", visitorInfo.getContent().toString());
        }
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        intent.putExtra("extra_title_name", titleName);
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        intent.putExtra("extra_show_nick", showUserNick);
        return this;
    }

    public IntentBuilder setScheduleQueue(QueueIdentityInfo queueIdentityInfo) {
        if (queueIdentityInfo != null) {
            intent.putExtra("extra_queue_info", queueIdentityInfo.getString());
        }
        return this;
    }

    public IntentBuilder setBundle(Bundle bundle) {
        intent.putExtra("extra_bundle", bundle);
        return this;
    }

    public Intent build() {
        return new Intent(intent);
    }
}
