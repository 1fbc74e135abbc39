/*
 * Looks up ShareActivity's QR-code image and top layout in a root view and assigns them to the
 * activity's fields, then routes clicks on the share view to the activity's onClick through a
 * debouncing listener. unbind reverses this by clearing both fields and removing the listener.
 */
package com.pro.ywsh.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View tvShareView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // The window's decor view is the root searched for the ids, so this constructor needs the
    // activity's content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // target is cleared first, so a second unbind call fails here and does not touch the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_code = null;
    target.ll_top = null;

    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
