/*
 * Shows the full transaction history as a paged list with pull-to-refresh and load-more. Both
 * gestures call loadRecords with the shared pageIndex. The response replaces the list when
 * pageIndex is 0 and appends to it otherwise. _onCompleted then calls c and d on the refresh
 * layout and shows an empty-state message when no rows remain.
 */
package com.pro.ywsh.ui.activity.wallet;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.ConsumeBean;
import com.pro.ywsh.ui.adapter.ConsumeRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/* 消费记录 */
public class RecordActivity extends BaseAppActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private ConsumeRecordAdapter adapter;
    /**
     * Next page to request. At 0 the next response replaces the list, and it advances only when a
     * page brings rows back.
     */
    private int pageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initViews() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white))
                .init();
        setTitle("交易记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConsumeRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 makes the next response clear the old rows, which stay visible until that
        // response arrives.
        pageIndex = 0;
        loadRecords();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Reuses pageIndex unchanged, so after an empty page the same page is requested again.
        loadRecords();
    }

    /* 加载交易记录 */
    private void loadRecords() {
        // Both filters are fixed to all, unlike SpotActivity, which filters by entry code.
        ApiClient.getInstance().fetchConsumeRecords("all", "all", pageIndex, new ResultSubscriber() {
            @Override
            public void _onNext(BaseBean bean) {
                handleConsumeBean((ConsumeBean) bean);
            }

            public void handleConsumeBean(ConsumeBean bean) {
                if (bean.isStatus()) {
                    showComplete();
                    if (bean.isStatus()) {
                        // Example: a refresh sends page 0 and gets 10 rows, so the list is
                        // cleared, pageIndex becomes 1 and the rows are added; the next load-more
                        // asks for page 1 and appends.
                        if (pageIndex == 0) {
                            adapter.data.clear();
                        }
                        if (!ListUtils.isEmpty(bean.result)) {
                            pageIndex ++;
                        }
                        adapter.addData(bean.result);
                    }
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.setNoMoreData(ListUtils.isEmpty(bean.result));
                    }
                }
            }

            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onCompleted() {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // Checked after every response, so an empty first page or a list that stays empty
                // shows the message.
                if (ListUtils.isEmpty(adapter.data)) {
                    showEmpty("您还没有交易信息", R.mipmap.icon_empty_mark);
                }
            }
        });
    }
}
