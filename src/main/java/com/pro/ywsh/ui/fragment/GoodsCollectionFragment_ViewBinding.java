/*
 * Binds the fragment's three view fields from the inflated layout and routes tv_delete clicks to
 * its onClick through a debouncing listener; unbind reverses this once.
 */
package com.pro.ywsh.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 商品收藏
 */
public class GoodsCollectionFragment_ViewBinding implements Unbinder {
    private GoodsCollectionFragment target;

    /**
     * Kept so unbind can detach the tv_delete click listener.
     */
    private View view2131297112;

    @UiThread
    public GoodsCollectionFragment_ViewBinding(final GoodsCollectionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type.
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.mRecyclerGoods = Utils.findRequiredViewAsType(source, R.id.recyclerGoods, "field 'mRecyclerGoods'", RecyclerView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);

        view2131297112 = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        // DebouncingOnClickListener ignores further taps until the main thread has handled the
        // first one.
        view2131297112.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsCollectionFragment target = this.target;
        // A second unbind throws, because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to these views.
        target.smartRefresh = null;
        target.mRecyclerGoods = null;
        target.ll_bottom = null;

        view2131297112.setOnClickListener(null);
        view2131297112 = null;
    }
}
