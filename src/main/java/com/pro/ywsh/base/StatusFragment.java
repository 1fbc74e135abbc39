/*
 * Base fragment that adds a switchable content/loading/empty/error/net-error state layer and
 * optional immersive status-bar setup on top of BaseFragment2. During initViews it first applies
 * immersion, then wraps the view with id multipleStatusLayout in a MultipleStatusLayout, then runs
 * the parent's view setup. Every show* method is a no-op when the layout has no
 * multipleStatusLayout view, so subclasses may call them unconditionally. View lookups go through
 * a weakly held id-to-view cache, and clicks on the error page open NextActivity.
 */
package com.pro.ywsh.base;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.pro.shop.R;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.ui.activity.NextActivity;
import com.pro.ywsh.widget.MultipleStatusLayout;

import java.lang.ref.WeakReference;

public abstract class StatusFragment<A extends UIActivity> extends BaseFragment2<A>
    implements MultipleStatusLayout.OnEmptyLayoutClickListener,
    MultipleStatusLayout.OnErrorLayoutClickListener,
    MultipleStatusLayout.OnNetErrorLayoutClickListener {

    /**
     * 多种状态布局
     */
    private MultipleStatusLayout statusLayout;

    /**
     * Cache of looked-up views keyed by id; held weakly so it can be dropped under memory pressure
     * and is rebuilt on the next lookup.
     */
    private WeakReference<SparseArray<View>> viewCache;

    /**
     * 0 means "use the default R.layout.empty"; must be set before initViews runs to take effect.
     */
    private int emptyLayoutRes;

    protected <T extends View> T findViewById(@IdRes int id) {
        // An id of 0 never matches a view, so the cache is skipped and null returned.
        if (id == 0) {
            return null;
        }
        if (viewCache == null) {
            viewCache = new WeakReference<>(new SparseArray<View>());
        }
        SparseArray<View> views = viewCache.get();
        // The weak reference may have been cleared, so a fresh array replaces it.
        if (views == null) {
            viewCache = new WeakReference<>(views = new SparseArray<View>());
        }
        View view = views.get(id);
        // A missing view is stored as null, so a later call with the same id repeats the lookup
        // rather than trusting the cache.
        if (view == null) {
            view = findView(id);
            views.put(id, view);
        }
        return (T) view;
    }


    private <T extends View> T findCachedView(int id) {
        if (viewCache == null) {
            return findView(id);
        }
        SparseArray<View> array = viewCache.get();
        if (array == null) {
            return findView(id);
        }
        View view = array.get(id);
        if (view != null) {
            return (T) view;
        }
        return findView(id);
    }


    private void initStatusLayout() {
        // Fragments whose layout lacks multipleStatusLayout skip the state layer and statusLayout
        // stays null.
        View statusView = findViewById(R.id.multipleStatusLayout);
        if (statusView == null) {
            return;
        }
        // For example, emptyLayoutRes 0 selects R.layout.empty, while a value set earlier by
        // setEmptyLayoutRes replaces it.
        statusLayout = new MultipleStatusLayout.Builder(getAttachActivity())
            .include(findViewById(R.id.multipleStatusLayout))
            .setEmptyView(emptyLayoutRes == 0 ? R.layout.empty : emptyLayoutRes)
            .setLoadingView(R.layout.loading)
            .setErrorView(R.layout.error)
            .setNetErrorView(R.layout.net_error)
            .build();
        // This fragment handles error, empty and net-error taps through its own callbacks below.
        statusLayout.setOnErrorLayoutClickListener(this);
        statusLayout.setOnEmptyLayoutClickListener(this);
        statusLayout.setOnNetErrorLayoutClickListener(this);
    }

    /**
     * 是否可以实现沉浸式，当为true的时候才执行沉浸式初始化
     */
    public boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        // Immersion and the status layer are prepared before super.initViews so the parent's setup
        // already sees the wrapped layout.
        setupImmersionBar();
        initStatusLayout();
        super.initViews();
    }

    /**
     * 显示带文本的空布局
     */
    public void showEmptyWithTextAndIcon(String emptyText, int emptyButtonText) {
        // Shows the empty page with a custom text and a second int argument; ignored without a
        // status layout.
        if (this.statusLayout != null) {
            statusLayout.showEmpty(emptyText, emptyButtonText);
        }
    }

    public void showEmptyWithText(String emptyText) {
        if (this.statusLayout == null) {
            return;
        }
        statusLayout.showEmpty(emptyText);
    }

    public void showErrorWithText(String errorText) {
        if (this.statusLayout == null) {
            return;
        }
        statusLayout.showError(errorText);
    }

    /**
     * 设置显示的空数据布局
     */
    public void setEmptyLayoutRes(int res) {
        // Read only in initStatusLayout, so calling this after initViews changes nothing.
        emptyLayoutRes = res;
    }

    public View getEmptyView() {
        return this.statusLayout == null ? null : this.statusLayout.getEmptyView();
    }

    public void showLoading() {
        if (this.statusLayout == null) {
            return;
        }
        statusLayout.showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEmptyClick() {
        LogUtils.error("点击空数据页面");
    }

    @Override
    public void onErrorClick() {
        LogUtils.error("点击错误页面");
        // Besides logging, tapping the error page starts NextActivity from the host activity.
        startActivity(new Intent(getActivity(), NextActivity.class));
    }

    @Override
    public void onNetErrorClick() {
        LogUtils.error("点击无网络页面");
    }

    public void showContent() {
        if (this.statusLayout == null) {
            return;
        }
        statusLayout.showContent();
    }

    public void showEmptyState() {
        if (this.statusLayout == null) {
            return;
        }
        statusLayout.showEmpty();
    }

    public void showErrorState() {
        if (this.statusLayout == null) {
            return;
        }
        statusLayout.showError();
    }

    public void showNetErrorState() {
        if (this.statusLayout == null) {
            return;
        }
        statusLayout.showNetError();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-applies immersion each time the fragment becomes visible, but only once isLoaded()
        // reports true, which keeps this from running before the views exist.
        if (isVisibleToUser && isImmersionEnabled() && isLoaded()) {
            createImmersionBar().init();
        }
    }

    private ImmersionBar immersionBar;

    protected void setupImmersionBar() {
        // 初始化沉浸式
        if (isImmersionEnabled()) {
            createImmersionBar().init();
            // Only positive ids are used, so subclasses without a title bar keep getTitleBarId()
            // at 0 or below.
            if (getTitleBarId() > 0) {
                ImmersionBar.setTitleBar(activity, findView(getTitleBarId()));
            }
        }
    }

    /**
     * 创建沉浸式
     */
    private ImmersionBar createImmersionBar() {
        // Builds a new ImmersionBar on every call and replaces the stored one, so getImmersionBar
        // returns the most recently created instance.
        immersionBar = ImmersionBar.with(activity)
            .statusBarDarkFont(isStatusBarDarkFont())
            .keyboardEnable(true);
        return immersionBar;
    }

    /**
     * 获取当前的ImmersionBar
     */
    protected ImmersionBar getImmersionBar() {
        return immersionBar;
    }

    /**
     * 状态栏字体是否为深色
     */
    protected boolean isStatusBarDarkFont() {
        return true;
    }


}
