/*
 * Drives the home page: a banner, a horizontal tab strip, a ViewPager holding one GoodsFragment
 * per tab, a goods grid for the selected tab, and a check for an app update. initData starts the
 * banner, shows the cached "first_data" JSON if present and then asks MainPresenter for fresh
 * data. showMainData, the IMainView callback, caches the result and picks the banner and goods
 * blocks. It then lets addData rebuild the tabs, pages and grid before posting FirstGoodsEvent.
 * The field index holds the selected tab; both the tab click handler and addData use it, and
 * addData keeps it across reloads when it still fits.
 */
package com.pro.ywsh.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppFragment;
import com.pro.ywsh.base.BaseFragmentAdapter;
import com.pro.ywsh.common.FileMaker;
import com.pro.ywsh.common.utils.AppPackageUtils;
import com.pro.ywsh.common.utils.AppVersionBusiness;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.DeviceUtils;
import com.pro.ywsh.common.utils.GsonUtil;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.UpdateAppUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.model.Event.FirstGoodsEvent;
import com.pro.ywsh.model.bean.FirstBean;
import com.pro.ywsh.model.bean.FirstTitleBean;
import com.pro.ywsh.model.bean.UpdateBean;
import com.pro.ywsh.presenter.MainPresenter;
import com.pro.ywsh.presenter.UpdatePresenter;
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.activity.search.SearchActivity;
import com.pro.ywsh.ui.adapter.FirstTextAdapter;
import com.pro.ywsh.ui.adapter.GoodsAdapter;
import com.pro.ywsh.view.MainView;
import com.pro.ywsh.view.UpdateView;
import com.pro.ywsh.widget.BannerHolder.CustomViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class HomePageFragment extends BaseAppFragment<MainActivity> implements MainView.IMainView,
        OnBannerClickListener, OnRefreshListener, UpdateView.IUpdateView {
    private MainPresenter mPresenter;
    private FirstTextAdapter adapter;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.first_banner)
    Banner mBanner;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.recyclerGoods)
    RecyclerView mRecyclerGoods;
    @BindView(R.id.viewTop)
    View viewTop;

    private List<String> bannerImg;
    private FirstBean.ResultBean.BlocksBean bannerBean;
    private List<FirstBean.ResultBean.BlocksBean> beans;
    private FirstBean.ResultBean.BlocksBean goodsBean;
    private UpdatePresenter updatePresenter;

    /**
     * mtime is never changed in this class, so every request passes 0; index is the selected tab
     * position.
     */
    private int index = 0, mtime = 0;
    private GoodsAdapter goodsAdapter;

    public static HomePageFragment newInstance() {
        HomePageFragment fragment = new HomePageFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
        mPresenter = new MainPresenter(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setNestedScrollingEnabled(true);
        updatePresenter = new UpdatePresenter(this);
        updatePresenter.getUpdateData(false);
        setTopHeight();
        initRecyclerView();
    }

    private void setTopHeight() {
        // Sizes viewTop to the status bar height plus dipToPX(45); if these are 72 and 135 pixels,
        // the view is 207 px tall and MATCH_PARENT wide.
        int heightSite = AppPackageUtils.getStatusBarHeight() + DeviceUtils.dipToPX(45);
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightSite);
        viewTop.setLayoutParams(topParams);
    }

    private void initRecyclerView() {
        mRecyclerGoods.setLayoutManager(new GridLayoutManager(getBindingActivity(), 2));
        goodsAdapter = new GoodsAdapter(getBindingActivity());
        mRecyclerGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnClickListener(onClickListener);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBindingActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new FirstTextAdapter(getBindingActivity());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick(View view, int type, int position, int subPosition) {
                // Only one tab is marked clicked at a time: all flags are cleared before the
                // tapped one is set, then the whole list is redrawn.
                for (FirstTitleBean bean : adapter.data) {
                    bean.isClick = false;
                }
                adapter.data.get(position).isClick = true;
                adapter.notifyDataSetChanged();
                mViewPager.setCurrentItem(position);
                index = position;
                // Tabs are built in addData from goodsBean.nav, so goodsBean is set whenever a tab
                // can be tapped and position matches its nav order.
                goodsAdapter.setData(goodsBean.nav.get(index).goods_list);
            }
        });
    }

    @Override
    protected void initData() {
        bannerImg = new ArrayList<>();
        beans = new ArrayList<>();
        // The banner starts with an empty page list; showMainData fills it later through update.
        mBanner.setAutoPlay(true)
                .setPages(bannerImg, new CustomViewHolder())
                .setDelayTime(3000)
                .setOnBannerClickListener(this)
                .start();
        // Showing the cached copy first fills the page before the network answers. A cache that
        // fails to parse is printed and ignored, and the request below still runs.
        String first = FileMaker.getInstance().getCache("first_data");
        if (!TextUtils.isEmpty(first)) {
            try {
                showMainData(GsonUtil.GsonToBean(first, FirstBean.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mPresenter.getMianData(mtime);
    }

    @OnClick({R.id.layoutSearch})
    public void onClick(View v) {
        if (v.getId() == R.id.layoutSearch) {
            SearchActivity.startActivity(getBindingActivity());
        }
    }

    @Override
    public void showMainData(FirstBean firstBean) {
        // The refresh spinner is stopped before the null check so that a failed load does not
        // leave it spinning.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        if (firstBean == null) {
            return;
        }
        // The cache written here is what initData reads on the next start.
        FileMaker.getInstance().setCache("first_data", GsonUtil.GsonString(firstBean));
        bannerImg.clear();
        beans.clear();
        beans.addAll(firstBean.result.blocks);
        if (!Utils.isEmpty(beans)) {
            // When several blocks share a type, the last one wins. bannerBean and goodsBean keep
            // their earlier values if this load has no block of that type.
            for (FirstBean.ResultBean.BlocksBean bean : beans) {
                if (bean.block_type == 1) {
                    bannerBean = bean;
                } else if (bean.block_type == 3) {
                    goodsBean = bean;
                }
            }
        }
        if (bannerBean != null && !Utils.isEmpty(bannerBean.nav)) {
            // Each banner image comes from the nav entry at the same position, which onBannerClick
            // relies on to map a tapped page back to its entry.
            for (int i = 0; i < bannerBean.nav.size(); i++) {
                bannerImg.add(StringUtils.getImgPath(bannerBean.nav.get(i).getPic()));
            }
        }
        // A separate copy is passed, so the next load's clear of bannerImg does not empty the list
        // handed to update.
        List<String> bannerList = new ArrayList<>(bannerImg);
        mBanner.update(bannerList);
        addData();
        // Posted after addData, so subscribed GoodsFragment pages reload their arguments once the
        // new data is in place.
        EventBus.getDefault().post(new FirstGoodsEvent());
    }

    private void addData() {
        List<FirstTitleBean> titleList = new ArrayList<>();
        // Keeps the selected tab across reloads only while it still exists; for example, index 4
        // with a new block of three tabs falls back to 0.
        if (goodsBean == null || Utils.isEmpty(goodsBean.nav) || index >= goodsBean.nav.size()) {
            index = 0;
        }
        if (goodsBean != null && !Utils.isEmpty(goodsBean.nav)) {
            for (int i = 0; i < goodsBean.nav.size(); i++) {
                titleList.add(new FirstTitleBean(goodsBean.nav.get(i).tab_title, i == index ? true : false));
            }
        }
        adapter.setData(titleList);
        // One page per tab, each given the whole goods block plus its own position, which
        // GoodsFragment uses to choose its list.
        BaseFragmentAdapter mAdapter = new BaseFragmentAdapter<>(this);
        for (int i = 0; i < titleList.size(); i++) {
            GoodsFragment goodsFragment = new GoodsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("intent_data", goodsBean);
            bundle.putInt("intent_type", i);
            goodsFragment.setArguments(bundle);
            mAdapter.addFragment(goodsFragment);
        }
        // the pages of an earlier load keep their tags, and the new adapter would show them in place of its own
        for (Fragment old : getChildFragmentManager().getFragments()) {
            getChildFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        mViewPager.setAdapter(mAdapter);
        // The offscreen limit equals the page count, so every tab's fragment stays created instead
        // of being rebuilt when the user swipes away from it.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        mViewPager.setCurrentItem(index);
        // A non-empty title list implies that goodsBean and its nav list exist, so index is valid
        // here.
        if (!titleList.isEmpty()) {
            goodsAdapter.setData(goodsBean.nav.get(index).goods_list);
        }
    }

    @Override
    public void onBannerClick(View view, List data, int position) {
        LogUtils.e("position: " + position);
        // url_type 3 treats app_url as a goods id, while 0 and 5 open app_url as a web address
        // after getImgPath; any other type does nothing.
        FirstBean.ResultBean.BlocksBean.NavBean nav = bannerBean.nav.get(position);
        switch (nav.url_type) {
            case 3:
                RouterUtils.startGoodsDetails(getBindingActivity(), nav.app_url);
                break;
            case 0://外链
            case 5:
                RouterUtils.startFirstWebUrlActivity(getBindingActivity(), StringUtils.getImgPath(nav.app_url));
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only between onStart and onStop, so the banner does not rotate while the
        // fragment is stopped.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh repeats the same request; showMainData ends the spinner when the result arrives.
        mPresenter.getMianData(mtime);
    }

    @Override
    public void setUpdateData(UpdateBean bean) {
        if (bean == null) {
            return;
        }
        List<UpdateBean.ResultBean> resultList = new ArrayList<>();
        for (UpdateBean.ResultBean resultBean : bean.result) {
            if (resultBean.type == 2) {
                resultList.add(resultBean);
            }
        }
        String brand = Build.BRAND;//获取手机品牌
        LogUtils.e("品牌： " + brand);
        String online = null, url = null, remarks = null;
        UpdateBean.ResultBean updateBean = null;
        // Among the type 2 entries, the last one with is_default 1 supplies the version, url and
        // remarks, and the last whose platform equals Build.BRAND, ignoring case, becomes
        // updateBean; either may stay null.
        for (UpdateBean.ResultBean resultBean : resultList) {
            if (resultBean.is_default == 1) {
                online = resultBean.version;
                url = resultBean.url;
                remarks = resultBean.remarks;
            }
            if (brand.equalsIgnoreCase(resultBean.platform)) {
                updateBean = resultBean;
            }
        }
        // The dialog appears only when versionCheck returns true for the built-in "3.1.6" against
        // the default entry's version.
        boolean b = AppVersionBusiness.versionCheck("3.1.6", online);
        if (b) {
            new UpdateAppUtils(getBindingActivity()).showUpdateDialog("3.1.6", updateBean, url, remarks);
        }
    }

    public ClickUtils.OnClickListener onClickListener = new ClickUtils.OnClickListener() {
        @Override
        public void onClick(View view, int type, int position, int subPosition) {
            // position indexes goodsAdapter.data, which is the list of whichever tab was last
            // shown in the grid.
            RouterUtils.startGoodsDetails(getBindingActivity(), goodsAdapter.data.get(position).goods_id);
        }
    };

    @Override
    protected int getTitleId() {
        return R.id.ll_title;
    }
}
