/*
 * Points FirstWebActivity's web and smartRefresh fields at views found by id under a root, which
 * defaults to the window's decor view, and clears them again on unbind.
 */
package com.pro.ywsh.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pro.ywsh.R;
import com.pro.ywsh.widget.MyX5WebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FirstWebActivity_ViewBinding implements Unbinder {

    private FirstWebActivity target;

    @UiThread
    public FirstWebActivity_ViewBinding(FirstWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FirstWebActivity_ViewBinding(FirstWebActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and its
        // message names the field.
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", MyX5WebView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstWebActivity target = this.target;
        // A second unbind call fails at once instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.web = null;
        target.smartRefresh = null;
    }
}
