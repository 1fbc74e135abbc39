/*
 * Wraps one app-private SharedPreferences file, named after the package, behind a lazily created
 * singleton with typed get and put helpers. init must run once with the Application before any
 * other call, because every accessor uses preferences or editor, and both stay null until then;
 * isInitialized reports whether that has happened. All writes go through one shared editor and are
 * applied asynchronously, except clearAll, which commits synchronously. A per-version launch
 * marker, a stored time string and a force-see flag are built on these helpers.
 */
package com.pro.ywsh.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class AppPrefs {

    /**
     * 静态单例模式
     */
    private static AppPrefs instance;

    /**
     * Preferences
     */
    private SharedPreferences preferences;

    /**
     * Editor
     */
    private SharedPreferences.Editor editor;

    /**
     * 私有化构造方法
     */
    private AppPrefs() {

    }

    /**
     * 单例模式获取调用接口
     */
    public static AppPrefs getInstance() {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void init(Application application) {
        preferences = application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    private String getFirstLaunchKey(Context context) {
        // Example: package "a.b" gives the key "a.b_FIRST", which holds the last version name
        // written by saveVersion.
        return context.getPackageName() + "_FIRST";
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public boolean isVersionChanged(Context context) {
        // Returns true on first launch, because nothing is stored yet and equals(null) is false.
        // It also returns true whenever the current version name differs from the saved one, e.g.
        // saved "1.2" against current "1.3".
        return !StringUtils.getVersionName(context).equals(getString(getFirstLaunchKey(context)));
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void saveVersion(Context context) {
        putString(getFirstLaunchKey(context), StringUtils.getVersionName(context));
    }

    private String lastTime;

    private final String forceSeeKey = "hello123456ForceSeeYou";

    public void setTime(String time) {
        lastTime = time;
        putString("time", lastTime);
    }

    public boolean isInitialized() {
        return preferences != null;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void clearForceSee() {
        putBoolean(forceSeeKey, false);
    }

    public boolean shouldForceSee() {
        // Defaults to true, so it reads true until clearForceSee writes false.
        return preferences.getBoolean(forceSeeKey, true);
    }

    public String getTime() {
        lastTime = getString("time");
        // An unset or empty "time" value is reported as "0".
        return TextUtils.isEmpty(lastTime) ? "0" : lastTime;
    }

    public void clearAll() {
        editor.clear();
        editor.commit();
    }

}
