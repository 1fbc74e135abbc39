/*
 * Lists the user's collected goods with paging, an edit mode for multi-select, and a delete flow.
 * goodsCollectList fetches the page held in page, starting at 1, and appends it to the adapter;
 * onRefresh resets page to 1 and onLoadMore reuses it. EventBus events switch edit mode on or off
 * and clear selections. In edit mode, item taps toggle selection and tv_delete collects the
 * selected goods ids. A confirmation popup then calls deleteData, and a successful response
 * removes the selected rows locally.
 */
package com.pro.ywsh.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppFragment;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.CollectionDeleteEvent;
import com.pro.ywsh.model.Event.CollectionEditEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.GoodsCollectionBean;
import com.pro.ywsh.ui.adapter.GoodsCollectionAdapter;
import com.pro.ywsh.widget.WPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsCollectionFragment extends BaseAppFragment implements OnRefreshLoadMoreListener {
    public static GoodsCollectionFragment newInstance() {
        return new GoodsCollectionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_collection;
    }

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;//刷新框

    @BindView(R.id.recyclerGoods)
    RecyclerView mRecyclerGoods;//收藏商品列表

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;//底部

    private GoodsCollectionAdapter goodsAdapter;

    /**
     * One-based page number for the next list request. It is raised after a non-empty page,
     * lowered after an empty one, and reset to 1 by onRefresh.
     */
    private int page = 1;
    /**
     * Edit mode flag, set only by CollectionEditEvent; it decides whether a tap toggles selection
     * or opens goods details.
     */
    private boolean isEdit;

    @Override
    protected void initView() {
        mRecyclerGoods.setLayoutManager(new LinearLayoutManager(getBindingActivity()));
        // The adapter gets the current isEdit here; later changes reach it through setEdit in
        // collectionEvent.
        goodsAdapter = new GoodsCollectionAdapter(getBindingActivity(), isEdit);
        mRecyclerGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnClickListener(onClickListener);
        smartRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initData() {
        // The first load calls the request directly with page at its initial 1, without triggering
        // the refresh layout.
        goodsCollectList();
    }

    /**
     * 获取收藏商品列表
     */
    private void goodsCollectList() {
        HttpSend.getIns().goodsCollectList(page, new RxMySubscriber<GoodsCollectionBean>() {
            @Override
            public void _onNext(GoodsCollectionBean bean) {
                if (bean.isStatus()) {
                    // Only a page 1 response clears the list, so a refresh replaces the list and
                    // load-more appends to it.
                    if (page == 1)
                        goodsAdapter.data.clear();
                    if (!Utils.isEmpty(bean.result)) {
                        page += 1;
                        if (smartRefresh != null)
                            smartRefresh.setNoMoreData(false);
                    } else {
                        // Example: page is 3 and the request returns an empty list, so page drops
                        // to 2 and no-more-data is set; a refresh still restarts from 1.
                        page -= 1;
                        if (smartRefresh != null)
                            smartRefresh.setNoMoreData(true);
                    }
                    goodsAdapter.addData(bean.result);
                }
            }

            @Override
            public void _onCompleted() {
                showComplete();
                if (smartRefresh != null) {
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                }
                // The empty state appears when the adapter holds no rows after the request
                // completes.
                if (Utils.isEmpty(goodsAdapter.data))
                    showEmpty("您还没有收藏商品", R.mipmap.icon_no_order);
            }

            @Override
            public void _onError(String e) {
            }
        });
    }

    public ClickUtils.OnClickListener onClickListener = new ClickUtils.OnClickListener() {
        @Override
        public void onClick(View clickView, int position, int childPos, int state) {
            // childPos, not position, indexes the adapter data in both branches.
            if (isEdit) {
                // The selection lives on the data bean, so it survives redraws and is what the
                // delete button reads.
                goodsAdapter.data.get(childPos).isSelect = !goodsAdapter.data.get(childPos).isSelect;
                goodsAdapter.notifyDataSetChanged();
            } else
                RouterUtils.startGoodsDetails(getBindingActivity(), goodsAdapter.data.get(childPos).goods_id);
        }
    };

    @OnClick({R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                List<String> goodsIdS = new ArrayList<>();
                for (GoodsCollectionBean.ResultBean resultBean : goodsAdapter.data) {
                    if (resultBean.isSelect)
                        goodsIdS.add(resultBean.goods_id);
                }
                // With nothing selected, the delete button does nothing.
                if (!Utils.isEmpty(goodsIdS))
                    showDeletePop(goodsIdS);
                break;
        }
    }

    private void showDeletePop(List<String> goodsIdS) {
        // The popup is inflated from pop_cancel and centred. tv_cancel only dismisses it, while
        // tv_true deletes the ids captured when the popup opened and then dismisses.
        View view = LayoutInflater.from(getBindingActivity()).inflate(R.layout.pop_cancel, null);
        WPopupWindow popupWindow = new WPopupWindow(view);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick(View clickView, int position, int childPos, int state) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_true).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick(View clickView, int position, int childPos, int state) {
                deleteData(goodsIdS);
                popupWindow.dismiss();
            }
        });
    }

    private void deleteData(List<String> goodsIdS) {
        HttpSend.getIns().cancelCollect(goodsIdS, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean response) {
                if (response.isStatus()) {
                    // Removing through the iterator avoids ConcurrentModificationException. Rows
                    // are chosen by isSelect at response time, not by the ids that were sent.
                    Iterator<GoodsCollectionBean.ResultBean> iterator = goodsAdapter.data.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().isSelect)
                            iterator.remove();
                    }
                    goodsAdapter.notifyDataSetChanged();
                }
                // The server message is shown whether or not the delete succeeded.
                showMessage(response.getMsg());
            }

            @Override
            public void _onCompleted() {
                if (Utils.isEmpty(goodsAdapter.data))
                    showEmpty("您还没有收藏商品", R.mipmap.icon_no_order);
            }

            @Override
            public void _onError(String e) {

            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        goodsCollectList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses page as left by the last response.
        goodsCollectList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectionEvent(CollectionEditEvent event) {
        // Entering edit mode shows the bottom bar holding tv_delete and disables refresh and
        // load-more, so the list is not reloaded while rows are being selected.
        isEdit = event.isClick;
        goodsAdapter.setEdit(isEdit);
        ll_bottom.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        smartRefresh.setEnableRefresh(!isEdit);
        smartRefresh.setEnableLoadMore(!isEdit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectionEvent(CollectionDeleteEvent event) {
        // Clears every selection without leaving edit mode.
        for (GoodsCollectionBean.ResultBean resultBean : goodsAdapter.data) {
            resultBean.isSelect = false;
        }
        goodsAdapter.notifyDataSetChanged();
    }
}
