/*
 * Looks up each bound view of WebContractActivity inside a root view and assigns it to the
 * matching field, throwing when an id is missing or has the wrong type. It wires btn_down to the
 * activity's onClick through a debouncing listener. unbind reverses all of this and may run only
 * once.
 */
package com.pro.ywsh.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;
import com.pro.ywsh.widget.BorderView.BorderTextView;

public class WebContractActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the "already cleared" marker.
   */
  private WebContractActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View btnDownView;

  @UiThread
  public WebContractActivity_ViewBinding(WebContractActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebContractActivity_ViewBinding(final WebContractActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btn_down' and method 'onClick'");
    target.btn_down = Utils.castView(view, R.id.btn_down, "field 'btn_down'", BorderTextView.class);
    btnDownView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_tbsView = Utils.findRequiredViewAsType(source, R.id.rl_tbsView, "field 'rl_tbsView'", RelativeLayout.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
    target.progressBar_download = Utils.findRequiredViewAsType(source, R.id.progressBar_download, "field 'progressBar_download'", ProgressBar.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebContractActivity target = this.target;
    // A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_down = null;
    target.rl_tbsView = null;
    target.tv_download = null;
    target.progressBar_download = null;
    target.iv_state = null;

    btnDownView.setOnClickListener(null);
    btnDownView = null;
  }
}
