/*
 * Connects RefundMoneyActivity's views to its layout and sends taps on the reason label and the
 * submit button to the activity's onClick(View). Every field is looked up under the given root.
 * Both clickable views keep a reference here so unbind() can remove their debouncing listeners
 * after clearing the activity fields. unbind() works only once per binding.
 */
package com.pro.ywsh.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;

public class RefundMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), after which any further unbind() throws.
   */
  private RefundMoneyActivity target;

  /**
   * Kept so unbind() can detach the click listeners. tvSubmit has no activity field, so this
   * reference is the only way to reach it.
   */
  private View viewTvRefundReason;

  private View viewTvSubmit;

  @UiThread
  public RefundMoneyActivity_ViewBinding(RefundMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundMoneyActivity_ViewBinding(final RefundMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.recyclerImg, "field 'recyclerImg'", RecyclerView.class);
    // tv_refund_reason is both a field and a click source. The single lookup is reused for the
    // cast and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_refund_reason, "field 'tv_refund_reason' and method 'onClick'");
    target.tv_refund_reason = Utils.castView(view, R.id.tv_refund_reason, "field 'tv_refund_reason'", TextView.class);
    viewTvRefundReason = view;
    // The debouncing listener lets one click through until it has been handled, so a fast double
    // tap does not open two reason popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tv_refund_price = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tv_refund_price'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // tvSubmit is bound only for its click. A double tap is debounced, so it cannot send two apply
    // requests at once.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewTvSubmit = view;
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
    RefundMoneyActivity target = this.target;
    // Guards against a second unbind(), which would otherwise call setOnClickListener on views
    // that have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerImg = null;
    target.tv_refund_reason = null;
    target.tvShopName = null;
    target.tv_refund_price = null;
    target.etContent = null;

    // Removing the listeners drops their references to the activity.
    viewTvRefundReason.setOnClickListener(null);
    viewTvRefundReason = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
