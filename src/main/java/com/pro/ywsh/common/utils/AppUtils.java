/*
 * Static helpers over the application context and PackageManager: resource lookups,
 * installed-package and permission checks, version comparison, launching another app, system bar
 * sizes and manifest data. Methods without a Context argument read MyApplication.appContext, so
 * they only work once that field is set. Failures are mostly swallowed and turned into false, 0,
 * -1 or null.
 */
package com.pro.ywsh.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;

import com.pro.ywsh.base.MyApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    /**
     * Created once on first use and reused by every later call; getValue fills it in place, so
     * access is serialized by locking on the instance.
     */
    private static TypedValue typedValue;

    public static int getResInt(int resId) {
        if (typedValue == null) {
            synchronized (AppUtils.class) {
                if (typedValue == null) {
                    typedValue = new TypedValue();
                }
            }
        }
        // The lock keeps a second caller from overwriting data between getValue and the read
        // below; complexToFloat drops the unit and the cast truncates, so a stored 12.5 yields 12.
        synchronized (typedValue) {
            MyApplication.appContext.getResources().getValue(resId, typedValue, true);
            return (int) TypedValue.complexToFloat(typedValue.data);
        }
    }

    public static Resources getResources() {
        return MyApplication.appContext.getResources();
    }

    /**
     * Scans every installed package and compares its lower-cased name with one fixed package name;
     * returns false when no PackageManager is available.
     */
    public static boolean isWeiboInstalled(@NonNull Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        if (packageManager == null) return false;
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            if ("com.sina.weibo".equals(info.packageName.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据包名判断应用是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        //获取手机中所有已安装的软件包信息
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        // Collects every installed name first, then does an exact, case-sensitive match.
        List<String> packageNames = new ArrayList<String>();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packName = packages.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageName是否在集合里面,返回true or false
        return packageNames.contains(packageName);
    }

    /**
     * 检查是否拥有指定的所有权限
     */
    public static final boolean hasPermissions(Context context, String... permissions) {
        // An empty permission list returns true; the loop stops at the first permission not
        // granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 当前应用是否发现新版本
     */
    public static boolean isNewerVersion(String newVersionName, String oldVersionName) {
        if (TextUtils.isEmpty(newVersionName) || TextUtils.isEmpty(oldVersionName)) {
            return false;
        }
        //有V或v的去掉
        if (newVersionName.startsWith("V") || newVersionName.startsWith("v")) newVersionName = newVersionName.substring(1);
        if (oldVersionName.startsWith("V") || oldVersionName.startsWith("v")) oldVersionName = oldVersionName.substring(1);
        //按点分隔逐段比较开头的数字
        if (compareVersionNames(newVersionName, oldVersionName) > 0) {
            return true;
        } else {
            return false;
        }

    }

    private static int compareVersionNames(String newName, String oldName) {
        String[] newParts = newName.split("\\.");
        String[] oldParts = oldName.split("\\.");
        for (int i = 0; i < Math.max(newParts.length, oldParts.length); i++) {
            String a = i < newParts.length ? newParts[i].replaceAll("^0*(\\d*).*$", "$1") : "";
            String b = i < oldParts.length ? oldParts[i].replaceAll("^0*(\\d*).*$", "$1") : "";
            if (a.length() != b.length()) return a.length() - b.length();
            int c = a.compareTo(b);
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * 启动指定包名的应用
     *
     * @param appPkg    目标App的包名
     */
    public static void launchApp(Context context, String appPkg) {
        // A null intent, when the package has no launch activity, leaves the method without doing
        // anything.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(appPkg);
        if(null != launchIntent){
            launchIntent.putExtra("type", "110");
            // NEW_TASK is needed because the context may not be an Activity; setFlags replaces any
            // flags already on the intent.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }

    /**
     * 检测是否有虚拟按键（判断屏幕是否具备对应的物理按键）
     * 某些Android手机的设置里面是否有禁用虚拟键盘的设置项
     *
     * @return true 有按键， false 没有按键
     */
    public static boolean hasNavigationBar() {
        Resources rs = getResources();
        // Starts from the platform's own config_showNavigationBar boolean, keeping false if that
        // resource is absent.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigation = false;
        if (id > 0) {
            hasNavigation = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // The hidden SystemProperties.get is reached by reflection; a value of "1" overrides
            // to no bar and "0" to a bar, and any reflection failure keeps the resource-based
            // answer.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigation = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigation = true;
            }
        } catch (Exception e) {
        }
        return hasNavigation;
    }

    /**
     * 获取 是否 debug 模式
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;

        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            // Reads the FLAG_DEBUGGABLE bit of the application flags.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }

        return debuggable;
    }

    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = AppUtils.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimen id is 0 when not found, and then the height stays 0.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 根据资源路径获取资源ID
     */
    public static int getResourceId(Context context, String resPath) {
        if (TextUtils.isEmpty(resPath)) return -1;
        // The "@type/name" form: "@drawable/icon" gives type "drawable" and name "icon".
        if (resPath.startsWith("@")) {
            String resName = resPath.substring(resPath.lastIndexOf("/") + 1);
            String resType = resPath.substring(1, resPath.indexOf("/"));
            return context.getResources().getIdentifier(resName, resType, context.getPackageName());
        } else if (resPath.toUpperCase().startsWith("R.")) {
            String[] splits = resPath.split("\\.");
            if (splits.length >= 2) {
                String resName = resPath.substring(resPath.indexOf(".", 2) + 1);
                String resType = splits[1];
                return context.getResources().getIdentifier(resName, resType, context.getPackageName());
            }
        }
        // Returns -1 for an empty path or an unknown form; getIdentifier itself returns 0 when a
        // well-formed name is not found.
        return -1;
    }

    public static boolean isBetaChannel(Context context) {
        // True when the channel meta-data entry equals "beta" or the build is debuggable.
        return "beta".equals(AppUtils.getMetaData(context, "UMENG_CHANNEL")) || isDebuggable(context);
    }

    /**
     * 获取Manifest中定义的Application元数据
     */
    @Nullable
    public static <T> T getMetaData(Context context, String name) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The cast is unchecked, so a wrong T fails at the caller's assignment; a manifest
            // with no meta-data leaves metaData null, and that exception is caught here and gives
            // null.
            return (T) appInfo.metaData.get(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取应用版本名称
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = new PackageInfo();
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup fails, the empty PackageInfo made above is returned, whose versionName is
        // null.
        return info.versionName;
    }

    /**
     * 获取App名称
     */
    public static String getAppName(Context context){
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Reads the label through its resource id from the package's application info.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取Manifest中定义的Application元数据
     */
    @Nullable
    public static Bundle getMetaDataBundle(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        // Returns 0 unless hasNavigationBar reports a bar; that check uses application resources
        // while the height comes from the given context.
        if (hasNavigationBar()) {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                result = rs.getDimensionPixelSize(id);
            }
        }
        return result;
    }
}
