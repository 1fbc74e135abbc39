/*
 * The JavaScript bridge ("easemob") of ForwardWebViewActivity: a page calls closeWindow() to close
 * the screen; the page's own window.close() comes here too (onCloseWindow).
 */
package com.pro.ywsh.chat.ui;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class WebJsInterface {

    private final Activity activity;

    public WebJsInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void closeWindow() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
