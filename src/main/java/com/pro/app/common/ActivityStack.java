/*
 * Keeps the app's activities in a map keyed by class name plus hex hash code, remembers the key of
 * the last one pushed as the top, and finishes them in bulk. An activity stays in the map, held by
 * a strong reference, until popActivity or one of the finish calls removes it; getTopActivity only
 * reads the map through the remembered key.
 */
package com.pro.app.common;

import android.app.Activity;
import android.support.v4.util.ArrayMap;

/**
 * 类似Activity栈管理工具
 */

public final class ActivityStack {

    /**
     * 持有一份存储Activity的ArrayMap
     */
    private ArrayMap<String, Activity> activityMap = new ArrayMap<>();

    /**
     * 栈顶对象的key
     */
    private String topActivityKey;

    /**
     * 单例实例
     */
    private static volatile ActivityStack instance;

    /**
     * 双重校验锁单例进行初始化
     * @return
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    private ActivityStack() {

    }

    /**
     * 将Activity添加至栈中
     * @param activity 需要被添加的Activity
     */
    public void pushActivity(Activity activity) {
        // The newest push always becomes top; popping it clears the key rather than restoring an
        // earlier activity, so getTopActivity then returns null.
        topActivityKey = keyOf(activity);
        activityMap.put(keyOf(activity), activity);
    }

    /**
     * 返回当前Activity
     * @return
     */
    public Activity getTopActivity() {
        return activityMap.get(topActivityKey);
    }

    /**
     * 将Activity从栈中移除
     * @param activity 需要被移除的Activity
     */
    public void popActivity(Activity activity) {
        activityMap.remove(keyOf(activity));
        if (keyOf(activity).equals(topActivityKey)) {
            topActivityKey = null;
        }
    }

    /**
     * 结束栈中所有Activity
     */
    public void finishAll() {
        // The cast makes the varargs array hold a single null class; no activity's class equals
        // null, so every entry not already finishing is finished.
        finishAllExcept((Class<? extends Activity>) null);
    }

    /**
     * 结束栈中其它所有的Activity
     * @param except 不需要被结束掉的Activity的Class
     */
    @SafeVarargs
    public final void finishAllExcept(Class<? extends Activity>... except) {
        // Keys are copied into an array first because entries are removed from the map inside the
        // loop.
        String[] keys = activityMap.keySet().toArray(new String[0]);
        for (String key : keys) {
            Activity activity = activityMap.get(key);
            // Activities already finishing are skipped and stay in the map.
            if (activity == null || activity.isFinishing()) continue;
            boolean finish = true;
            if (except != null) {
                for (Class clazz : except) {
                    // Matching is by exact class identity, so a subclass of an excepted class is
                    // still finished.
                    if (activity.getClass() == clazz) {
                        finish = false;
                    }
                }
            }
            if (finish) {
                activity.finish();
                activityMap.remove(key);
            }
        }
    }

    /**
     * 生成key
     * @param object
     * @return
     */
    private static String keyOf(Object object) {
        // For example, class com.x.MainActivity with hashCode 255 gives the key
        // "com.x.MainActivityff"; two instances of one class share a key only if their hash codes
        // match.
        return object.getClass().getName() + Integer.toHexString(object.hashCode());
    }
}
