/*
 * Finds the web view by id and assigns it to WebActivity.web, searching the decor view when no
 * root is given. unbind clears that field and throws if the bindings were already cleared.
 */
package com.pro.ywsh.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pro.ywsh.R;
import com.pro.ywsh.widget.MyX5WebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a MyX5WebView.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", MyX5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
