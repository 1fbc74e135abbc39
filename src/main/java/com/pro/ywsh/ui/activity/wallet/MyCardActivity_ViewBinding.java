/*
 * Wires MyCardActivity's annotated fields and click handler to its layout in the ButterKnife
 * style. The constructor looks up each view by id, assigns it to the activity and attaches a
 * debouncing listener that forwards to onClick. unbind later detaches those listeners and nulls
 * every reference. Binding must run after the content view is set, because every lookup is
 * required.
 */
package com.pro.ywsh.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  /**
   * The four clickable views are kept in these fields only so unbind can remove their listeners.
   */
  private View view2131296516;

  private View view2131296357;

  private View view2131296358;

  private View view2131296821;

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws here with the field named in the message,
    // rather than leaving a null field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.center_title_left, "field 'center_title_left' and method 'onClick'");
    target.center_title_left = Utils.castView(view, R.id.center_title_left, "field 'center_title_left'", TextView.class);
    view2131296516 = view;
    // The debouncing listener drops clicks that arrive before the previous click's re-enable has
    // been posted back to the main thread, so a rapid double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_title_right, "field 'center_title_right' and method 'onClick'");
    target.center_title_right = Utils.castView(view, R.id.center_title_right, "field 'center_title_right'", TextView.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line_left = Utils.findRequiredView(source, R.id.line_left, "field 'line_left'");
    target.line_right = Utils.findRequiredView(source, R.id.line_right, "field 'line_right'");
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent_right, "method 'onClick'");
    view2131296821 = view;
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
    MyCardActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.center_title_left = null;
    target.center_title_right = null;
    target.line_left = null;
    target.line_right = null;

    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
  }
}
