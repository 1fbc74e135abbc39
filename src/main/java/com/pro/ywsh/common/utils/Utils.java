/*
 * Null-or-empty checks (the same as ListUtils) and dialling a number.
 */
package com.pro.ywsh.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Collection;

public class Utils {

    public static boolean isEmpty(Object object) {
        return ListUtils.isEmpty(object);
    }

    public static boolean isEmptyList(Collection<?> list) {
        return ListUtils.isEmpty(list);
    }

    /**
     * Calls the number at once (ACTION_CALL); the caller has checked the CALL_PHONE permission.
     */
    public static void callPhone(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
