/*
 * Root of the BaseAppFragment chain (BaseAppFragment -> UIFragment). onCreateView inflates
 * getLayoutId() once (with the aaa_title bar on top when hasTitle() asks for one and the layout has
 * none) and hands the same view back when the fragment is shown again. Once the view exists (and a
 * subclass has bound it), initFragment runs a single time: status bar, status layout, then initView
 * and initData.
 */
package com.pro.ywsh.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.pro.shop.R;
import com.pro.ywsh.widget.MultipleStatusLayout;

/**
 * The activity type A is the one getBindingActivity returns and the one the title bar reports taps
 * to.
 */
public abstract class UIFragment<A extends BaseActivity> extends Fragment {

    /**
     * Null unless hasTitle() returned true when the view was first inflated.
     */
    protected Title title;

    private A activity;

    /**
     * Kept across view destroy and re-create so the same inflated tree is returned each time.
     */
    private View rootView;

    /**
     * Set on the first onViewCreated so initFragment does not run again when the view is
     * re-created.
     */
    private boolean loaded;

    private ImmersionBar statusBar;

    /**
     * Null when the layout has no view with id multipleStatusLayout; the show and get methods
     * below then do nothing or return null.
     */
    private MultipleStatusLayout statusLayout;

    /**
     * With the default 0 nothing is inflated, onCreateView returns null and initFragment never
     * runs.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * The title bar that the status bar is fitted above, 0 for none.
     */
    protected int getTitleId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * When true, onCreateView puts an aaa_title bar on top unless the layout already contains a
     * view with id title.
     */
    protected boolean hasTitle() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unchecked cast: the host activity is assumed to be of type A.
        activity = (A) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and title wrapping happen only once; later calls reuse rootView.
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            if (hasTitle()) {
                View titleView = rootView.findViewById(R.id.title);
                if (titleView == null) {
                    titleView = inflater.inflate(R.layout.aaa_title, container, false);
                    // A LinearLayout root gets the title inserted at index 0 so it sits first; any
                    // other root is wrapped with the title in a new vertical, match-parent
                    // LinearLayout, and that wrapper becomes rootView.
                    if (rootView instanceof LinearLayout) {
                        ((LinearLayout) rootView).addView(titleView, 0);
                    } else {
                        LinearLayout linearLayout = new LinearLayout(getContext());
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        linearLayout.addView(titleView);
                        linearLayout.addView(rootView);
                        rootView = linearLayout;
                    }
                }
                // The host activity is passed as the OnTitleEvent, so left, right and center taps
                // go to it.
                title = new Title(titleView, getBindingActivity());
            }
        }
        // A reused rootView may still be attached to the container from the previous view; it is
        // detached because a view that has a parent cannot be added to another one.
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: after the fragment's view is destroyed and re-created, onViewCreated runs a
        // second time but loaded is already true, so initView and initData are not repeated.
        if (!loaded) {
            loaded = true;
            initFragment();
        }
    }

    protected void initFragment() {
        // Off by default through isStatusBarEnabled; when on, the title bar with getTitleId() is
        // fitted below the status bar.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
            if (getTitleId() > 0) {
                ImmersionBar.setTitleBar(activity, findViewById(getTitleId()));
            }
        }
        // The empty, loading, error and net-error layouts are attached to this view only when the
        // layout contains it.
        View statusView = findViewById(R.id.multipleStatusLayout);
        if (statusView != null) {
            statusLayout = new MultipleStatusLayout.Builder(activity)
                    .include(statusView)
                    .setEmptyView(R.layout.empty)
                    .setLoadingView(R.layout.loading)
                    .setErrorView(R.layout.error)
                    .setNetErrorView(R.layout.net_error).build();
        }
        // Runs after the status layout is built, so initView and initData can already call
        // showEmpty or showComplete.
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(@IdRes int id) {
        // Looks up the view in the whole rootView, including the title when it was wrapped;
        // returns null before inflation.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public A getBindingActivity() {
        return activity;
    }

    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Built lazily on first use with dark status bar text, then reused, so changes made to it
     * before initFragment calls init() take effect.
     */
    public ImmersionBar getStatusBarConfig() {
        if (statusBar == null) {
            statusBar = ImmersionBar.with(activity).statusBarDarkFont(true);
        }
        return statusBar;
    }

    /**
     * Does nothing when the fragment has no title bar.
     */
    public void setTitle(CharSequence leftText, CharSequence centerText, CharSequence rightText) {
        if (title != null) {
            title.setTitle(leftText, centerText, rightText);
        }
    }

    public void showComplete() {
        if (statusLayout != null)
            statusLayout.showContent();
    }

    public void showEmpty(String emptyText, int resId) {
        if (statusLayout != null)
            statusLayout.showEmpty(emptyText, resId);
    }

    public View getEmptyView() {
        return statusLayout != null ? statusLayout.getEmptyView() : null;
    }

    public void goToHome(int pos) {
        activity.goToHome(pos);
    }

    /**
     * Resolves a color resource id to the color value against the host activity.
     */
    public int gColor(int color) {
        return ContextCompat.getColor(activity, color);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(activity, cls));
    }

    /**
     * True when the fragment handled the key and the activity should not.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false lets the activity handle the key.
        return false;
    }
}
