/*
 * Connects LoginActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view and assigns it to the activity's field. Each clickable
 * view gets a debouncing listener that forwards to target.onClick. Those views are kept in the
 * view… fields so unbind can detach their listeners and drop every reference.
 */
package com.pro.ywsh.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;
import com.pro.ywsh.widget.CountDownTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is nulled on unbind, which also marks the binding as cleared.
   */
  private LoginActivity target;

  private View view2131296321;

  private View view2131296510;

  private View view2131296511;

  private View view2131297027;

  private View view2131297043;

  private View view2131297092;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // These lookups fail immediately if a view with the id is missing or has the wrong type,
    // instead of leaving the field null.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", CountDownTextView.class);
    view2131297027 = view;
    // Every click listener funnels into the single target.onClick, which dispatches on the view
    // id. The debouncing base class filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvWeb, "field 'tvWeb' and method 'onClick'");
    target.tvWeb = Utils.castView(view, R.id.tvWeb, "field 'tvWeb'", TextView.class);
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWeb1 = Utils.findRequiredViewAsType(source, R.id.tvWeb1, "field 'tvWeb1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvLoginByPwd, imgQQ and imgWechat have no field in the activity. Only their listener and
    // this saved reference are kept.
    view = Utils.findRequiredView(source, R.id.tvLoginByPwd, "method 'onClick'");
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQQ, "method 'onClick'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWechat, "method 'onClick'");
    view2131296511 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws instead of silently succeeding, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.tvCheck = null;
    target.tvWeb = null;
    target.tvWeb1 = null;
    target.btnComplete = null;

    // Each saved view's listener is removed before the reference is dropped, so later taps cannot
    // reach the released activity.
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
  }
}
