/*
 * Connects LogisticsActivity's annotated fields to the views in its layout. The constructor looks
 * up each id in the source view and assigns the result to the matching package-visible field.
 * findRequiredViewAsType fails if an id is missing or has a different view type, so the layout
 * must contain all eight views. unbind clears the same fields and can only be called once.
 */
package com.pro.ywsh.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pro.shop.R;

public class LogisticsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. After unbind it is null, which marks the binding as cleared.
   */
  private LogisticsActivity target;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // With no source view given, the window's decor view is used, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the failure message when the view is missing or has
    // the wrong type.
    target.rvLogistics = Utils.findRequiredViewAsType(source, R.id.rv_logistics, "field 'rvLogistics'", RecyclerView.class);
    target.ivGoodImg = Utils.findRequiredViewAsType(source, R.id.ivGoodImg, "field 'ivGoodImg'", ImageView.class);
    target.tv_logistics_type = Utils.findRequiredViewAsType(source, R.id.tv_logistics_type, "field 'tv_logistics_type'", TextView.class);
    target.tv_logistics_num = Utils.findRequiredViewAsType(source, R.id.tv_logistics_num, "field 'tv_logistics_num'", TextView.class);
    target.tv_logistics_company = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tv_logistics_company'", TextView.class);
    target.tv_title_mess = Utils.findRequiredViewAsType(source, R.id.tv_title_mess, "field 'tv_title_mess'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsActivity target = this.target;
    // A second call to unbind throws here instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLogistics = null;
    target.ivGoodImg = null;
    target.tv_logistics_type = null;
    target.tv_logistics_num = null;
    target.tv_logistics_company = null;
    target.tv_title_mess = null;
    target.nestedScrollView = null;
    target.layoutEmpty = null;
  }
}
