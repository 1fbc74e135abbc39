/*
 * Assigns GoldIntegralOutFragment's recyclerView and smartRefreshLayout fields from views under
 * the given source view, and clears them again in unbind.
 */
package com.pro.ywsh.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pro.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoldIntegralOutFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, so it also marks whether the bindings are
     * still live.
     */
    private GoldIntegralOutFragment target;

    @UiThread
    public GoldIntegralOutFragment_ViewBinding(GoldIntegralOutFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldIntegralOutFragment target = this.target;
        // A second unbind call throws here rather than nulling the fragment's fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
