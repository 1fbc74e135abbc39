/*
 * Stand-in for the customer-service SDK's UI kit class com.hyphenate.helpdesk.easeui.util.SmileUtils
 * (Easemob kefu easeui, served by no registry here): turns a text into a Spannable for display. The
 * kit's emoji images are not part of this app, so the text is shown as it is.
 */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class SmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
