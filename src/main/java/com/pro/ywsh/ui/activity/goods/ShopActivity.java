/*
 * Shows one shop's page. It fetches the shop's header data once, using the id passed in the
 * launching Intent, and hosts three ShopGoodsFragment tabs that each list goods of one type (1, 2
 * or 3). Goods are loaded here rather than in the fragments: onRefresh and onLoadMore call
 * loadGoods with the shared page and goodsType fields, and every result or error goes out on
 * EventBus as a ShopGoodsEvent. A ShopEvent arriving from elsewhere overwrites that page and type.
 * The collapsing header drives the tab strip's left margin and the top bar's alpha.
 */
package com.pro.ywsh.ui.activity.goods;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.base.BaseFragment;
import com.pro.ywsh.base.FragmentAdapter;
import com.pro.ywsh.chat.ui.ChatHelper;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.MathUtils;
import com.pro.ywsh.common.utils.DisplayUtils;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.StoreBean;
import com.pro.ywsh.model.bean.StoreGoodsBean;
import com.pro.ywsh.model.entiy.ShopEvent;
import com.pro.ywsh.model.entiy.ShopGoodsEvent;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.ui.fragment.ShopGoodsFragment;
import com.pro.ywsh.widget.PersonalViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopActivity extends BaseAppActivity implements AppBarLayout.OnOffsetChangedListener, OnRefreshLoadMoreListener {

    /**
     * Shop id read from the "intent_type" extra. It is sent with every request and handed to each
     * fragment's arguments, so it must already be set when initViewPager builds them.
     */
    private String shopId;

    @BindView(R.id.lineIndex)
    View lineIndex;
    @BindView(R.id.lineGoods)
    View lineGoods;
    @BindView(R.id.lineRecommend)
    View lineRecommend;

    @BindView(R.id.ivCollection)
    ImageView ivCollection;

    @BindView(R.id.ivShopImg)
    ImageView ivShopImg;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.viewPager)
    PersonalViewPager mViewPager;


    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.viewTopBar)
    View viewTopBar;
    @BindView(R.id.topBarLayout)
    AppBarLayout topBarLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;//智能刷新控件
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.viewTop)
    View viewTop;
    private FragmentAdapter<BaseFragment> pagerAdapter;

    /**
     * Pixels the header collapses over, measured once after ll_top's first layout pass; it stays 0
     * until then.
     */
    private int scrollRange;
    /**
     * Left margin of the tab strip at full collapse: 30 dp converted to pixels.
     */
    private int collapsedLeftMargin;
    /**
     * Page sent with the next goods request. onRefresh resets it to 0; otherwise only a ShopEvent
     * changes it, so load-more reuses whatever value that event left.
     */
    private int page;
    /**
     * Goods type of the selected tab, always position + 1, matching the "goods" argument given to
     * that tab's fragment.
     */
    private int goodsType;

    /**
     * Shop data from the last successful fetch. It is null until then, which blocks the shop-info
     * and service clicks.
     */
    private StoreBean.ResultBean shopBean;
    /**
     * Local collect state, seeded from user_collect == 1 and flipped after each successful toggle.
     */
    private boolean collected;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop;
    }

    @Override
    protected int getTitleBarResId() {
        return 0;
    }

    @Override
    protected void initData() {

        getStatusBarConfig().statusBarDarkFont(false).init();
        // Sizes the status-bar spacers and schedules the scrollRange measurement before any
        // scrolling can happen.
        initTopBarHeights();

        shopId = getIntent().getStringExtra("intent_type");
        loadShopInfo();
        // Header scroll offsets from here on drive onOffsetChanged; this activity also receives
        // the refresh layout's callbacks.
        topBarLayout.addOnOffsetChangedListener(this);
        smartRefresh.setOnRefreshLoadMoreListener(this);
    }
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @OnClick({R.id.imgBack, R.id.layoutIndex, R.id.layoutGoods, R.id.layoutRecommend, R.id.rlService, R.id.rlShopInfo,R.id.ll_collection})
    public void onClick(View view) {
        switch (view.getId()) {
            // Collecting requires login; a guest is sent to LoginActivity and the state is not
            // toggled.
            case R.id.ll_collection:
                if (!UserPrefs.isLogin(getBindingActivity())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                toggleCollect();
                break;
            case R.id.layoutIndex:
                selectTab(0);
                break;
            case R.id.layoutGoods:
                selectTab(1);
                break;
            case R.id.layoutRecommend:
                selectTab(2);
                break;

            // Does nothing until the shop fetch has succeeded.
            case R.id.rlShopInfo:
                if (shopBean != null)
                    startActivity(new Intent(getBindingActivity(), ShopInfoActivity.class).putExtra("intent_data", shopBean));
                break;
            // Shop data is checked before login, so a tap before the data arrives does nothing,
            // even for a guest.
            case R.id.rlService:
                if (shopBean == null || shopBean.store_info == null) {
                    return;
                }
                if (!UserPrefs.isLogin(getBindingActivity())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                ChatHelper.startStoreChat(getBindingActivity(), shopBean);
                break;
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_tab.getLayoutParams();
        smartRefresh.setEnabled(true);
        // AppBarLayout reports 0 when fully expanded and negative values as it collapses. Margin
        // and alpha scale linearly with the offset: with collapsedLeftMargin 90, scrollRange 300
        // and offset -150, leftMargin = 90 * 150 / 300 = 45 and alpha = (-150 + 300) / 300 = 0.5.
        // The multiplication comes before the integer division so that small offsets don't
        // truncate to 0.
        if (verticalOffset == 0) {
            layoutParams.leftMargin = 0;
            ll_top.setAlpha(1);
        } else if (-verticalOffset <= scrollRange) {
            layoutParams.leftMargin = collapsedLeftMargin * -verticalOffset / scrollRange;
            float alpha = (float) MathUtils.divide(verticalOffset + scrollRange, scrollRange,2);
            ll_top.setAlpha(alpha);
        } else {
            layoutParams.leftMargin = collapsedLeftMargin;
            ll_top.setAlpha(0);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh restarts at page 0 for the current goodsType.
        page = 0;
        loadGoods();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loads with page as it stands; nothing in this path advances it.
        loadGoods();
    }

    private void initTopBarHeights() {

        // Both spacers get exactly the status-bar height, so the content below them starts under
        // the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(this));
        viewTopBar.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(this));
        viewTop.setLayoutParams(layoutParams1);

        collapsedLeftMargin = DisplayUtils.dpToPx(30.0F);
        ll_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removed on the first call so the range is measured only once; below API 16
                    // the older method name is used.
                    ll_top.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    ll_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // viewTop was just sized to the status-bar height, so this works out to ll_top's
                // height. For example, viewTop 72, ll_top 400 and status bar 72 give 400.
                scrollRange =  viewTop.getHeight() + ll_top.getHeight() - DisplayUtils.getStatusBarHeight(getBindingActivity());
            }
        });
    }


    /**
     * viewpager对应选择相应tab
     *
     * @param position
     */
    private void selectTab(int position) {
        // Type codes are 1-based: tab 0 is type 1.
        goodsType = position + 1;
        // Every underline is cleared first so that exactly one stays visible.
        hideAllLines();
        // When the page actually changes, ViewPager calls onPageSelected, which calls selectTab
        // again with the same position; the repeat only re-applies the same state.
        mViewPager.setCurrentItem(position);
        switch (position) {
            case 0:
                lineIndex.setVisibility(View.VISIBLE);
                break;
            case 1:
                lineGoods.setVisibility(View.VISIBLE);
                break;
            case 2:
                lineRecommend.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void loadShopInfo() {
        // Only the success callback acts. Errors and completion are ignored, which leaves shopBean
        // null and the related clicks inert.
        ApiClient.getInstance().fetchStore(shopId, new ResultSubscriber() {

            @Override
            public void _onCompleted() {
            }

            @Override
            public void _onNext(BaseBean baseBean) {
                handleShopResponse((StoreBean) baseBean);
            }

            @Override
            public void _onError(String msg) {
            }
        });
    }

    public void handleShopResponse(StoreBean bean) {
        // On a false status nothing is stored and the server's message is shown instead.
        if (bean.isStatus()) {
            shopBean = bean.result;
            collected = bean.result.user_collect == 1;
            ivCollection.setImageResource(collected ? R.mipmap.icon_shop_collect : R.mipmap.icon_shop_uncollect);

            ImageLoaders.loadUrl(ivShopImg, StringUtils.toImageUrl(bean.result.store_info.store_logo));
            tvShopName.setText(bean.result.store_info.store_name);
        } else {
            showMessage(bean.getMsg());
        }
    }

    private void toggleCollect() {
        ApiClient.getInstance().confirmReceipt(shopId, new ResultSubscriber<BaseBean>() {
            @Override
            public void _onCompleted() {
            }

            @Override
            public void _onNext(BaseBean baseBean) {
                // The flag and icon change only on success, while the server message below is
                // shown either way.
                if (baseBean.isStatus()) {
                    collected = !collected;
                    ivCollection.setImageResource(collected ? R.mipmap.icon_shop_collect : R.mipmap.icon_shop_uncollect);
                }
                showMessage(baseBean.getMsg());
            }

            @Override
            public void _onError(String msg) {
            }
        });
    }

    private void loadGoods() {
        // Requests goods for the selected type and the current page; the two 1 arguments are the
        // same on every call.
        ApiClient.getInstance().fetchStoreGoods(shopId, goodsType,1,1, page, new ResultSubscriber() {
            @Override
            public void _onCompleted() {
                // unbind sets smartRefresh to null, so a response that arrives after the views are
                // released skips this step.
                if (smartRefresh != null) {
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void _onNext(BaseBean baseBean) {
                handleGoodsResult((StoreGoodsBean) baseBean);
            }

            @Override
            public void _onError(String msg) {
                // Even an error posts an event, with a null payload, so receivers still get a
                // result for this page and type.
                showComplete();
                EventBus.getDefault().post(new ShopGoodsEvent(page, goodsType, null));
            }
        });
    }

    public void handleGoodsResult(StoreGoodsBean storeGoodsBean) {
        showComplete();
        // page and goodsType are read when the response is delivered, so they reflect the state at
        // that moment, not necessarily the state when the request was sent.
        EventBus.getDefault().post(new ShopGoodsEvent(page, goodsType, storeGoodsBean));
        if (smartRefresh != null) {
            // Passes whether the returned list is empty.
            smartRefresh.setNoMoreData(ListUtils.isEmpty(storeGoodsBean.result));
        }
    }

    private void hideAllLines() {
        lineGoods.setVisibility(View.INVISIBLE);
        lineIndex.setVisibility(View.INVISIBLE);
        lineRecommend.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initViewPager() {

        pagerAdapter = new FragmentAdapter<>(this);
        // Three tabs, one for each goods type 1 to 3, each told its type and the shop id through
        // its arguments.
        for (int i = 0; i < 3; i++) {
            ShopGoodsFragment fragment = new ShopGoodsFragment(mViewPager);
            Bundle bundle = new Bundle();
            bundle.putInt("goods", i + 1);
            bundle.putString("shop", shopId);
            fragment.setArguments(bundle);
            pagerAdapter.addFragment(fragment);
        }
        mViewPager.setAdapter(pagerAdapter);
        // Keeping every page offscreen means none of the three fragments is torn down when
        // switching tabs.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // resetHeight is called with the new position before selectTab updates the
                // underline and goodsType.
                mViewPager.resetHeight(position);
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first tab, which sets goodsType to 1 before any goods load.
        selectTab(0);
    }

    /**
     * 订阅ShopEvent事件 （MAIN表示response运行的线程）
     *
     * @param shopEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShopEvent(ShopEvent shopEvent) {
        // Overwrites the shared request state, so the next loadGoods, from refresh or load-more,
        // uses the event's type and page. When isRefresh is set, it also calls smartRefresh.h().
        this.goodsType = shopEvent.mType;
        this.page = shopEvent.page;
        if (shopEvent.isRefresh) {
            smartRefresh.autoRefresh();
        }
    }
}
