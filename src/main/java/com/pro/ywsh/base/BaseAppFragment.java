/*
 * Fragment base on UIFragment that binds ButterKnife views to the view UIFragment creates and
 * registers itself with EventBusManager during initFragment. It keeps the view and its Unbinder so
 * getFragmentView can return the view and onDestroy can unbind and unregister. toast and
 * showMessage both show text through the host activity.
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

import com.pro.ywsh.common.EventBusManager;
import com.pro.ywsh.common.utils.ToastUtils;

public abstract class BaseAppFragment<A extends BaseAppActivity> extends UIFragment<A> {
    private View view;

    private Unbinder mButterKnife;//视图注解控件

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's annotated fields to the new view; the Unbinder is kept so
        // onDestroy can release the bindings.
        mButterKnife = ButterKnife.bind(this, view);
        this.view = view;
        return view;
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        // Registration happens after UIFragment's own setup and is undone in onDestroy.
        EventBusManager.register(this);
    }

    /**
     * Gets fragment view.
     *
     * @return the fragment view
     */
    public View getFragmentView() {
        return view;
    }

    public void showMessage(String message) {
        ToastUtils.toast(getBindingActivity(), message);
    }

    public void showMessage(@StringRes int message) {
        showMessage(getString(message));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment that is destroyed before onCreateView ran.
        if (mButterKnife != null) { //butterknife
            mButterKnife.unbind();
        }
        EventBusManager.unregister(this);
    }

    public void toast(@StringRes int stringRes) {
        ToastUtils.toast(getBindingActivity(), getString(stringRes));
    }

    public void toast(String string) {
        ToastUtils.toast(getBindingActivity(), string);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }



}
