/*
 * Binds IntegralOutFragment's recyclerView and smartRefreshLayout to views found by id under
 * source, so the fragment can use them directly. It also drops those references on unbind. Binding
 * happens once in the constructor, and unbinding is allowed once; a repeat call throws.
 */
package com.pro.ywsh.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pro.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IntegralOutFragment_ViewBinding implements Unbinder {
  private IntegralOutFragment target;

  @UiThread
  public IntegralOutFragment_ViewBinding(IntegralOutFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralOutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields marks this binding as spent, so any later unbind
    // hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
