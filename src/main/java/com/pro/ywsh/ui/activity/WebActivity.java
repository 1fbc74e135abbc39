/*
 * Shows either an HTML string or a URL, taken from the web_data and web_url extras, with web_title
 * as the title. The HTML string wins when both are set, and nothing is loaded when both are empty.
 * Back steps through page history before leaving the screen. onDestroy wipes cookies, cache,
 * history and the web databases before the base teardown.
 */
package com.pro.ywsh.ui.activity;

import android.text.TextUtils;

import butterknife.BindView;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.widget.MyX5WebView;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseAppActivity {
    @BindView(R.id.web)
    MyX5WebView web;

    private String webTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initData() {
        webTitle = getIntent().getStringExtra("web_title");
        String webData = getIntent().getStringExtra("web_data");
        String url = getIntent().getStringExtra("web_url");
        setTitle(webTitle);
        web.setTitleView(title.getCenterText());
        web.setWebTitle(webTitle);
        // These no-cache headers go only with URL loads; the HTML-string branch does not use them.
        Map<String, String> extraHeaders = new HashMap<>(2);// 设置 缓存模式
        extraHeaders.put("Pragma", "no-cache");
        extraHeaders.put("Cache-Control", "no-cache");
        if (!TextUtils.isEmpty(webData)) {
            LogUtils.e("webData: " + webData);
            // A null base URL means relative links in the HTML string have no page address to
            // resolve against.
            web.loadDataWithBaseURL(null, webData, "text/html", "UTF-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            LogUtils.e("url: " + url);
            web.loadUrl(url, extraHeaders);
        }
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
    }

    @Override
    protected boolean onBackClick() {
        // Returning true consumes the back press while the page has history; otherwise the base
        // class handles it.
        if (web != null && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return super.onBackClick();
    }

    @Override
    protected void onDestroy() {
        try {
            if (web != null) {
                // Removes every cookie in the shared cookie manager, not just this page's, so
                // other web screens in the app lose theirs too.
                CookieSyncManager.createInstance(getActivity().getApplicationContext());
                CookieManager.getInstance().removeAllCookie();

                web.removeAllViews();
                web.destroyDrawingCache();
                web.clearDisappearingChildren();
                web.clearFormData();
                //清除历史记录
                web.clearHistory();
                web.clearCache(true);
                //加载null内容
                web.loadUrl("about:blank");
                //销毁Webview
                web.destroy();
                web = null;
                // 删除WebView数据库
                getActivity().getApplicationContext().deleteDatabase("webview.db");
                getActivity().getApplicationContext().deleteDatabase("webviewCache.db");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }
}
