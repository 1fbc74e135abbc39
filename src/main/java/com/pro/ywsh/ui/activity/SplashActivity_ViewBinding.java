/*
 * Connects SplashActivity's skip label and splash image fields to the views with those ids, and
 * routes clicks on the skip label to onViewClicked. unbind clears both fields and the listener,
 * and it can succeed only once.
 */
package com.pro.ywsh.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view7f0817d4;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no root given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_down_timer, "field 'tvDownTimer' and method 'onViewClicked'");
    target.tvDownTimer = Utils.castView(view, R.id.tv_down_timer, "field 'tvDownTimer'", TextView.class);
    view7f0817d4 = view;
    // DebouncingOnClickListener filters rapid double taps, so one tap cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDownTimer = null;
    target.ivSplash = null;

    view7f0817d4.setOnClickListener(null);
    view7f0817d4 = null;
  }
}
