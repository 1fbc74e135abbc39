/*
 * Replaces the process-wide uncaught exception handler and remembers the previous one. On a crash
 * it reports the throwable to Umeng analytics and writes device details plus stack traces to the
 * log. When permissions allow, it also saves them to a cached file, then kills the process.
 * install must run once, early; the static flag makes repeat calls do nothing.
 */
package com.pro.ywsh.base;

import android.app.Application;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;
import com.pro.app.common.FileCacheManager;
import com.pro.ywsh.common.utils.AppUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.shop.BuildConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录发送错误信息
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {


    public static final int MAX_RETRIES = 3;
    private static boolean installed;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private Application application;

    private Map<String, String> deviceInfo = new HashMap<String, String>();

    private CrashHandler(Application application) {
        this.application = application;
        // Captured before replacing it, so a crash with a null throwable can still be handed to
        // the previous handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private void collectDeviceInfo() {
        String brand = Build.BRAND;//品牌
        String sdkVersion = Build.VERSION.SDK;//当前版本号

        deviceInfo.put("versionName", BuildConfig.VERSION_NAME);
        deviceInfo.put("versionCode", "44");
        deviceInfo.put("", "release");//当前编译类型
        deviceInfo.put("", brand);
        deviceInfo.put("", sdkVersion);
    }


    public static void install(Application application) {
        if (installed)
            return;
        new CrashHandler(application);
        installed = true;
    }

    /**
     * Returns false only for a null throwable. An OutOfMemoryError skips reporting and logging but
     * still returns true, so the process is killed.
     */
    private boolean handleCrash(Throwable ex) {
        if (ex == null) {
            return false;
        }
        if (ex instanceof OutOfMemoryError) {
            return true;
        }

        MobclickAgent.reportError(application, ex);
        saveCrashLog(ex);
        return true;
    }

    private void saveCrashLog(Throwable ex) {
        // Device info is gathered into the shared map on each crash, and repeated puts overwrite
        // earlier values.
        collectDeviceInfo();
        String text = buildReportText(ex);
        LogUtils.error("" + text);
        if (AppUtils.hasPermissions(application, new String[]{})) {
            FileCacheManager.getInstance().saveFile("error_info", text, false);
        }
    }

    private String buildReportText(Throwable ex) {
        StringBuffer sb = new StringBuffer();

        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);

        // The do-while prints the throwable first, then each cause in turn until getCause returns
        // null.
        do {
            ex.printStackTrace(printWriter);
            ex = ex.getCause();
        } while (ex != null);
        printWriter.close();
        sb.append(writer.toString());

        return sb.toString();
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleCrash is true for every non-null throwable, so the previous handler runs only for
        // null; otherwise the process is killed and the JVM exits.
        if (!handleCrash(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}
