/*
 * The older name of AppPrefs: typed cache values in the package-named preferences file, and the
 * "first start of this version" mark that decides whether the guide pages show.
 */
package com.pro.ywsh.common.utils;

import android.content.Context;

public class ShareUtils {

    private static final ShareUtils instance = new ShareUtils();

    private ShareUtils() {
    }

    public static ShareUtils getInstance() {
        return instance;
    }

    public String getCache(String key) {
        return AppPrefs.getInstance().getString(key);
    }

    public int getCache(String key, int defValue) {
        return AppPrefs.getInstance().getInt(key, defValue);
    }

    public boolean getCache(String key, boolean defValue) {
        return AppPrefs.getInstance().getBoolean(key, defValue);
    }

    public void setCache(String key, String value) {
        AppPrefs.getInstance().putString(key, value);
    }

    public void setCache(String key, int value) {
        AppPrefs.getInstance().putInt(key, value);
    }

    public void setCache(String key, boolean value) {
        AppPrefs.getInstance().putBoolean(key, value);
    }

    /**
     * True until markCurrentVersionFirst has run for the installed version name.
     */
    public boolean isCurrentVersionFirst(Context context) {
        return AppPrefs.getInstance().isVersionChanged(context);
    }

    public void markCurrentVersionFirst(Context context) {
        AppPrefs.getInstance().saveVersion(context);
    }
}
