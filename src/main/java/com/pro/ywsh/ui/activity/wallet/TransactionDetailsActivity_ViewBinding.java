/*
 * Finds TransactionDetailsActivity's list, five text views and its more row by id, stores them in
 * the activity's fields, and sends clicks on the more row to the activity's onClick. unbind nulls
 * those fields and removes the listener. Every lookup is required, so a layout missing any of
 * these ids fails at bind time. unbind clears target first, so calling it twice throws.
 */
package com.pro.ywsh.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
    private TransactionDetailsActivity target;
    /**
     * Kept here as well as on the activity so that unbind can still reach the row to remove its
     * listener after the activity's fields are nulled.
     */
    private View rlMoreView;

    @UiThread
    public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target, View source) {
        this.target = target;

        // The id rv_card_list fills the field rvCsrdList; the quoted description only appears in
        // lookup error messages.
        target.rvCsrdList = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'rvCsrdList'", RecyclerView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
        // A single lookup serves both the rlMore field and the click handler, which is why the
        // description names both.
        View rlMoreView = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onClick'");
        // castView checks that the found view is a RelativeLayout before assigning it, so a
        // different widget type under this id fails here.
        target.rlMore = Utils.castView(rlMoreView, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
        // The local variable shadows the field, so it is copied across explicitly for unbind to
        // use.
        this.rlMoreView = rlMoreView;
        rlMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionDetailsActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCsrdList = null;
        target.tv_num = null;
        target.tv_order_type = null;
        target.tv_time = null;
        target.tv_money = null;
        target.tv_shop = null;
        target.rlMore = null;

        // Removing the listener before dropping the reference means the row no longer points back
        // at the activity.
        rlMoreView.setOnClickListener(null);
        rlMoreView = null;
    }
}
