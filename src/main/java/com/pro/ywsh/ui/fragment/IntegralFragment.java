/*
 * Shows a paged, pull-to-refresh list of card entries loaded from the server. initView attaches
 * the adapter and listener, then calls autoRefresh, which leads to onRefresh: page is reset to 0
 * and getData runs. getData requests one page; page 0 replaces the list, later pages append to it,
 * and the page counter moves forward only when a page has entries. An empty page turns on
 * no-more-data. Completion stops both spinners, sets the mtime flag, and shows the empty
 * placeholder when the adapter holds nothing.
 */
package com.pro.ywsh.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppFragment;
import com.pro.ywsh.common.utils.DisplayUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.bean.CardListBean;
import com.pro.ywsh.ui.adapter.IntegralAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class IntegralFragment extends BaseAppFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static IntegralFragment newInstance() {
        return new IntegralFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    private IntegralAdapter adapter;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getBindingActivity()));
        adapter = new IntegralAdapter(getBindingActivity());
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
        View view = getEmptyView();
        // A negative top margin of 40dp moves the empty placeholder up, when one exists.
        if (view != null) DisplayUtils.setMargins(view, 0, DisplayUtils.dp2px(-40.0F), 0, 0);
    }


    /**
     * Passed to cardList. It is 0 for the first request and becomes 1 once any request completes.
     */
    private int mtime = 0;
    private void getData() {
        HttpSend.getIns().cardList("3",page,mtime,new RxMySubscriber<CardListBean>() {
            @Override
            public void _onNext(CardListBean bean) {
                // If the status is false, nothing in the list or the no-more-data flag changes;
                // only _onCompleted runs.
                if (bean.isStatus()) {
                    showComplete();
                    if (bean.isStatus()) {
                        // Clearing only on page 0 means a refresh replaces the list, while a
                        // load-more appends to it.
                        if(page == 0) adapter.data.clear();
                        // An empty page leaves page unchanged. For example, after pages 0 and 1
                        // have loaded, page is 2; if page 2 comes back empty, the next load-more
                        // asks for page 2 again.
                        if(!Utils.isEmptyList(bean.result.card)) page++;
                        adapter.addData(bean.result.card);
                    }
                    // An empty page sets no-more-data, and a non-empty one clears it, so load-more
                    // is offered again after a refresh.
                    if(smartRefreshLayout != null)
                    if (Utils.isEmptyList(bean.result.card))
                        smartRefreshLayout.setNoMoreData(true);
                    else
                        smartRefreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void _onError(String error) {

            }

            @Override
            public void _onCompleted() {
                mtime = 1;
                if(smartRefreshLayout != null){
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // The empty placeholder depends on the adapter's whole list, not on the last
                // response. A failed load-more over existing rows therefore shows no placeholder.
                if (Utils.isEmptyList(adapter.data))
                    showEmpty("您还没有积分信息", R.mipmap.icon_empty_mark);
            }
        });
    }

    /**
     * Zero-based index of the next page to request. Only onRefresh resets it.
     */
    private int page;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }
}
