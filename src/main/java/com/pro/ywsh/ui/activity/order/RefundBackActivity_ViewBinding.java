/*
 * Connects RefundBackActivity's annotated fields and its click handler to views in the layout. The
 * constructor looks up each id under the given root view and stores the result on the activity. It
 * gives btnComplete and ivGoods a listener that forwards to the activity's onClick. unbind undoes
 * all of this and may run only once per binding.
 */
package com.pro.ywsh.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;

public class RefundBackActivity_ViewBinding implements Unbinder {
  private RefundBackActivity target;

  private View btnCompleteView;
  private View ivGoodsView;

  @UiThread
  public RefundBackActivity_ViewBinding(RefundBackActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundBackActivity_ViewBinding(final RefundBackActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // The button view is kept in btnCompleteView so unbind can still remove its listener after the
    // activity's field has been cleared.
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession. Both clickable
    // views share the activity's single onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llRefundBg = Utils.findRequiredViewAsType(source, R.id.llRefundBg, "field 'llRefundBg'", LinearLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivGoods, "field 'ivGoods' and method 'onClick'");
    target.ivGoods = Utils.castView(view, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    ivGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundBackActivity target = this.target;
    // A second unbind fails fast instead of quietly running over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's null checks, such as the one in its
    // button-background listener, detect that the views are gone.
    target.et_name = null;
    target.et_code = null;
    target.btnComplete = null;
    target.llRefundBg = null;
    target.tvProgress = null;
    target.ivGoods = null;
    target.tvTitle = null;
    target.tv_type = null;
    target.tvPrice = null;
    target.tv_num = null;
    target.tvType = null;

    // Removing the listeners stops later taps from calling onClick on an activity whose fields are
    // now null.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    ivGoodsView.setOnClickListener(null);
    ivGoodsView = null;
  }
}
