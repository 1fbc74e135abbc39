/*
 * Connects SetPayPwdActivity's annotated fields and its click handler to views in the layout. The
 * constructor finds each required view, assigns all eight view fields on the target, and attaches
 * a DebouncingOnClickListener that forwards to target.onClick to the complete button, the code
 * button and the two eye-toggle containers. It keeps those four clickable views so unbind can
 * detach their listeners. unbind clears every field and listener and may run only once.
 */
package com.pro.ywsh.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;
import com.pro.ywsh.widget.CountDownTextView;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SetPayPwdActivity target;

  /**
   * View found for R.id.btnComplete, kept for unbind; the next three fields hold tvCode, rlPwdSee
   * and rlRePwdSee in that order.
   */
  private View view2131296321;

  private View view2131297027;

  private View view2131296815;

  private View view2131296816;

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    // Uses the window's decor view as the root, so the IDs are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID or wrong view type makes the lookup throw, with the quoted description naming
    // the field; etPhone is bound as a TextView, matching its declared type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etRePwd = Utils.findRequiredViewAsType(source, R.id.etRePwd, "field 'etRePwd'", EditText.class);
    target.ivRePwdSee = Utils.findRequiredViewAsType(source, R.id.ivRePwdSee, "field 'ivRePwdSee'", ImageView.class);
    target.ivPwdSee = Utils.findRequiredViewAsType(source, R.id.ivPwdSee, "field 'ivPwdSee'", ImageView.class);
    // btnComplete and tvCode are both fields and click targets, so each is found once as a plain
    // View, cast for its field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onClick'");
    // Cast to CountDownTextView so the activity can call its countdown methods directly.
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", CountDownTextView.class);
    view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The eye toggles are handled on their containers, not the icons, so the whole row area takes
    // the tap; these containers have no field.
    view = Utils.findRequiredView(source, R.id.rlPwdSee, "method 'onClick'");
    view2131296815 = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession, so a double tap
    // does not flip the mask twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRePwdSee, "method 'onClick'");
    view2131296816 = view;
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
    SetPayPwdActivity target = this.target;
    // Throws on a second call, since the fields below would already have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etPwd = null;
    target.etRePwd = null;
    target.ivRePwdSee = null;
    target.ivPwdSee = null;
    target.btnComplete = null;
    target.tvCode = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes, each of which refers to target.
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
  }
}
