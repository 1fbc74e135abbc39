/*
 * Looks up UserInfoActivity's avatar image and name field in a root view and assigns them to the
 * activity's fields. It also wires debouncing click listeners on the avatar row, the change button
 * and the edit icon, and all three forward to the activity's single onClick. unbind clears the two
 * fields and detaches all three listeners. It must run at most once, because a second call finds
 * target null and throws.
 */
package com.pro.ywsh.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View llHeadView;
  private View tvChangeView;
  private View ivEditView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view is searched for every id, so each one listed below must exist in the inflated
    // layout, or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", TextView.class);
    // The avatar row, change button and edit icon share one onClick, which switches on the id of
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onClick'");
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChange, "method 'onClick'");
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEdit, "method 'onClick'");
    ivEditView = view;
    // As with the other two listeners, debouncing drops fast repeat taps, so one tap toggles
    // editing only once.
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
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the views are released, so a repeated call is caught
    // by the check above.
    this.target = null;

    target.iv_head = null;
    target.etName = null;

    // Each stored view has its listener removed and is then nulled, so nothing here keeps the
    // activity alive after unbinding.
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
  }
}
