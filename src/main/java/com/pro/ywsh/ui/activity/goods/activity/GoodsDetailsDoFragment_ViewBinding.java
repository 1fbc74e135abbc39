/*
 * Binds the views of a goods-details fragment layout to GoodsDetailsDoFragment's fields and sends
 * taps on twelve views to its single onClick(View). The constructor looks up each view under the
 * given source view and casts it into the target's fields. Views that only need a click are kept
 * in this object's own fields so that unbind can detach their listeners. unbind must run once
 * after binding: it nulls the target's view fields, then clears every listener it set, and a
 * second call throws. Both steps expect the UI thread.
 */
package com.pro.ywsh.ui.activity.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.ms.banner.Banner;
import com.pro.shop.R;
import com.pro.ywsh.widget.BorderView.BorderTextView;
import com.pro.ywsh.widget.TagTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment and each clicked view from construction until unbind; all fields are non-null
 * from the end of the constructor until unbind runs.
 */
public class GoodsDetailsDoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GoodsDetailsDoFragment target;

  private View ivToTopView;

  private View tvSpecsView;

  private View tvServiceView;

  private View view3dView;

  private View layoutActivityView;

  private View tvBuyView;

  private View tvAcBuyView;

  private View tvCardView;

  private View rlCollectionView;

  private View tvShopView;

  private View layoutMoreView;

  private View layoutExplainView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes ButterKnife throw,
   * and the quoted text names the field or method in the message. The layout must therefore
   * contain all of these ids.
   */
  @UiThread
  public GoodsDetailsDoFragment_ViewBinding(final GoodsDetailsDoFragment target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener, so that view is found once, cast
    // for the field and then wired.
    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'tvSales'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TagTextView.class);
    // ivToTop is found untyped first because the same view also needs a listener; castView then
    // checks that it is an ImageView before it goes into the field.
    view = Utils.findRequiredView(source, R.id.ivToTop, "field 'ivToTop' and method 'onClick'");
    target.ivToTop = Utils.castView(view, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
    ivToTopView = view;
    // DebouncingOnClickListener drops further clicks until its reset has been posted to the main
    // thread, so a quick double tap reaches target.onClick once. Every view here forwards to that
    // same method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpecs, "field 'tvSpecs' and method 'onClick'");
    target.tvSpecs = Utils.castView(view, R.id.tvSpecs, "field 'tvSpecs'", TextView.class);
    tvSpecsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view3d, "field 'view3d' and method 'onClick'");
    target.view3d = Utils.castView(view, R.id.view3d, "field 'view3d'", BorderTextView.class);
    view3dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stv_activity = Utils.findRequiredViewAsType(source, R.id.stv_activity, "field 'stv_activity'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_activity, "field 'layout_activity' and method 'onClick'");
    target.layout_activity = Utils.castView(view, R.id.layout_activity, "field 'layout_activity'", LinearLayout.class);
    layoutActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout_activity_list = Utils.findRequiredViewAsType(source, R.id.layout_activity_list, "field 'layout_activity_list'", LinearLayout.class);
    target.groupRecycler = Utils.findRequiredViewAsType(source, R.id.groupRecycler, "field 'groupRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAcBuy, "field 'tvAcBuy' and method 'onClick'");
    target.tvAcBuy = Utils.castView(view, R.id.tvAcBuy, "field 'tvAcBuy'", TextView.class);
    tvAcBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvCard, rlCollection, tv_shop, layout_more and layout_explain are bound for clicks only: the
    // target has no field for them, so only the references kept here let their listeners be
    // cleared later.
    view = Utils.findRequiredView(source, R.id.tvCard, "method 'onClick'");
    tvCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCollection, "method 'onClick'");
    rlCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "method 'onClick'");
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_more, "method 'onClick'");
    layoutMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_explain, "method 'onClick'");
    layoutExplainView = view;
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
    // Copying the target into a local before nulling the field lets the rest of the method still
    // reach it, while any later unbind sees null and throws.
    GoodsDetailsDoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it holding the layout once the view is gone;
    // click-only views have no field to clear here.
    target.smartRefreshLayout = null;
    target.mBanner = null;
    target.nestedScrollView = null;
    target.tvDiscountPrice = null;
    target.tvPrice = null;
    target.tvSales = null;
    target.tvGoodsName = null;
    target.ivToTop = null;
    target.tvSpecs = null;
    target.tv_service = null;
    target.ivCollect = null;
    target.rl_banner = null;
    target.view3d = null;
    target.stv_activity = null;
    target.layout_activity = null;
    target.layout_activity_list = null;
    target.groupRecycler = null;
    target.tvBuy = null;
    target.tvAcBuy = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the fragment and would otherwise keep it reachable from any view that outlives the
    // binding.
    ivToTopView.setOnClickListener(null);
    ivToTopView = null;
    tvSpecsView.setOnClickListener(null);
    tvSpecsView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    view3dView.setOnClickListener(null);
    view3dView = null;
    layoutActivityView.setOnClickListener(null);
    layoutActivityView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvAcBuyView.setOnClickListener(null);
    tvAcBuyView = null;
    tvCardView.setOnClickListener(null);
    tvCardView = null;
    rlCollectionView.setOnClickListener(null);
    rlCollectionView = null;
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    layoutMoreView.setOnClickListener(null);
    layoutMoreView = null;
    layoutExplainView.setOnClickListener(null);
    layoutExplainView = null;
  }
}
