/*
 * Connects GoodsDoActivity's title bar and pager views to its fields and sends taps on six title
 * views to its onClick(View). Working from the activity's decor view, it looks up each view by id
 * and keeps click targets in its own fields. unbind later nulls the activity's fields and removes
 * those listeners; calling unbind twice throws.
 */
package com.pro.ywsh.ui.activity.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;

public class GoodsDoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private GoodsDoActivity target;

  private View titleView;

  private View titleCenterRightTextView;

  private View titleLeftView;

  private View titleCenterLeftTextView;

  private View titleImgMoreView;

  private View titleImgShareView;

  /**
   * The one-argument form searches the whole window through the decor view, so it must run after
   * the content view is set.
   */
  @UiThread
  public GoodsDoActivity_ViewBinding(GoodsDoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDoActivity_ViewBinding(final GoodsDoActivity target, View source) {
    this.target = target;

    View view;
    // title needs no cast because its field is declared as a plain View.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = view;
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_center = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title_center'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_center_right_text, "field 'title_center_right_text' and method 'onClick'");
    target.title_center_right_text = Utils.castView(view, R.id.title_center_right_text, "field 'title_center_right_text'", TextView.class);
    titleCenterRightTextView = view;
    // Debounced, so repeated taps before the reset reach onClick once; the activity also switches
    // this view's clickable flag on and off as the page scrolls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining four ids are click-only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_center_left_text, "method 'onClick'");
    titleCenterLeftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_img_more, "method 'onClick'");
    titleImgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_img_share, "method 'onClick'");
    titleImgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDoActivity target = this.target;
    // Throws on a second call, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.title_center = null;
    target.mViewPager = null;
    target.title_center_right_text = null;

    // Listeners are cleared because each one holds the activity; removing them keeps the views
    // from holding it reachable.
    titleView.setOnClickListener(null);
    titleView = null;
    titleCenterRightTextView.setOnClickListener(null);
    titleCenterRightTextView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleCenterLeftTextView.setOnClickListener(null);
    titleCenterLeftTextView = null;
    titleImgMoreView.setOnClickListener(null);
    titleImgMoreView = null;
    titleImgShareView.setOnClickListener(null);
    titleImgShareView = null;
  }
}
