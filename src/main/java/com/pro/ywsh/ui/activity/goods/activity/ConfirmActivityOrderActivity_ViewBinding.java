/*
 * Butter Knife binding for ConfirmActivityOrderActivity. The constructor fills the activity's view
 * fields from a root view and sends clicks on llSelect, layoutAddress and tvSubmit to its single
 * onClick, which sorts them by view id. unbind reverses this: it nulls every field, removes the
 * three listeners and drops the target. A second unbind throws.
 */
package com.pro.ywsh.ui.activity.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;

public class ConfirmActivityOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    private ConfirmActivityOrderActivity target;
    /**
     * The three click views are kept only so unbind can remove their listeners.
     */
    private View llSelectView;
    private View layoutAddressView;
    private View tvSubmitView;

    @UiThread
    public ConfirmActivityOrderActivity_ViewBinding(ConfirmActivityOrderActivity target) {
        // With only the activity given, lookups start from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmActivityOrderActivity_ViewBinding(final ConfirmActivityOrderActivity target, View source) {
        this.target = target;
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
        target.rlNoAddress = Utils.findRequiredViewAsType(source, R.id.rlNoAddress, "field 'rlNoAddress'", RelativeLayout.class);
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
        target.tvCityDetails = Utils.findRequiredViewAsType(source, R.id.tvCityDetails, "field 'tvCityDetails'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'tvPayPrice'", TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.tvMail = Utils.findRequiredViewAsType(source, R.id.tvMail, "field 'tvMail'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
        target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tvSpecs, "field 'tvSpecs'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        // findRequiredView throws if the id is missing from the layout and uses the description
        // string in its message.
        View view = Utils.findRequiredView(source, R.id.llSelect, "method 'onClick'");
        this.llSelectView = view;
        // Butter Knife's debouncing listener wraps each click; all three views call the same
        // onClick, which sorts them by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAddress, "method 'onClick'");
        this.layoutAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
        this.tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmActivityOrderActivity target = this.target;
        // Calling unbind twice ends up here because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivSelect = null;
            target.rlNoAddress = null;
            target.rlAddress = null;
            target.tvName = null;
            target.tvCity = null;
            target.tvCityDetails = null;
            target.tvPhone = null;
            target.tvPayPrice = null;
            target.tvTotalNum = null;
            target.tvShopName = null;
            target.etContent = null;
            target.tvMail = null;
            target.ivImage = null;
            target.tvGoodsName = null;
            target.tvSpecs = null;
            target.tvPrice = null;
            target.tvNum = null;
            // Removing the listeners drops the anonymous classes that hold the activity, so the
            // views no longer keep it alive.
            this.llSelectView.setOnClickListener(null);
            this.llSelectView = null;
            this.layoutAddressView.setOnClickListener(null);
            this.layoutAddressView = null;
            this.tvSubmitView.setOnClickListener(null);
            this.tvSubmitView = null;
        }
    }
}
