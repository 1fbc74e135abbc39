/*
 * Binds MyContractListActivity's recycler view, add button and refresh layout from a root view,
 * and wires the add button to the activity's onClick. The one-argument constructor uses the
 * window's decor view as root. The click goes through a debouncing listener, so rapid repeated
 * taps are not all forwarded. unbind clears the fields, detaches the click listener and throws if
 * called a second time.
 */
package com.pro.ywsh.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyContractListActivity_ViewBinding implements Unbinder {
  private MyContractListActivity target;

  /**
   * Kept only so unbind can remove the click listener, which would otherwise still point at the
   * activity.
   */
  private View addView;

  @UiThread
  public MyContractListActivity_ViewBinding(MyContractListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyContractListActivity_ViewBinding(final MyContractListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContractListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_add = null;
    target.smartRefreshLayout = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
