/*
 * Shows a paged, pull-to-refresh list of point-spending records fetched through propertyLog.
 * initView attaches the adapter and listener and calls autoRefresh. That reaches onRefresh, which
 * resets page to 0 and calls getData. A response for page 0 clears the adapter first; any
 * non-empty result is appended and moves page forward by one. An empty result sets no-more-data.
 * Completion stops both refresh and load-more spinners, then shows the empty placeholder if the
 * adapter is still empty.
 */
package com.pro.ywsh.ui.fragment;

import android.os.Bundle;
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

public class IntegralOutFragment extends BaseAppFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static IntegralOutFragment newInstance() {
        IntegralOutFragment fragment = new IntegralOutFragment();
        Bundle bundle = new Bundle();
        // The fragment gets an empty Bundle as its arguments; nothing is put into it.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    private IntegralOutAdapter adapter;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getBindingActivity()));
        adapter = new IntegralOutAdapter(getBindingActivity());
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
        View view = getEmptyView();
        // When the base fragment supplies an empty placeholder view, its top margin is set to
        // −40dp to move it up.
        if (view != null) DisplayUtils.setMargins(view, 0, DisplayUtils.dp2px(-40.0F), 0, 0);
    }

    private void getData() {
        // The two fixed strings pick which log is requested. Only page varies between calls.
        HttpSend.getIns().propertyLog("cardPointPay","orderPay",page,new RxMySubscriber<ConsumeBean>() {
            @Override
            public void _onNext(ConsumeBean bean) {
                // A response whose status is false changes neither the list nor the no-more-data
                // flag.
                if (bean.isStatus()) {
                    showComplete();
                    if (bean.isStatus()) {
                        // On page 0 the old rows are dropped, so a pull-to-refresh replaces the
                        // list instead of appending to it.
                        if(page == 0) adapter.data.clear();
                        // page moves forward only past a non-empty result. A load-more that
                        // returns nothing leaves page where it was, and the next attempt asks for
                        // the same page.
                        if(!Utils.isEmptyList(bean.result)) page++;
                        adapter.addData(bean.result);
                    }
                    // An empty result marks no more data and stops further load-more. A non-empty
                    // result clears that mark again.
                    if(smartRefreshLayout != null)
                    if (Utils.isEmptyList(bean.result))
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
                if(smartRefreshLayout != null){
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // The check uses the adapter's accumulated list. After a failed request the
                // placeholder appears only if no rows were loaded before.
                if (Utils.isEmptyList(adapter.data))
                    showEmpty("您还没有积分信息", R.mipmap.icon_empty_mark);

            }
        });
    }

    /**
     * Zero-based index of the next page to ask for. onRefresh resets it, and a non-empty response
     * advances it.
     */
    private int page;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more reuses the current page without resetting it, so results append below the
        // existing rows.
        getData();
    }
}
