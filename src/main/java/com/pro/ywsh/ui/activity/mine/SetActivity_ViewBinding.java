/*
 * Connects SetActivity's annotated fields and its click handler to views in the layout. The
 * constructor finds each required view, assigns the four view fields on the target and attaches a
 * DebouncingOnClickListener to each of the five clickable views, each forwarding to
 * target.onClick. It keeps those five views so that unbind can detach their listeners. unbind
 * clears the target's fields and every listener and may run only once.
 */
package com.pro.ywsh.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SetActivity target;

  /**
   * View found for R.id.tv_logout, kept so unbind can remove its listener; the next four fields
   * hold the login-password, pay-password, third-party and about rows in that order.
   */
  private View view2131297149;

  private View view2131296671;

  private View view2131296675;

  private View view2131296683;

  private View view2131296653;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the root, so the IDs are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID or wrong view type makes the lookup throw, with the quoted description naming
    // the field.
    target.tv_pay_pwd = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd, "field 'tv_pay_pwd'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // tv_logout is both a field and a click target, so it is found once as a plain View, cast for
    // the field and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onClick'");
    target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    view2131297149 = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession before calling
    // doClick, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    // These rows have no field of their own; only their click listener is wired.
    view = Utils.findRequiredView(source, R.id.ll_login_pwd, "method 'onClick'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_pwd, "method 'onClick'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_third_other, "method 'onClick'");
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    view2131296653 = view;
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
    SetActivity target = this.target;
    // Throws on a second call, since the fields below would already have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pay_pwd = null;
    target.tv_phone = null;
    target.tv_logout = null;
    target.llPhone = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes, each of which refers to target.
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
  }
}
