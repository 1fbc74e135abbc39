/*
 * Binds the views of a GoodsActionDetailsActivity to its fields and sends clicks on two buttons to
 * its onClick, using ButterKnife's lookup helpers; unbind later undoes all of it. Every lookup is
 * required, so binding must happen after the activity's layout is in place, and unbind may run
 * only once.
 */
package com.pro.ywsh.ui.activity.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pro.shop.R;

public class GoodsActionDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; a null here means the binding has already been
     * cleared, and unbind checks for that.
     */
    private GoodsActionDetailsActivity target;

    /**
     * The two clickable views are kept here so that unbind can detach their listeners after the
     * target's fields have been set to null.
     */
    private View stvInviteView;
    private View stvJoinView;

    @UiThread
    public GoodsActionDetailsActivity_ViewBinding(GoodsActionDetailsActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsActionDetailsActivity_ViewBinding(final GoodsActionDetailsActivity target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
        target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tvSpecs, "field 'tvSpecs'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tv_person_num = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tv_person_num'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // One view serves as both the field and the click source, so the description string names
        // both; a missing id then reports what needed it.
        View view = Utils.findRequiredView(source, R.id.stv_invite, "field 'stv_invite' and method 'onClick'");
        target.stv_invite = Utils.castView(view, R.id.stv_invite, "field 'stv_invite'", SuperTextView.class);
        stvInviteView = view;
        // Both buttons share the target's single onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.stv_join, "field 'stv_join' and method 'onClick'");
        target.stv_join = Utils.castView(view1, R.id.stv_join, "field 'stv_join'", SuperTextView.class);
        stvJoinView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsActionDetailsActivity target = this.target;
        // The target reference is cleared first, so a second call throws here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvGoodsName = null;
        target.tvSpecs = null;
        target.tvPrice = null;
        target.tvNum = null;
        target.tv_person_num = null;
        target.tv_time = null;
        target.stv_invite = null;
        target.stv_join = null;
        target.recyclerView = null;

        // Removing the listeners releases the anonymous classes that hold the target.
        stvInviteView.setOnClickListener(null);
        stvInviteView = null;
        stvJoinView.setOnClickListener(null);
        stvJoinView = null;
    }
}
