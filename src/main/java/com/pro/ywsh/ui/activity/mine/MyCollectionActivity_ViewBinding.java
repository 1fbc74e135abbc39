/*
 * Binds MyCollectionActivity's annotated view fields and click handler with ButterKnife. The
 * constructor finds each view by id under the given root and assigns it to the activity. It
 * attaches debouncing click listeners to the four clickable views, all forwarding to the
 * activity's single onClick. Those views are kept in fields so unbind can detach their listeners
 * and drop every reference.
 */
package com.pro.ywsh.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View view2131296989;

  private View view2131296992;

  private View view2131296831;

  private View view2131296832;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the window's decor view as root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.title_center_right_text = Utils.findRequiredViewAsType(source, R.id.title_center_right_text, "field 'title_center_right_text'", TextView.class);
    target.title_center_left_text = Utils.findRequiredViewAsType(source, R.id.title_center_left_text, "field 'title_center_left_text'", TextView.class);
    target.title_right_text = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'title_right_text'", TextView.class);
    target.view_line_left = Utils.findRequiredView(source, R.id.view_line_left, "field 'view_line_left'");
    target.view_line_right = Utils.findRequiredView(source, R.id.view_line_right, "field 'view_line_right'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    view2131296989 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the previous click, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    view2131296992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_center_left, "method 'onClick'");
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_center_right, "method 'onClick'");
    view2131296832 = view;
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
    MyCollectionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_center_right_text = null;
    target.title_center_left_text = null;
    target.title_right_text = null;
    target.view_line_left = null;
    target.view_line_right = null;
    target.mViewPager = null;

    // Removing listeners stops later taps from reaching an activity whose view fields are now
    // null.
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
  }
}
