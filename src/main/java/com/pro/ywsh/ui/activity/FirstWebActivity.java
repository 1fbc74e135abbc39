/*
 * Shows web content passed in through Intent extras inside an X5 web view wrapped in a
 * pull-to-refresh layout. initView turns pulling off. initData then reads the title, HTML and URL
 * extras, installs a header showing the string derived from the URL, turns pulling back on and
 * loads the HTML in preference to the URL. A pull never reloads the page, because onRefresh ends
 * the refresh at once. onDestroy tears the web view down before the base class finishes.
 */
package com.pro.ywsh.ui.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import butterknife.BindView;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.widget.MyX5WebView;
import com.pro.ywsh.widget.WebHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.CookieSyncManager;

public class FirstWebActivity extends BaseAppActivity implements OnRefreshListener {

    @BindView(R.id.web)
    MyX5WebView web;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private String webTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_web;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        // Refresh is turned back on at the end of initData, while load-more stays off.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        webTitle = getIntent().getStringExtra("web_title");
        String webData = getIntent().getStringExtra("web_data");
        String webUrl = getIntent().getStringExtra("web_url");

        setTitle(webTitle);
        String urlStr = StringUtils.getUrlStr(webUrl);
        // The custom header is set only when getUrlStr returns a non-empty string; otherwise the
        // layout keeps its default header, but refresh is still enabled below.
        if (!TextUtils.isEmpty(urlStr)) {
            WebHeader header = new WebHeader(this);
            header.setText(urlStr);
            smartRefresh.setRefreshHeader(header);
        }
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setEnableRefresh(true);

        web.setTitleView(title.getCenterText());
        web.setWebTitle(webTitle);
        // HTML in web_data wins: if both extras are set, web_url is ignored, and if neither is set
        // nothing loads.
        if (!TextUtils.isEmpty(webData)) {
            LogUtils.e("webData: " + webData);
            web.loadDataWithBaseURL(null, webData, "text/html", "UTF-8", null);//这种写法可以正确解码
        } else if (!TextUtils.isEmpty(webUrl)) {
            LogUtils.e("url: " + webUrl);
            web.loadUrl(webUrl);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Because the refresh finishes at once, a pull only reveals the header text and the page
        // is not reloaded.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        // The finally block makes super.onDestroy run even if teardown throws, and the field is
        // nulled so later code sees no destroyed web view.
        try {
            if (web != null) {
                web.stopLoading();
                web.removeAllViewsInLayout();
                web.removeAllViews();
                web.setWebViewClient(null);
                CookieSyncManager.getInstance().stopSync();
                web.destroy();
                web = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

}
