/*
 * The older names of AppUtils' permission, meta-data and status bar helpers.
 */
package com.pro.ywsh.common.utils;

import android.content.Context;

public class AppPackageUtils {

    public static boolean hasPermission(Context context, String permission) {
        return AppUtils.hasPermissions(context, permission);
    }

    /**
     * The manifest's application meta-data value, or null when absent.
     */
    public static Object getApplicationMetaData(Context context, String name) {
        return AppUtils.getMetaData(context, name);
    }

    public static int getStatusBarHeight() {
        return AppUtils.getStatusBarHeight();
    }
}
