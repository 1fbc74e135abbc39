/*
 * Connects AboutActivity to its layout. The constructor looks up the version TextView and the two
 * clickable rows by id, and it sends clicks on both rows to the activity's single onClick, which
 * tells them apart by view id. unbind undoes all of this and may be called only once.
 */
package com.pro.ywsh.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View llUserAboutSayView;

  private View llUserAboutUpdateView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // This constructor uses the window's decor view as the root, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is not a TextView, so a layout
    // change shows up at bind time.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_about_say, "method 'onClick'");
    llUserAboutSayView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap cannot open the store twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_about_update, "method 'onClick'");
    llUserAboutUpdateView = view;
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
    AboutActivity target = this.target;
    // The target is cleared first, so a second unbind throws here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    llUserAboutSayView.setOnClickListener(null);
    llUserAboutSayView = null;
    llUserAboutUpdateView.setOnClickListener(null);
    llUserAboutUpdateView = null;
  }
}
