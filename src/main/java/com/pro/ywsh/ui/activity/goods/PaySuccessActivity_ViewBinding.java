/*
 * Binds PaySuccessActivity's two TextView fields and sends clicks on the home, order-details and
 * copy views to its onClick(View). The constructor fails at once if any of these ids is missing
 * from the layout or has the wrong type. unbind() nulls the fields, removes the three listeners
 * and throws if it is called a second time.
 */
package com.pro.ywsh.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind checks it to reject a repeat call.
     */
    private PaySuccessActivity target;

    /**
     * The three click views are kept only so that unbind can detach their listeners.
     */
    private View ivGoToHomeView;

    private View ivOrderDetailsView;

    private View tvCopyView;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // Looks the views up in the decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds the view and checks its type, throwing with the quoted
        // field description if it is missing or not a TextView.
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivGoToHome, "method 'onClick'");
        ivGoToHomeView = view;
        // Debounced, so a rapid second tap does not send the user home twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivOrderDetails, "method 'onClick'");
        ivOrderDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onClick'");
        tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessActivity target = this.target;
        // A second unbind call throws before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderNum = null;
        target.tvPrice = null;

        // Clearing the listeners drops their hold on the activity through target.
        ivGoToHomeView.setOnClickListener(null);
        ivGoToHomeView = null;
        ivOrderDetailsView.setOnClickListener(null);
        ivOrderDetailsView = null;
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
    }
}
