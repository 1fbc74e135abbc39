/*
 * Connects ShopActivity's fields and click handling to its layout. The constructor looks up each
 * required view by id and stores it in the matching activity field. It then attaches a debouncing
 * listener to seven clickable views, and each one forwards the tap to ShopActivity.onClick, which
 * switches on the view id. The clickable views are also kept here so that unbind can detach their
 * listeners. unbind reverses all of this exactly once, after which callbacks in ShopActivity find
 * smartRefresh null.
 */
package com.pro.ywsh.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;
import com.pro.ywsh.widget.PersonalViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @annotation 店铺
 */
public class ShopActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private ShopActivity target;

    /**
     * Kept only so that unbind can remove the listeners attached here.
     */
    private View viewLayoutIndex;
    private View viewLayoutGoods;
    private View viewLayoutRecommend;
    private View viewLlCollection;
    private View viewRlShopInfo;
    private View viewRlService;
    private View viewImgBack;

    @UiThread
    public ShopActivity_ViewBinding(ShopActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopActivity_ViewBinding(final ShopActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, so a layout that drops
        // any of these ids fails at bind time rather than later.
        target.lineIndex = Utils.findRequiredView(source, R.id.lineIndex, "field 'lineIndex'");
        target.lineGoods = Utils.findRequiredView(source, R.id.lineGoods, "field 'lineGoods'");
        target.lineRecommend = Utils.findRequiredView(source, R.id.lineRecommend, "field 'lineRecommend'");
        target.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
        target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.ivShopImg, "field 'ivShopImg'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", PersonalViewPager.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.viewTopBar = Utils.findRequiredView(source, R.id.viewTopBar, "field 'viewTopBar'");
        target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.topBarLayout, "field 'topBarLayout'", AppBarLayout.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
        target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
        // All seven clickable views share one handler; the view passed along lets onClick tell
        // them apart by id.
        view = Utils.findRequiredView(source, R.id.layoutIndex, "method 'onClick'");
        viewLayoutIndex = view;
        // DebouncingOnClickListener suppresses rapid repeat taps before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutGoods, "method 'onClick'");
        viewLayoutGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutRecommend, "method 'onClick'");
        viewLayoutRecommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
        viewLlCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlShopInfo, "method 'onClick'");
        viewRlShopInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlService, "method 'onClick'");
        viewRlService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShopActivity target = this.target;
        // A second call throws instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what lets late network callbacks detect that the views are gone,
        // as loadGoods and handleGoodsResult do by checking smartRefresh.
        target.lineIndex = null;
        target.lineGoods = null;
        target.lineRecommend = null;
        target.ivCollection = null;
        target.ivShopImg = null;
        target.tvShopName = null;
        target.mViewPager = null;
        target.ll_top = null;
        target.viewTopBar = null;
        target.topBarLayout = null;
        target.smartRefresh = null;
        target.ll_tab = null;
        target.viewTop = null;

        // Each listener is removed before its view reference is dropped, so the views stop holding
        // the activity through the forwarding listeners.
        viewLayoutIndex.setOnClickListener(null);
        viewLayoutIndex = null;
        viewLayoutGoods.setOnClickListener(null);
        viewLayoutGoods = null;
        viewLayoutRecommend.setOnClickListener(null);
        viewLayoutRecommend = null;
        viewLlCollection.setOnClickListener(null);
        viewLlCollection = null;
        viewRlShopInfo.setOnClickListener(null);
        viewRlShopInfo = null;
        viewRlService.setOnClickListener(null);
        viewRlService = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
