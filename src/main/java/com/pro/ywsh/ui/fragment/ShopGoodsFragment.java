/*
 * Shows one tab of a shop's goods in a two-column grid, with mType identifying the tab. The
 * fragment makes no network call itself. It posts a ShopEvent carrying its type and page, then
 * receives results in ShopGoodsEvent and keeps only those whose mType matches its own. Each result
 * is merged into the adapter, and the updated page is posted back with a false flag. Tapping an
 * item opens that item's goods details.
 */
package com.pro.ywsh.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppFragment;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.DisplayUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.model.bean.GoodsBean;
import com.pro.ywsh.model.bean.StoreGoodsBean;
import com.pro.ywsh.model.entiy.ShopEvent;
import com.pro.ywsh.model.entiy.ShopGoodsEvent;
import com.pro.ywsh.ui.adapter.GoodsAdapter;
import com.pro.ywsh.widget.PersonalViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopGoodsFragment extends BaseAppFragment {

    private int mType;

    @BindView(R.id.recyclerGoods)
    RecyclerView mRecyclerGoods;

    private GoodsAdapter goodsAdapter;

    private String shopId;

    private PersonalViewPager viewPager;

    /**
     * Counts from 0 here: 0 means nothing has been loaded yet, and each non-empty result moves it
     * forward by one.
     */
    private int page;

    public ShopGoodsFragment() {

    }

    /**
     * The system rebuilds fragments with the no-argument constructor, which drops this viewPager.
     * onCreateView therefore also tries the container.
     */
    @SuppressLint("ValidFragment")
    public ShopGoodsFragment(PersonalViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // getArguments() must not be null here. It has to hold the int "goods", the tab type, and
        // the string "shop".
        mType = getArguments().getInt("goods");
        shopId = getArguments().getString("shop");
        if (viewPager == null && container instanceof PersonalViewPager)
            viewPager = (PersonalViewPager) container;
        // The view is registered at position mType - 1, so type 1 goes to position 0 and type 2 to
        // position 1.
        if (viewPager != null)
            viewPager.setObjectForPosition(view, mType - 1);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_goods;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }


    @Override
    protected void initView() {
        mRecyclerGoods.setLayoutManager(new GridLayoutManager(getBindingActivity(), 2));
        goodsAdapter = new GoodsAdapter(getBindingActivity());
        mRecyclerGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnClickListener(onClickListener);
    }

    @Override
    protected void initData() {
        View emptyView = getEmptyView();
        // A negative top margin raises the empty view by 30dp.
        if (emptyView != null)
            DisplayUtils.setMargins(emptyView, 0, DisplayUtils.dp2px(-30.0F), 0, 0);
        if (getUserVisibleHint()) // the three tabs are made at once; only the one shown asks ShopActivity to load
            EventBus.getDefault().post(new ShopEvent(mType, page, true));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // a tab shown later hands ShopActivity its type and page, and asks for its first page if it has none yet
        if (isVisibleToUser && goodsAdapter != null)
            EventBus.getDefault().post(new ShopEvent(mType, page, Utils.isEmpty(goodsAdapter.data)));
    }

    @SuppressWarnings("all")
    private void showShopGoods(StoreGoodsBean response) {
        if (response != null && response.isStatus()) {
            // Page 0 marks a first load, so any goods already shown are cleared before the result
            // is added.
            if (page == 0) {
                goodsAdapter.data.clear();
            }
            goodsAdapter.data.addAll(response.result);
            goodsAdapter.notifyDataSetChanged();
            // An empty result leaves page unchanged. For example, an event with page 0 and 8 goods
            // fills the grid with 8 items and sets page to 1, and that page is then posted back.
            if (!Utils.isEmpty(response.result)) {
                page++;
            }
        }
        if (Utils.isEmpty(goodsAdapter.data)) {
            showEmpty("没有相关商品", R.mipmap.icon_no_order);
        }
        // This is posted even when the status is false, so the current page is always reported.
        EventBus.getDefault().post(new ShopEvent(mType, page, false));
    }

    public ClickUtils.OnClickListener onClickListener = new ClickUtils.OnClickListener() {
        @Override
        public void onClick(View view, int code, int index, int from) {
            // The item at the tapped index is cast to GoodsBean to read its goods_id.
            RouterUtils.startGoodsDetails(getBindingActivity(), ((GoodsBean) goodsAdapter.data.get(index)).goods_id);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShopEvent(ShopGoodsEvent event) {
        // Every tab gets every ShopGoodsEvent, so only events with this tab's mType are used. The
        // event's page replaces the local page before the merge.
        if (mType == event.mType) {
            page = event.page;
            showShopGoods(event.response);
        }
    }
}
