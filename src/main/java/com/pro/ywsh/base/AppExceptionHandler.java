/*
 * Installs itself as the process-wide uncaught exception handler, keeping the previous default
 * handler. When a thread dies with a throwable, the error is sent to Umeng analytics, then logged
 * and cached to storage along with a few device and build fields, and the process is killed. Only
 * a null throwable is passed on to the earlier handler.
 */
package com.pro.ywsh.base;

import android.Manifest;
import android.app.Application;
import android.os.Build;

import com.pro.ywsh.common.FileMaker;
import com.pro.ywsh.common.utils.AppPackageUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.util.HashMap;
import java.util.Map;

/**
 * 程序异常处理类
 */
public class AppExceptionHandler implements UncaughtExceptionHandler {
	public static final int MAX_CRASH_COUNT = 3;
	private UncaughtExceptionHandler mDefaultHandler;
	private Map<String, String> infos = new HashMap<String, String>();
	private static  boolean isInited;
	private Application application;
	
	private AppExceptionHandler(Application application) {
		this.application = application;
		// Captured before the replacement so a null throwable can still be forwarded to the
		// earlier handler.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	public static void init(Application application) {
		// Guards against a second install, which would capture this handler as the default and
		// chain to it.
		if (!isInited) {
			new AppExceptionHandler(application);
			isInited = true;
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		if (!handleException(e) && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, e);
		} else {
				// Ends the process here because the earlier handler is skipped on this path.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
		}
	}
	
	private boolean handleException(Throwable e) {
		if (e == null)
			return false;
		// Out-of-memory errors skip reporting and saving, but returning true still leads to the
		// process being killed.
		if (e instanceof OutOfMemoryError)
			return true;

		MobclickAgent.reportError(application, e);
		commitErrorInfo(e);
		return true;
	}
	
	/**
	 * 记录错误信息
	 * 
	 * @param e
	 */
	private void commitErrorInfo(Throwable e) {
		collectDeviceInfo();
		String msg = getExceptionMsg(e);
		LogUtils.e("程序异常: " + msg);
		//本地保存
		if (AppPackageUtils.hasPermission(application, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			// The report is cached under the "error_info" key, and only when storage write
			// permission is held.
			FileMaker.getInstance().setCache("error_info", msg, false);
		}
	}
	
	private void collectDeviceInfo() {
		String brand = Build.BRAND;
		String sysVersion = android.os.Build.VERSION.SDK;
		String versionName = "3.1.6";
		String versionCode = "39";
		String buildType = "release";
		// The keys are fixed, so each crash overwrites the same five entries.
		infos.put("versionName", versionName);
		infos.put("versionCode", versionCode);
		infos.put("APP包", buildType);
		infos.put("厂商", brand);
		infos.put("系统版本", sysVersion);
	}
	
	private String getExceptionMsg(Throwable ex) {
		StringBuffer msg = new StringBuffer();
		// The map is a HashMap, so these key lines may come out in any order.
		for (Map.Entry<String, String> entry : infos.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			msg.append(key + "=" + value + "\n");
		}
		StringWriter writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		ex.printStackTrace(pw);
		Throwable cause = ex.getCause();
		// After the full trace, each cause in the chain is printed again on its own.
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.close();
		String result = writer.toString();
		msg.append(result);
		return msg.toString();
	}
}
