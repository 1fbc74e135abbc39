/*
 * Shows a paged list of orders for the order type passed in through newInstance. initData reads
 * that type, wires the refresh layout and adapter, and starts a refresh; onRefresh resets
 * pageIndex to 0 while onLoadMore keeps it, and both call createImmersionBar, which fetches that
 * page into the adapter. pageIndex is the shared state: it advances only when a page comes back
 * non-empty. Three event handlers start the same refresh again.
 */
package com.pro.ywsh.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseFragment;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.Event.AssessSuccessEvent;
import com.pro.ywsh.model.Event.OrderStatusChangeEvent;
import com.pro.ywsh.model.Event.PaySuccessEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.OrderLIstBean;
import com.pro.ywsh.ui.adapter.OrderAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String intentData;
    /**
     * Next page to request; starts at 0, reset to 0 by onRefresh and advanced in handleResult.
     */
    private int pageIndex;

    private OrderAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

        intentData = getArguments().getString("intent_data");

        smartRefreshLayout.setOnRefreshLoadMoreListener(this);  //刷新
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        adapter = new OrderAdapter(getHostContext());
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.autoRefresh();  //添加自动刷新
    }

    /**
     * Stores type under the same "intent_data" key that initData reads back from getArguments().
     */
    public static MyOrderFragment newInstance(String type) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putString("intent_data", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListener() {

    }

    private void createImmersionBar() {

        ApiClient.getInstance().fetchOrderList(intentData, pageIndex, new ResultSubscriber() {
            @Override
            public void _onNext(BaseBean data) {
                handleResult((OrderLIstBean) data);
            }

            @Override
            public void _onError(String msg) {
            }

            @Override
            public void _onCompleted() {

                // The reply can arrive after unbind has set the bound view fields to null, hence
                // the check.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();  //刷新完成
                    smartRefreshLayout.finishLoadMore();  //加载成功！
                }

                // An empty adapter once the request ends, for example a first page with no orders,
                // shows the no-orders placeholder instead of the list.
                if (ListUtils.isEmpty(adapter.data)) {
                    //你还没有相关订单
                    showEmptyWithTextAndIcon("您还没有相关订单", R.mipmap.icon_no_order);
                }
            }

            public void handleResult(OrderLIstBean bean) {

                showContent();

                if (bean.isStatus()) {

                    // Page 0 means a fresh refresh, so old rows are cleared before the new ones
                    // are added; later pages only append.
                    if (pageIndex == 0) {
                        adapter.data.clear();
                    }
                    adapter.addData(bean.result);
                    // Example: a refresh gets 10 orders and pageIndex goes from 0 to 1; the next
                    // load more gets none, so pageIndex stays 1 and the following load more asks
                    // for page 1 again.
                    if (!ListUtils.isEmpty(bean.result)) {
                        pageIndex++;
                    }
                }
                if (smartRefreshLayout != null)
                    smartRefreshLayout.setNoMoreData(ListUtils.isEmpty(bean.result));
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        createImmersionBar();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        createImmersionBar();
    }

    /**
     * Each of these handlers runs on the main thread and calls the same h() that initData calls,
     * so the list reloads after an order changes elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AssessSuccessEvent(AssessSuccessEvent event) {
        smartRefreshLayout.autoRefresh();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEvent(PaySuccessEvent event) {
        smartRefreshLayout.autoRefresh();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderStatusChangeEvent(OrderStatusChangeEvent event) {
        smartRefreshLayout.autoRefresh();
    }

}
