/*
 * Base fragment that, on top of StatusFragment, binds ButterKnife views to the layout the
 * superclass inflates and keeps that root view for later lookup. It also registers the fragment
 * with EventBusHelper once views are initialised. onDestroy undoes both, so subclasses overriding
 * these hooks must call super to keep binding and bus registration paired. Toast helpers route
 * text or string resources through ToastUtils, using the attached activity.
 */
package com.pro.ywsh.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pro.app.common.EventBusHelper;
import com.pro.ywsh.common.utils.ToastUtils;

public abstract class BaseFragment<A extends BaseAppActivity> extends StatusFragment<A> {

    private Unbinder unbinder;
    private View rootView;

    //渲染并初始化当前Fragment的视图布局
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view built by super.onCreateView, so this must follow that call.
        unbinder = ButterKnife.bind(this, root);
        rootView = root;
        return root;
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder is null when onCreateView never ran, so the guard avoids a crash on
        // destroy.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    public void showToast(String messageId) {
        ToastUtils.showToast(getAttachActivity(), messageId);
    }

    public View getRootView() {
        return rootView;
    }

    public void showToastRes(@StringRes int messageId) {
        ToastUtils.showToast(getAttachActivity(), getString(messageId));
    }

    public void showToastText(String messageText) {
        ToastUtils.showToast(getAttachActivity(), messageText);
    }
}
