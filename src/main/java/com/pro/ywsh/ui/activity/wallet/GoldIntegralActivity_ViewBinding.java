/*
 * Binds GoldIntegralActivity's balance text, two tab labels, two underline views, background
 * layout and pager. Debounced clicks on both tabs and on the rule link go to the activity's single
 * onClick. Views that carry a listener are also held here so unbind can detach them; unbind clears
 * the activity's fields once and throws if it is called a second time.
 */
package com.pro.ywsh.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;

public class GoldIntegralActivity_ViewBinding implements Unbinder {
  private GoldIntegralActivity target;

  /**
   * Held only for unbind. tvRule has no field on the activity, so tvRuleView is the sole reference
   * to that view.
   */
  private View tvIntegralInView;
  private View tvIntegralOutView;
  private View tvRuleView;

  @UiThread
  public GoldIntegralActivity_ViewBinding(GoldIntegralActivity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldIntegralActivity_ViewBinding(final GoldIntegralActivity target, View source) {
    this.target = target;

    View view;
    target.tv_spot = Utils.findRequiredViewAsType(source, R.id.tv_spot, "field 'tv_spot'", TextView.class);
    // One lookup serves both the field and the listener, and the description names both so an
    // error for a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.tv_integral_in, "field 'tv_integral_in' and method 'onClick'");
    target.tv_integral_in = Utils.castView(view, R.id.tv_integral_in, "field 'tv_integral_in'", TextView.class);
    tvIntegralInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral_out, "field 'tv_integral_out' and method 'onClick'");
    target.tv_integral_out = Utils.castView(view, R.id.tv_integral_out, "field 'tv_integral_out'", TextView.class);
    tvIntegralOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The underlines are bound as plain View, so no type check is made for them.
    target.viewLineIn = Utils.findRequiredView(source, R.id.viewLineIn, "field 'viewLineIn'");
    target.viewLineOut = Utils.findRequiredView(source, R.id.viewLineOut, "field 'viewLineOut'");
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rlBg, "field 'rlBg'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvRule, "method 'onClick'");
    tvRuleView = view;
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
    GoldIntegralActivity target = this.target;
    // A second unbind fails here rather than on the listener views below, which the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_spot = null;
    target.tv_integral_in = null;
    target.tv_integral_out = null;
    target.viewLineIn = null;
    target.viewLineOut = null;
    target.rlBg = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous listeners that capture the activity.
    tvIntegralInView.setOnClickListener(null);
    tvIntegralInView = null;
    tvIntegralOutView.setOnClickListener(null);
    tvIntegralOutView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
