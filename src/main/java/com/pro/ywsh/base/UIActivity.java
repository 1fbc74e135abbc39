/*
 * Base activity adding three features: a per-activity view lookup cache, immersive status bar
 * setup through ImmersionBar, and a MultipleStatusLayout. The status layout swaps between content,
 * empty, loading, error and network-error views. initLayoutViews first calls the superclass, then
 * configures the status bar, then builds the status layout only when the layout contains
 * multipleStatusLayout. Otherwise every show method does nothing and getEmptyView returns null.
 * The click callbacks from the status views only log, and subclasses can override them.
 */
package com.pro.ywsh.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.pro.shop.R;
import com.pro.ywsh.common.utils.DisplayUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.widget.MultipleStatusLayout;

import java.lang.ref.WeakReference;

public abstract class UIActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener, MultipleStatusLayout.OnEmptyLayoutClickListener, MultipleStatusLayout.OnErrorLayoutClickListener, MultipleStatusLayout.OnNetErrorLayoutClickListener {
    /**
     * Held weakly so the cache can be reclaimed under memory pressure; findCachedView recreates it
     * when it has been cleared.
     */
    private WeakReference<SparseArray<View>> viewCache;
    private MultipleStatusLayout statusLayout;
    private ImmersionBar statusBar;

    protected <T extends View> T findCachedView(@IdRes  int resId) {
        View view = null;
        if (viewCache == null) {
            viewCache = new WeakReference<>(new SparseArray<>());
        }
        SparseArray<View> viewArray = viewCache.get();
        if (viewArray == null) {
            viewCache = new WeakReference<>(viewArray = new SparseArray<>());
        }
        // Example: the first lookup of an id misses, calls findViewById and stores the result, and
        // the next lookup returns it from the array. A missing view stores null, which reads as a
        // miss, so it is searched again each time.
        view = viewArray.get(resId);
        if (view == null) {
            view = findViewById(resId);
            viewArray.put(resId, view);
        }
        // Unchecked cast: a caller expecting the wrong view type fails with ClassCastException at
        // the assignment.
        return (T) view;
    }

    @Override
    protected void initLayoutViews() {
        super.initLayoutViews();
        initStatusBar();

        // Activities without this container skip the status layout entirely, leaving statusLayout
        // null.
        if (findCachedView(R.id.multipleStatusLayout) == null)
            return;
        statusLayout = new MultipleStatusLayout.Builder(this)
                .include(R.id.multipleStatusLayout)
                .setEmptyView(R.layout.empty)
                .setLoadingView(R.layout.loading)
                .setErrorView(R.layout.error)
                .setNetErrorView(R.layout.net_error).build();
        statusLayout.setOnErrorLayoutClickListener(this);
        statusLayout.setOnEmptyLayoutClickListener(this);
        statusLayout.setOnNetErrorLayoutClickListener(this);
    }

    public View getEmptyView() {
        return statusLayout != null ? statusLayout.getEmptyView() : null;
    }

    public ImmersionBar getStatusBarConfig() {
        // Built lazily when initStatusBar has not run, for example when isStatusBarEnabled
        // returned false.
        if (statusBar == null) {
            createImmersionBar();
        }
        return statusBar;
    }

    protected boolean isStatusBarEnabled() {
        return true;
    }

    protected void initStatusBar() {
        if (isStatusBarEnabled()) {
            createImmersionBar().init();
            // Lets ImmersionBar offset the title bar view below the status bar; a subclass opts in
            // by returning a positive id.
            if (getTitleBarId() > 0) {
                ImmersionBar.setTitleBar(this, findViewById(getTitleBarId()));
            }
        }
    }

    protected ImmersionBar createImmersionBar() {
        // Status bar icons are dark by default. ImmersionBar's keyboard handling is disabled while
        // the window's soft input mode is set to pan and to start hidden.
        statusBar = ImmersionBar.with(this)
                .statusBarDarkFont(statusBarDarkFont())
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Registers this activity for onGlobalLayout; onDestroy removes the registration.
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(this);
        return statusBar;
    }

    public boolean statusBarDarkFont() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeOnGlobalLayoutListener exists only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            getWindow().getDecorView()
                    .getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onEmptyClick() {
        LogUtils.error("点击空数据页面");
    }

    @Override
    public void onErrorClick() {
        LogUtils.error("点击错误页面");
    }

    @Override
    public void onGlobalLayout() {
    }

    @Override
    public void onNetErrorClick() {
        LogUtils.error("点击无网络页面");
    }

    public void setEmptyViewMargins(int topMargin) {
        setEmptyViewMargins(0, topMargin, 0, 0);
    }

    public void setEmptyViewMargins(int left, int top, int right, int bottom) {
        View emptyView = getEmptyView();
        if (emptyView != null) {
            // Only the top margin is converted from dp to pixels; left, right and bottom pass
            // through unchanged. Example: setEmptyViewMargins(48) sets the top to dpToPx(48) and
            // the rest to 0.
            DisplayUtils.setMargins2(emptyView, left, DisplayUtils.dpToPx(top), right, bottom);
        }
    }

    public void showComplete() {
        if (statusLayout != null)
            statusLayout.showContent();
    }

    public void showEmpty() {
        if (statusLayout != null)
            statusLayout.showEmpty();
    }

    public void showEmpty(String emptyText) {
        if (statusLayout != null)
            statusLayout.showEmpty(emptyText);
    }

    public void showEmpty(String emptyText, int resId) {
        if (statusLayout != null)
            statusLayout.showEmpty(emptyText, resId);
    }

    public void showError() {
        if (statusLayout != null)
            statusLayout.showError();
    }

    public void showError(String errVal) {
        if (statusLayout != null)
            statusLayout.showError(errVal);
    }

    public void showLoading() {
        if (statusLayout != null)
            statusLayout.showLoading();
    }

    public void showNetError() {
        if (statusLayout != null)
            statusLayout.showNetError();
    }
}
