/*
 * Prepares an activity for an in-window dialog (BaseDialog): the soft keyboard is hidden so it
 * does not cover the dialog.
 */
package com.pro.ywsh.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class StatusBarUtils {

    public static void prepareForDialog(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
