/*
 * Sends every message to Android's Log under one shared tag, prefixed with the calling thread's id
 * and the caller's tag. For example, thread 12 with tag "Net" gives "<12> |Net| connected".
 */
package com.quaveren.sdk;

import android.util.Log;

public class ALog {

	private static final String ATAG = "alog";

	private static String buildMessage(String tag, String msg) {
			return "<" + Thread.currentThread().getId() + "> |" + tag + "| "
					+ msg;
	}

	public static void i(String tag, String msg) {
			Log.i(ATAG, buildMessage(tag, msg));
	}

	public static void w(String tag, String msg) {
			Log.w(ATAG, buildMessage(tag, msg));
	}

	public static void e(String tag, String msg) {
			Log.e(ATAG, buildMessage(tag, msg));
	}

	public static void e(String tag, String msg, Throwable tr) {
		tr.printStackTrace();
			// A null tr throws NullPointerException before anything is logged.
			Log.e(ATAG, buildMessage(tag, msg + " ,") + tr.getMessage());
	}

}
