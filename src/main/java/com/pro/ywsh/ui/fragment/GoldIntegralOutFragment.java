/*
 * Shows paged point-consumption records in a pull-to-refresh list. Refresh and load-more both call
 * getData, which requests the page held in page and appends the result to the adapter. Refresh
 * first resets page to 0, so that response replaces the list. The completion handler closes both
 * indicators and shows the empty state when nothing is listed.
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
import com.pro.ywsh.model.bean.ConsumeBean;
import com.pro.ywsh.ui.adapter.IntegralOutAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

//消费积分
public class GoldIntegralOutFragment extends BaseAppFragment implements OnRefreshLoadMoreListener {

    public static GoldIntegralOutFragment newInstance() {
        return new GoldIntegralOutFragment();
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private IntegralOutAdapter adapter;
    /**
     * Zero-based page index sent with the next request; only a non-empty response moves it
     * forward, and onRefresh resets it.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getBindingActivity()));
        adapter = new IntegralOutAdapter(getBindingActivity());
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Starts a refresh through the listener set on the line above, so the first page loads
        // without a pull.
        smartRefreshLayout.autoRefresh();//第一次进入触发自动刷新
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initData() {
        // The empty view is pulled up by a 40dp negative top margin; this is skipped when
        // getEmptyView returns null.
        View emptyLlyt = getEmptyView();
        if (emptyLlyt != null)
            DisplayUtils.setMargins(emptyLlyt, 0, DisplayUtils.dp2px(-40), 0, 0);
    }

    private void getData() {
        HttpSend.getIns().propertyLog("goldPointPay", "orderPay", page, new RxMySubscriber<ConsumeBean>() {
            @Override
            public void _onNext(ConsumeBean ConsumeBean) {
                if (ConsumeBean.isStatus()) {
                    showComplete();
                    if (ConsumeBean.isStatus()) {
                        // Clearing only for page 0 makes a refresh replace the list while
                        // load-more appends to it.
                        if (page == 0)
                            adapter.data.clear();
                        // Example: page 0 returns 10 items, so page becomes 1; page 1 then returns
                        // none, so page stays 1 and no-more-data is set, and a later load-more
                        // asks for page 1 again.
                        if (!Utils.isEmptyList(ConsumeBean.result)) {
                            page += 1;
                        }
                        adapter.addData(ConsumeBean.result);
                    }
                    if (smartRefreshLayout != null) {
                        if (Utils.isEmptyList(ConsumeBean.result))
                            smartRefreshLayout.setNoMoreData(true);
                        else
                            smartRefreshLayout.setNoMoreData(false);
                    }
                }
            }

            @Override
            public void _onCompleted() {
                // Both indicators are closed because the same request serves either gesture.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                if (Utils.isEmptyList(adapter.data))
                    showEmpty("您还没有积分信息", R.mipmap.icon_empty_mark);
            }

            @Override
            public void _onError(String e) {
            }
        });
    }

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
