/*
 * Binds GoodsDetailsActivity's annotated view fields to views in its layout and routes clicks on
 * six views to the activity's single onClick(View), which switches on the view id. The constructor
 * looks each view up, fails at once if a required id is missing, and keeps the clicked views.
 * unbind() later nulls the activity fields and detaches every listener, and it may run only once.
 */
package com.pro.ywsh.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind call is detected.
     */
    private GoodsDetailsActivity target;

    /**
     * The clicked views are held in these fields so that unbind can still detach their listeners
     * after the activity's own fields are cleared.
     */
    private View titleView;

    private View titleCenterRightTextView;

    private View titleLeftView;

    private View titleCenterLeftTextView;

    private View titleImgMoreView;

    private View titleImgShareView;

    @UiThread
    public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
        // Searches the whole window through the decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description, naming the field and method that
        // need this view, if the id is absent.
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
        target.title = view;
        titleView = view;
        // DebouncingOnClickListener ignores rapid repeat taps before forwarding the click to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title_center = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title_center'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // Found as a plain View first, so the same reference serves as the click source and, after
        // castView checks that it is a TextView, as the field.
        view = Utils.findRequiredView(source, R.id.title_center_right_text, "field 'title_center_right_text' and method 'onClick'");
        target.title_center_right_text = Utils.castView(view, R.id.title_center_right_text, "field 'title_center_right_text'", TextView.class);
        titleCenterRightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back, goods-tab, more and share views have no field in the activity, only the click
        // handler.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_center_left_text, "method 'onClick'");
        titleCenterLeftTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_img_more, "method 'onClick'");
        titleImgMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_img_share, "method 'onClick'");
        titleImgShareView = view;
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
        GoodsDetailsActivity target = this.target;
        // A second unbind call throws here instead of failing on the already-null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.title_center = null;
        target.mViewPager = null;
        target.title_center_right_text = null;

        // Removing the listeners drops their hold on the activity, which the anonymous classes
        // keep through the final target parameter.
        titleView.setOnClickListener(null);
        titleView = null;
        titleCenterRightTextView.setOnClickListener(null);
        titleCenterRightTextView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        titleCenterLeftTextView.setOnClickListener(null);
        titleCenterLeftTextView = null;
        titleImgMoreView.setOnClickListener(null);
        titleImgMoreView = null;
        titleImgShareView.setOnClickListener(null);
        titleImgShareView = null;
    }
}
