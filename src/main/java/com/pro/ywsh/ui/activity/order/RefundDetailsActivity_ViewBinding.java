/*
 * Connects RefundDetailsActivity's view fields and click handling to its layout. The two-argument
 * constructor looks up every required view under the given root and stores it straight into the
 * activity's fields. Four of those views get a debouncing click listener that forwards to the
 * activity's single onClick(View). The matching unbind() nulls the activity fields and detaches
 * those listeners, and it may only be called once per binding.
 */
package com.pro.ywsh.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;

public class RefundDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs. Clearing it to null is what makes a second
   * unbind() call fail fast.
   */
  private RefundDetailsActivity target;

  /**
   * Holds the clickable views separately from the activity's fields so unbind() can still reach
   * them to remove their listeners. rl_sell and rl_phone have no activity field at all.
   */
  private View viewTvSendBack;

  private View viewIvGoods;

  private View viewRlSell;

  private View viewRlPhone;

  @UiThread
  public RefundDetailsActivity_ViewBinding(RefundDetailsActivity target) {
    // For an activity, the window's decor view is used as the root, so any view in the whole
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailsActivity_ViewBinding(final RefundDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView. The quoted description is only used in that error message, so a layout change
    // surfaces here rather than as a later NullPointerException.
    target.tvRefundText = Utils.findRequiredViewAsType(source, R.id.tvRefundText, "field 'tvRefundText'", TextView.class);
    target.tvRefundText1 = Utils.findRequiredViewAsType(source, R.id.tvRefundText1, "field 'tvRefundText1'", TextView.class);
    target.tvRefundTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvRefundTotalPrice, "field 'tvRefundTotalPrice'", TextView.class);
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tvRefundPrice, "field 'tvRefundPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tvRefundMoney, "field 'tvRefundMoney'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tvRefundTime, "field 'tvRefundTime'", TextView.class);
    target.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tvRefundNum, "field 'tvRefundNum'", TextView.class);
    // The view is looked up once and reused both for the typed field and for the click listener.
    // castView only checks and casts the type.
    view = Utils.findRequiredView(source, R.id.tv_send_back, "field 'tv_send_back' and method 'onClick'");
    target.tv_send_back = Utils.castView(view, R.id.tv_send_back, "field 'tv_send_back'", TextView.class);
    viewTvSendBack = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivGoods, "field 'ivGoods' and method 'onClick'");
    target.ivGoods = Utils.castView(view, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    viewIvGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRefundBack = Utils.findRequiredViewAsType(source, R.id.llRefundBack, "field 'llRefundBack'", LinearLayout.class);
    target.llRefundBg = Utils.findRequiredViewAsType(source, R.id.llRefundBg, "field 'llRefundBg'", LinearLayout.class);
    // rl_sell is bound only for its click. The activity tells it apart from the other views by
    // view id inside onClick.
    view = Utils.findRequiredView(source, R.id.rl_sell, "method 'onClick'");
    viewRlSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    viewRlPhone = view;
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
    RefundDetailsActivity target = this.target;
    // A repeated unbind() throws instead of silently succeeding, so lifecycle mistakes are
    // reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefundText = null;
    target.tvRefundText1 = null;
    target.tvRefundTotalPrice = null;
    target.tvRefundPrice = null;
    target.tvTitle = null;
    target.tv_type = null;
    target.tvPrice = null;
    target.tv_num = null;
    target.tvReason = null;
    target.tvRefundMoney = null;
    target.tvRefundTime = null;
    target.tvRefundNum = null;
    target.tv_send_back = null;
    target.tvType = null;
    target.tvProgress = null;
    target.ivGoods = null;
    target.llRefundBack = null;
    target.llRefundBg = null;

    // The listeners capture the final target parameter, so they are removed here to stop clicks
    // from reaching an activity that has been torn down.
    viewTvSendBack.setOnClickListener(null);
    viewTvSendBack = null;
    viewIvGoods.setOnClickListener(null);
    viewIvGoods = null;
    viewRlSell.setOnClickListener(null);
    viewRlSell = null;
    viewRlPhone.setOnClickListener(null);
    viewRlPhone = null;
  }
}
