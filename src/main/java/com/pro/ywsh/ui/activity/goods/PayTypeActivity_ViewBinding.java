/*
 * Connects PayTypeActivity's annotated fields to views found under the given root, which defaults
 * to the window's decor view; a missing view or one of the wrong type makes binding fail. The pay
 * button gets a debouncing listener that calls the activity's onClick. unbind clears the fields
 * and that listener and may run only once per binding.
 */
package com.pro.ywsh.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;
import com.pro.ywsh.widget.CountDownTextView;

public class PayTypeActivity_ViewBinding implements Unbinder {
  private PayTypeActivity target;

  private View view2131297056;

  @UiThread
  public PayTypeActivity_ViewBinding(PayTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeActivity_ViewBinding(final PayTypeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    // The button is kept in a field so unbind can remove its listener later.
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_down_timer = Utils.findRequiredViewAsType(source, R.id.tv_down_timer, "field 'tv_down_timer'", CountDownTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeActivity target = this.target;
    // A second unbind throws, because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvPrice = null;
    target.tvPay = null;
    target.tv_down_timer = null;

    view2131297056.setOnClickListener(null);
    view2131297056 = null;
  }
}
