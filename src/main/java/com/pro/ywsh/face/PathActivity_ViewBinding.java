/*
 * Binds PathActivity's LinePathView from its layout and forwards clicks on the save button,
 * through a debouncing listener, to the activity's onClick. The one-argument constructor searches
 * the window's decor view. unbind nulls the field, detaches the listener held in saveView and
 * throws on a second call, when target is already null.
 */
package com.pro.ywsh.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;
import com.pro.ywsh.face.widget.LinePathView;

public class PathActivity_ViewBinding implements Unbinder {
  private PathActivity target;

  private View saveView;

  @UiThread
  public PathActivity_ViewBinding(PathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PathActivity_ViewBinding(final PathActivity target, View source) {
    this.target = target;

    target.pathView = Utils.findRequiredViewAsType(source, R.id.pathView, "field 'pathView'", LinePathView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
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
    PathActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathView = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
