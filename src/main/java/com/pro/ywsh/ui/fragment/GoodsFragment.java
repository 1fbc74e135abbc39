/*
 * Shows one tab of the home page's goods block as a two-column grid and opens goods details for
 * the tapped item. HomePageFragment supplies the whole block under "intent_data" and the tab
 * position under "intent_type". initData picks that tab's goods list, and a FirstGoodsEvent makes
 * it read the arguments again.
 */
package com.pro.ywsh.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppFragment;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.model.Event.FirstGoodsEvent;
import com.pro.ywsh.model.bean.FirstBean;
import com.pro.ywsh.model.bean.GoodsBean;
import com.pro.ywsh.ui.adapter.GoodsAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsFragment extends BaseAppFragment {
    @BindView(R.id.recyclerGoods)
    RecyclerView mRecyclerGoods;

    private GoodsAdapter goodsAdapter;
    private List<GoodsBean> beans;
    private FirstBean.ResultBean.BlocksBean goodsBean;
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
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
        // The grid stays empty when no block was passed. When one was passed, mType must be a
        // valid index into its nav list, and the default 0 picks the first tab.
        goodsBean = (FirstBean.ResultBean.BlocksBean) getArguments().getSerializable("intent_data");
        mType = getArguments().getInt("intent_type", 0);
        if (goodsBean != null) {
            beans = goodsBean.nav.get(mType).goods_list;
            goodsAdapter.setData(beans);
        }
    }

    /**
     * Delivered on the main thread, so initData can touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FirstGoodsEvent(FirstGoodsEvent event) {
        initData();
    }

    public ClickUtils.OnClickListener onClickListener = new ClickUtils.OnClickListener() {
        @Override
        public void onClick(View view, int type, int position, int subPosition) {
            // position indexes beans, the same list given to the adapter in initData.
            RouterUtils.startGoodsDetails(getBindingActivity(), beans.get(position).goods_id);
        }
    };
}
