/*
 * Connects ClassifyFragment to its inflated layout: the constructor finds the two lists, the
 * refresh layout and the bar view by id and assigns them to the fragment's fields. Clicks on the
 * search area go to onClick through a debouncing listener. unbind reverses this by nulling the
 * fields and removing the listener, and a second call throws because target is already null.
 */
package com.pro.ywsh.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  /**
   * Held only so that unbind can detach the listener from it.
   */
  private View layoutSearchView;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    View view;
    target.classifyRecycle = Utils.findRequiredViewAsType(source, R.id.classifyRecycle, "field 'classifyRecycle'", RecyclerView.class);
    target.goodsRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'goodsRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // viewBar is fetched as a plain View, since ClassifyFragment only changes its layout params.
    target.viewBar = Utils.findRequiredView(source, R.id.viewBar, "field 'viewBar'");
    view = Utils.findRequiredView(source, R.id.layoutSearch, "method 'onClick'");
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    final ClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyRecycle = null;
    target.goodsRecycler = null;
    target.smartRefreshLayout = null;
    target.viewBar = null;

    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
  }
}
