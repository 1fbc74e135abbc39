/*
 * Connects ShopCardFragment to its layout. The constructor looks up each required view by id,
 * assigns it to the fragment's fields, and attaches debounced click listeners to tvBuy, llSelect
 * and layoutEmpty, all of which call the fragment's onClick. unbind reverses this by nulling the
 * fields and detaching those listeners.
 */
package com.pro.ywsh.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ShopCardFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind be detected.
     */
    private ShopCardFragment target;

    /**
     * Views with attached click listeners are kept so that unbind can remove the listeners.
     */
    private View view2131296604;
    private View view2131297020;
    private View view2131296646;

    @UiThread
    public ShopCardFragment_ViewBinding(final ShopCardFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the string names the field in that error.
        target.recyclerCard = Utils.findRequiredViewAsType(source, R.id.recyclerCard, "field 'recyclerCard'", RecyclerView.class);
        target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recyclerGoods, "field 'recyclerGoods'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        View view;
        // tvBuy is both a field and a click target, so it is looked up once and then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
        target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
        view2131297020 = view;
        // Rapid repeated taps are suppressed, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyView'", RelativeLayout.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.viewBar = Utils.findRequiredView(source, R.id.viewBar, "field 'viewBar'");
        // llSelect and layoutEmpty only carry click handlers and are not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.llSelect, "method 'onClick'");
        view2131296646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutEmpty, "method 'onClick'");
        view2131296604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopCardFragment target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerCard = null;
        target.recyclerGoods = null;
        target.smartRefreshLayout = null;
        target.ivSelect = null;
        target.tvTotalPrice = null;
        target.tvBuy = null;
        target.ll_bottom = null;
        target.emptyView = null;
        target.rl_bottom = null;
        target.viewBar = null;

        // Removing the listeners stops the views from holding a reference to the fragment after
        // unbinding.
        view2131297020.setOnClickListener(null);
        view2131297020 = null;

        view2131296646.setOnClickListener(null);
        view2131296646 = null;

        view2131296604.setOnClickListener(null);
        view2131296604 = null;
    }
}
