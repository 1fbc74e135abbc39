/*
 * Wires ForgetActivity's annotated fields to views in its layout and routes clicks on four views
 * to its onClick. The code and next views are both stored in fields and handle clicks. The two eye
 * containers only handle clicks, while their icons are bound as separate fields. The one-argument
 * constructor binds against the window's decor view, so the content view must already be set.
 * unbind clears the fields and listeners and may run once only.
 */
package com.pro.ywsh.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;
import com.pro.ywsh.widget.CountDownTextView;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener, including the two containers
   * that have no field on the activity.
   */
  private View tvCodeView;
  private View btnNextView;
  private View rlPwdSeeView;
  private View rlRePwdSeeView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // findRequiredView throws if the id is missing, and the description names both the field and
    // the onClick method in that error.
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", CountDownTextView.class);
    tvCodeView = view;
    // The debouncing listener drops a repeat click that comes before the first is processed,
    // guarding against duplicate code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound for reading and display only and get no click listener here.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etRePwd = Utils.findRequiredViewAsType(source, R.id.etRePwd, "field 'etRePwd'", EditText.class);
    target.ivRePwdSee = Utils.findRequiredViewAsType(source, R.id.ivRePwdSee, "field 'ivRePwdSee'", ImageView.class);
    target.ivPwdSee = Utils.findRequiredViewAsType(source, R.id.ivPwdSee, "field 'ivPwdSee'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container is a click target only; its icon is bound separately as ivPwdSee.
    view = Utils.findRequiredView(source, R.id.rlPwdSee, "method 'onClick'");
    rlPwdSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRePwdSee, "method 'onClick'");
    rlRePwdSeeView = view;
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
    ForgetActivity target = this.target;
    // Clearing target before the fields means a second call fails this check rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPwd = null;
    target.etRePwd = null;
    target.ivRePwdSee = null;
    target.ivPwdSee = null;
    target.btnNext = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    rlPwdSeeView.setOnClickListener(null);
    rlPwdSeeView = null;
    rlRePwdSeeView.setOnClickListener(null);
    rlRePwdSeeView = null;
  }
}
