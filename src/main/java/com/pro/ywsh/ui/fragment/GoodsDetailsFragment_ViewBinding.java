/*
 * Attaches a GoodsDetailsFragment to its inflated layout. The constructor looks up each view by
 * id, stores the ones the fragment keeps as fields, and routes clicks on nine views to the
 * fragment's single onClick(View). unbind reverses this: it clears the fragment's fields and
 * detaches every listener it set, and it may be called only once per binding. The private View
 * fields exist so unbind can reach the clickable views; five of those views are never stored on
 * the fragment, so these fields are their only reference here.
 */
package com.pro.ywsh.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.pro.ywsh.R;
import com.pro.ywsh.widget.BorderView.BorderTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null means the binding has already
   * been released.
   */
  private GoodsDetailsFragment target;

  /**
   * Each of these nine fields holds a view that received a click listener, so unbind can remove it
   * later. ivToTop, tvSpecs, tv_service and view3d are also stored on the fragment, while the
   * other five appear only here.
   */
  private View ivToTopView;

  private View tvSpecsView;

  private View tvServiceView;

  private View view3dView;

  private View tvCardView;

  private View tvBuyView;

  private View rlCollectionView;

  private View tvShopView;

  private View tvJoinCardView;

  /**
   * Must run on the main thread with a source that already contains every id below. A missing id,
   * or a view of another type, makes the ButterKnife helpers throw, and the quoted text names the
   * field or method in that error.
   */
  @UiThread
  public GoodsDetailsFragment_ViewBinding(final GoodsDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'tvSales'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.rl_guess_like = Utils.findRequiredViewAsType(source, R.id.rl_guess_like, "field 'rl_guess_like'", RelativeLayout.class);
    target.recyclerParam = Utils.findRequiredViewAsType(source, R.id.recyclerParam, "field 'recyclerParam'", RecyclerView.class);
    target.mRecyclerGoods = Utils.findRequiredViewAsType(source, R.id.recyclerGoods, "field 'mRecyclerGoods'", RecyclerView.class);
    // Found as a plain View first so the same reference can be cast into the fragment field, kept
    // in ivToTopView and given the listener.
    view = Utils.findRequiredView(source, R.id.ivToTop, "field 'ivToTop' and method 'onClick'");
    target.ivToTop = Utils.castView(view, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
    ivToTopView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's main-thread
    // post re-enables clicks, so fast repeated taps reach target.onClick once. The fragment tells
    // the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpecs, "field 'tvSpecs' and method 'onClick'");
    target.tvSpecs = Utils.castView(view, R.id.tvSpecs, "field 'tvSpecs'", TextView.class);
    tvSpecsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    target.recyclerImgs = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerImgs'", RecyclerView.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view3d, "field 'view3d' and method 'onClick'");
    target.view3d = Utils.castView(view, R.id.view3d, "field 'view3d'", BorderTextView.class);
    view3dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views only trigger onClick and are never assigned to the fragment, so the
    // description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.tvCard, "method 'onClick'");
    tvCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "method 'onClick'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCollection, "method 'onClick'");
    rlCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "method 'onClick'");
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJoinCard, "method 'onClick'");
    tvJoinCardView = view;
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
    GoodsDetailsFragment target = this.target;
    // A second call fails here, because the first call nulls target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mBanner = null;
    target.nestedScrollView = null;
    target.tvDiscountPrice = null;
    target.tvPrice = null;
    target.tvSales = null;
    target.tvGoodsName = null;
    target.rl_guess_like = null;
    target.recyclerParam = null;
    target.mRecyclerGoods = null;
    target.ivToTop = null;
    target.tvSpecs = null;
    target.tv_service = null;
    target.ivCollect = null;
    target.recyclerImgs = null;
    target.rl_banner = null;
    target.view3d = null;

    // Removing the listeners drops the anonymous classes, which capture the fragment, from views
    // that may outlive it.
    ivToTopView.setOnClickListener(null);
    ivToTopView = null;
    tvSpecsView.setOnClickListener(null);
    tvSpecsView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    view3dView.setOnClickListener(null);
    view3dView = null;
    tvCardView.setOnClickListener(null);
    tvCardView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    rlCollectionView.setOnClickListener(null);
    rlCollectionView = null;
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    tvJoinCardView.setOnClickListener(null);
    tvJoinCardView = null;
  }
}
