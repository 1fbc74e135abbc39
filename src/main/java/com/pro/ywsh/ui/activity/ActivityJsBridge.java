/*
 * Object for exposing to page JavaScript: a page call to startFunction finishes the activity given
 * to the constructor.
 */
package com.pro.ywsh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

public class ActivityJsBridge {
    private Context context;

    public ActivityJsBridge() {
    }

    public ActivityJsBridge(Context context) {
        // startFunction casts this context, so it must be an Activity.
        this.context = context;
    }

    /**
     * 供网页 JS 调用，关闭当前页面
     */
    @JavascriptInterface
    public void startFunction() {
        ((Activity) context).finish();
    }
}
