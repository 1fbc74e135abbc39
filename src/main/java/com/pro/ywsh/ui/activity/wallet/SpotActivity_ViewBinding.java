/*
 * Looks up the spot screen's list, refresh layout and two text views by id, stores them in
 * SpotActivity's fields, and sends clicks on the rule view to the activity's onClick. unbind
 * undoes both steps. Each lookup is required, so a layout that lacks any of these ids fails while
 * binding rather than later. The one-argument constructor searches the window's decor view, so it
 * only works once the activity's content view has been set.
 */
package com.pro.ywsh.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SpotActivity_ViewBinding implements Unbinder {
    private SpotActivity target;

    /**
     * Only this binding keeps this view, not the activity, so unbind still has it when it detaches
     * the click listener.
     */
    private View tvRuleView;

    @UiThread
    public SpotActivity_ViewBinding(SpotActivity target) {
        // Delegates with the decor view as the search root, so every id below must exist somewhere
        // in the activity's current content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpotActivity_ViewBinding(final SpotActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tv_spot = Utils.findRequiredViewAsType(source, R.id.tv_spot, "field 'tv_spot'", TextView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        tvRuleView = Utils.findRequiredView(source, R.id.tvRule, "method 'onClick'");
        // The debouncing listener forwards the clicked view to target.onClick; the description
        // string passed to findRequiredView above names that method in any lookup error.
        tvRuleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpotActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.tv_spot = null;
        target.tv_text = null;

        // Removing the listener before dropping the reference means the view no longer holds the
        // anonymous listener that captures the activity.
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
    }
}
