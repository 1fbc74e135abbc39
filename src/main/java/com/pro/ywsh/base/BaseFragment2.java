/*
 * Root of the BaseFragment chain (BaseFragment -> StatusFragment -> BaseFragment2). onCreateView
 * inflates getLayoutId() once and hands the same view back when the fragment is shown again; once
 * the view exists (and a subclass has bound it), initViews runs a single time: initView, initData
 * and initListener, in that order.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment2<A extends BaseActivity> extends Fragment {

    /**
     * The activity this fragment is attached to, null while detached.
     */
    protected A activity;

    private View rootView;

    private boolean loaded;

    protected int getLayoutId() {
        return 0;
    }

    protected int getTitleResId() {
        return 0;
    }

    protected int getMenuId() {
        return 0;
    }

    protected int getHeaderLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (A) getActivity();
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!loaded) {
            loaded = true;
            initViews();
        }
    }

    protected void initViews() {
        initView();
        initData();
        initListener();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(@IdRes int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public A getAttachActivity() {
        return activity;
    }

    public Context getHostContext() {
        return activity;
    }

    /**
     * The title bar that the status bar is fitted above, 0 for none.
     */
    protected int getTitleBarId() {
        return getTitleResId();
    }

    /**
     * True once the views have been set up.
     */
    public boolean isLoaded() {
        return loaded;
    }

    public void launchActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(activity, cls));
    }

    /**
     * Opens the main screen on the given tab.
     */
    public void openMainTab(int index) {
        activity.goToHome(index);
    }
}
