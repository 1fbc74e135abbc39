/*
 * Connects ShopGoodsFragment's recycler view to its field from the inflated layout and sets it
 * back to null on unbind. No click handlers are bound.
 */
package com.pro.ywsh.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pro.ywsh.R;

public class ShopGoodsFragment_ViewBinding implements Unbinder {
  private ShopGoodsFragment target;

  @UiThread
  public ShopGoodsFragment_ViewBinding(ShopGoodsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if recyclerGoods is missing from the layout or is not a
    // RecyclerView.
    target.mRecyclerGoods = Utils.findRequiredViewAsType(source, R.id.recyclerGoods, "field 'mRecyclerGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsFragment target = this.target;
    // A second unbind throws, because target is cleared before the field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerGoods = null;
  }
}
