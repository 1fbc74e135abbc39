/*
 * Finds TransactionListActivity's recycler view, refresh layout and empty view by id and stores
 * them in the activity's fields; unbind nulls them. No click handlers are bound. Each lookup is
 * required, so a layout without any of these ids fails when the binding is constructed.
 */
package com.pro.ywsh.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pro.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TransactionListActivity_ViewBinding implements Unbinder {

    private TransactionListActivity target;

    @UiThread
    public TransactionListActivity_ViewBinding(TransactionListActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransactionListActivity_ViewBinding(final TransactionListActivity target, View source) {

        this.target = target;

        // The id recyclerView fills the field rcvCommon; the quoted text is used only in lookup
        // error messages.
        target.rcvCommon = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcvCommon'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvCommon = null;
        target.mRefreshLayout = null;
        // After this, the activity's asynchronous callbacks see null views and skip their UI
        // updates.
        target.layoutEmpty = null;
    }
}
