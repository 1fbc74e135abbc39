/*
 * Binds FootprintActivity to its layout. The constructor looks up the refresh layout, list, bottom
 * bar and select-all icon by id and sends clicks on the select-all row and the delete button to
 * the activity's single onClick, which tells them apart by id. unbind nulls those fields and
 * removes both listeners, and it may be called only once.
 */
package com.pro.ywsh.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FootprintActivity_ViewBinding implements Unbinder {
  private FootprintActivity target;

  private View llSelectView;

  private View tvDeleteView;

  @UiThread
  public FootprintActivity_ViewBinding(FootprintActivity target) {
    // The decor view is the search root, so the activity's content view must exist before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootprintActivity_ViewBinding(final FootprintActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of another type, so a
    // mismatch between layout and fields fails at bind time.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // The activity changes this image between the selected and unselected icons as the selection
    // changes.
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onClick'");
    llSelectView = view;
    // The debouncing listener drops rapid repeat taps, so select-all is not flipped twice by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    tvDeleteView = view;
    // Debouncing here also keeps a quick double tap from opening two delete confirmation popups.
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
    FootprintActivity target = this.target;
    // Clearing the target first lets a repeated unbind fail here instead of releasing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why its network callbacks check
    // smartRefresh before using it.
    target.smartRefresh = null;
    target.recyclerView = null;
    target.ll_bottom = null;
    target.iv_select = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    llSelectView.setOnClickListener(null);
    llSelectView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
