/*
 * A WebView from the com.tencent.smtt SDK with scripts and DOM storage on, pages fitted to the
 * width and no caching. It keeps http and https navigation inside itself. It copies page titles
 * into an optional title view unless an explicit title was given.
 */
package com.pro.ywsh.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯 X5 内核的 WebView(内核不可用时由 SDK 退回系统 WebView): 页面在本控件内打开,
 * 没有指定标题时用网页标题作为标题栏文字
 */
public class MyX5WebView extends WebView {

    private TextView titleView;
    private String webTitle;

    public MyX5WebView(Context context) {
        this(context, null);
    }

    public MyX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links are loaded in this view and reported as handled. Any other
                // scheme, or a null url, returns false and is left to the WebView's default
                // handling.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The fields are read when each title arrives, so setTitleView and setWebTitle may
                // be called after construction. A non-empty webTitle only stops page titles from
                // being written here.
                if (titleView != null && TextUtils.isEmpty(webTitle) && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Every load goes to the network rather than using cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * 标题栏文字控件
     */
    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    /**
     * 指定的标题; 为空时使用网页标题
     */
    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }
}
