/*
 * Binds the cart screen's views and click targets into the activity's fields from the given root
 * view. The buy button, select-all row and empty-layout view send their clicks to the activity's
 * onClick through debouncing listeners. unbind clears every field and listener and may run only
 * once.
 */
package com.pro.ywsh.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShopCardActivity_ViewBinding implements Unbinder {
  private ShopCardActivity target;

  private View tvBuyView;
  private View llSelectView;
  private View layoutEmptyView;

  @UiThread
  public ShopCardActivity_ViewBinding(ShopCardActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCardActivity_ViewBinding(final ShopCardActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerCard = Utils.findRequiredViewAsType(source, R.id.recyclerCard, "field 'recyclerCard'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    // tvBuy is both a field and a click target, so it is found once, cast for the field and kept
    // for removing its listener.
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyView'", RelativeLayout.class);
    // llSelect and layoutEmpty are click targets only, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.llSelect, "method 'onClick'");
    llSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutEmpty, "method 'onClick'");
    layoutEmptyView = view;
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
    ShopCardActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCard = null;
    target.smartRefreshLayout = null;
    target.ivSelect = null;
    target.tvTotalPrice = null;
    target.tvBuy = null;
    target.ll_bottom = null;
    target.emptyView = null;

    // Removing the listeners stops the views from holding the activity through them.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    llSelectView.setOnClickListener(null);
    llSelectView = null;
    layoutEmptyView.setOnClickListener(null);
    layoutEmptyView = null;
  }
}
