/*
 * Looks up ThirdOtherActivity's QQ and WeChat name labels in a root view and assigns them to the
 * activity's fields. It also attaches debouncing click listeners to the QQ and WeChat rows, and
 * both forward to the activity's onClick, which switches on the view id. unbind clears both fields
 * and removes both listeners, and a second call throws.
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

public class ThirdOtherActivity_ViewBinding implements Unbinder {
  private ThirdOtherActivity target;

  private View llQqView;
  private View llWechatView;

  @UiThread
  public ThirdOtherActivity_ViewBinding(ThirdOtherActivity target) {
    // The window's decor view is the root, so the activity's layout must already be inflated
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdOtherActivity_ViewBinding(final ThirdOtherActivity target, View source) {
    this.target = target;

    View view;
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    target.tvWX = Utils.findRequiredViewAsType(source, R.id.tvWX, "field 'tvWX'", TextView.class);
    // Both rows share one onClick. The view passed in carries the id the activity uses to tell QQ
    // from WeChat.
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
    llQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    llWechatView = view;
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
    ThirdOtherActivity target = this.target;
    // Nulling target first turns a repeated unbind into an IllegalStateException instead of a
    // second pass over released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQQ = null;
    target.tvWX = null;

    // The listeners are removed so the rows no longer reference the activity after unbinding.
    llQqView.setOnClickListener(null);
    llQqView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
  }
}
