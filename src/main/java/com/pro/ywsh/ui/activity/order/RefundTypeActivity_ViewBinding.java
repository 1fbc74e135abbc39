/*
 * Wires RefundTypeActivity's views and clicks with ButterKnife. The constructor looks up the list,
 * the shop name and the goods-refund row by id and writes them into the activity's fields. It then
 * attaches debounced listeners to both refund rows, and both listeners forward to the activity's
 * onClick. unbind reverses this and may run only once.
 */
package com.pro.ywsh.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;

public class RefundTypeActivity_ViewBinding implements Unbinder {
  private RefundTypeActivity target;

  private View llRefundGoodsView;

  private View llRefundMoneyView;

  @UiThread
  public RefundTypeActivity_ViewBinding(RefundTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundTypeActivity_ViewBinding(final RefundTypeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    // The goods-refund row is needed both as a field and as a click source, so one lookup serves
    // both and the cast checks it is a LinearLayout. findRequiredView throws when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.llRefundGoods, "field 'llRefundGoods' and method 'onClick'");
    target.llRefundGoods = Utils.castView(view, R.id.llRefundGoods, "field 'llRefundGoods'", LinearLayout.class);
    llRefundGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The money row has no field in the activity, so it is kept only here for unbind to detach.
    view = Utils.findRequiredView(source, R.id.llRefundMoney, "method 'onClick'");
    llRefundMoneyView = view;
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
    RefundTypeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvShopName = null;
    target.llRefundGoods = null;

    // Detaching listeners stops the views holding the activity through the anonymous listener
    // classes.
    llRefundGoodsView.setOnClickListener(null);
    llRefundGoodsView = null;
    llRefundMoneyView.setOnClickListener(null);
    llRefundMoneyView = null;
  }
}
