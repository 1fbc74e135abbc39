/*
 * Shows the user's collected shops in a paged list with pull-to-refresh and load-more, where page
 * holds the page number to request next. A CollectionEditEvent switches edit mode. In edit mode,
 * tapping a row toggles its isSelect flag instead of opening the shop, the bottom bar with the
 * delete button appears, and refresh and load-more are turned off. Delete gathers the store_id of
 * every selected row and asks for confirmation in a popup. It then calls the server and removes
 * the selected rows locally only if the response status is true. A CollectionDeleteEvent clears
 * every selection.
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
import com.pro.ywsh.model.bean.StoreCollectionBean;
import com.pro.ywsh.ui.adapter.ShopCollectionAdapter;
import com.pro.ywsh.widget.WPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺收藏
 */

public class ShopCollectionFragment extends BaseAppFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerGoods)
    RecyclerView mRecyclerGoods;

    /**
     * Starts at 1. onRefresh resets it to 1, and each page that returns shops moves it forward so
     * load-more asks for the following page.
     */
    private int page = 1;

    private ShopCollectionAdapter adapter;

    /**
     * Handed to the adapter when it is created and again through setEdit. The row click listener
     * also reads it to choose between selecting a row and opening the shop.
     */
    private boolean isEdit;

    public static ShopCollectionFragment newInstance() {
        ShopCollectionFragment fragment = new ShopCollectionFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_collection;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        mRecyclerGoods.setLayoutManager(new LinearLayoutManager(getBindingActivity()));
        adapter = new ShopCollectionAdapter(getBindingActivity(), isEdit);
        mRecyclerGoods.setAdapter(adapter);
        adapter.setOnClickListener(onClickListener);
        smartRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        collectStoreList();
    }

    /**
     * Requests the shops for the current page. _onNext changes the list only when the response
     * status is true, and _onCompleted always ends the spinners.
     */
    private void collectStoreList() {
        HttpSend.getIns().collectStoreList(page, new RxMySubscriber<StoreCollectionBean>() {
            @SuppressWarnings("all")
            @Override
            public void _onNext(StoreCollectionBean response) {
                if (response.isStatus()) {
                    // Page 1 is a first load or a refresh, so the old rows are cleared before the
                    // new ones are appended. For any later page, results are added after the
                    // existing rows.
                    if (page == 1) {
                        adapter.data.clear();
                    }
                    // For example, page 2 returning 10 shops sets page to 3 and re-enables
                    // load-more. An empty result steps page back by one and marks the layout as
                    // having no more data.
                    if (!Utils.isEmpty(response.result)) {
                        page++;
                        // The binding's unbind sets smartRefresh to null, so a response that
                        // arrives later must not touch it.
                        if (smartRefresh != null)
                            smartRefresh.setNoMoreData(false);
                    } else {
                        page--;
                        if (smartRefresh != null)
                            smartRefresh.setNoMoreData(true);
                    }
                    adapter.addData(response.result);
                }
            }

            @Override
            public void _onCompleted() {
                showComplete();
                if (smartRefresh != null) {
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                }
                if (Utils.isEmpty(adapter.data)) {
                    //没有数据
                    showEmpty("您还没有收藏店铺", R.mipmap.icon_no_order);
                }
            }

            @Override
            public void _onError(String msg) {

            }
        });
    }


    @OnClick({R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete://删除
                List<String> collectIds = new ArrayList<>();
                for (StoreCollectionBean.ResultBean bean : adapter.data) {
                    if (bean.isSelect) {
                        collectIds.add(bean.store_id);
                    }
                }
                if (!Utils.isEmpty(collectIds)) {
                    showDeletePop(collectIds);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 删除
     */
    private void showDeletePop(final List<String> ids) {
        View popup = LayoutInflater.from(getBindingActivity()).inflate(R.layout.pop_cancel, null);
        final WPopupWindow window = new WPopupWindow(popup);
        window.showAtLocation(popup, Gravity.CENTER, 0, 0);
        popup.findViewById(R.id.tv_cancel).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick(View view, int code, int index, int from) {
                window.dismiss();
            }
        });
        popup.findViewById(R.id.tv_true).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick(View view, int code, int index, int from) {
                //删除操作
                deleteData(ids);
                window.dismiss();
            }
        });


    }

    /**
     * On success, rows are removed by their isSelect flag rather than by the sent ids. So any row
     * still selected when the response arrives is removed.
     */
    private void deleteData(List<String> ids) {
        HttpSend.getIns().cancelStoreCollect(ids, new RxMySubscriber<BaseBean>(true) {
            @SuppressWarnings("all")
            @Override
            public void _onNext(BaseBean response) {
                if (response.isStatus()) {
                    // The iterator's own remove lets rows be dropped during the walk without a
                    // ConcurrentModificationException.
                    Iterator<StoreCollectionBean.ResultBean> goodsBeanIterator = adapter.data.iterator();
                    while (goodsBeanIterator.hasNext()) {
                        StoreCollectionBean.ResultBean goodsBean = goodsBeanIterator.next();
                        if (goodsBean.isSelect) {
                            goodsBeanIterator.remove();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // The server message is shown whether the status is true or false.
                showMessage(response.getMsg());
            }

            @Override
            public void _onCompleted() {
                if (Utils.isEmpty(adapter.data)) {
                    //没有数据
                    showEmpty("您还没有收藏店铺", R.mipmap.icon_no_order);
                }
            }

            @Override
            public void _onError(String msg) {

            }
        });
    }

    /**
     * The adapter passes the tapped row's index. In edit mode it flips that row's selection and
     * redraws the list; otherwise it opens the shop page for the row's store_id.
     */
    public ClickUtils.OnClickListener onClickListener = new ClickUtils.OnClickListener() {
        @Override
        public void onClick(View view, int code, int index, int from) {
            if (isEdit) {
                adapter.data.get(index).isSelect = !adapter.data.get(index).isSelect;
                adapter.notifyDataSetChanged();
            } else {
                RouterUtils.startShopActivity(getBindingActivity(), adapter.data.get(index).store_id);
            }
        }
    };

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        collectStoreList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        collectStoreList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectionEvent(CollectionEditEvent event) {
        isEdit = event.isClick;
        adapter.setEdit(isEdit);
        ll_bottom.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        smartRefresh.setEnableRefresh(!isEdit);
        smartRefresh.setEnableLoadMore(!isEdit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectionEvent(CollectionDeleteEvent event) {
        Iterator<StoreCollectionBean.ResultBean> goodsBeanIterator = adapter.data.iterator();
        while (goodsBeanIterator.hasNext()) {
            StoreCollectionBean.ResultBean goodsBean = goodsBeanIterator.next();
            goodsBean.isSelect = false;
        }
        adapter.notifyDataSetChanged();
    }
}
