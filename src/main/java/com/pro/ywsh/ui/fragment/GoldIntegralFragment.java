/*
 * Lists type "2" card records page by page, with pull-to-refresh and load-more. initView wires the
 * adapter and listener and calls h() on the refresh layout, while initData only shifts the empty
 * view up. Each loadData call requests the current page; a successful reply clears the adapter on
 * page 0, appends the records and advances page only when records arrive. After completion the
 * empty view is shown if the adapter holds nothing. Nothing is cached, and content is shown only
 * for a successful status.
 */
package com.pro.ywsh.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseFragment;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.DisplayUtils;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.CardListBean;
import com.pro.ywsh.ui.adapter.IntegralAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class GoldIntegralFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private IntegralAdapter adapter;
    /**
     * 0 by default; onRefresh resets it and each non-empty response adds one.
     */
    private int page;

    public static GoldIntegralFragment newInstance() {
        return new GoldIntegralFragment();
    }
    /**
     * 0 for the first request only; _onCompleted sets it to 1 for all later ones.
     */
    private int loaded = 0;
    private void loadData() {
        // The type is fixed at "2" here rather than taken from arguments.
        ApiClient.getInstance().fetchCardList("2", page, loaded, new ResultSubscriber() {
            @Override
            public void _onNext(BaseBean baseBean) {
                handleCardList((CardListBean) baseBean);
            }

            @Override
            public void _onError(String errorMsg) {
            }

            @Override
            public void _onCompleted() {
                loaded = 1;
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                if (ListUtils.isEmpty(adapter.data)) {
                    showEmptyWithTextAndIcon("您还没有积分信息", R.mipmap.icon_empty_mark);
                }
            }

            public void handleCardList(CardListBean cardListBean) {
                // With a false status the response is ignored entirely, including the s() call on
                // the refresh layout.
                if (cardListBean.isStatus()) {
                    showContent();
                    if (cardListBean.isStatus()) {
                        if (page == 0) {
                            adapter.data.clear();
                        }
                        if (!ListUtils.isEmpty(cardListBean.result.card)) {
                            // Example: page 0 returning 10 records sets page to 1; a later empty
                            // page leaves page unchanged, so the next load-more asks for it again.
                            page++;
                        }
                        adapter.addData(cardListBean.result.card);
                    }
                    if (smartRefreshLayout != null) {
                        if (ListUtils.isEmpty(cardListBean.result.card)) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            smartRefreshLayout.setNoMoreData(false);
                        }
                    }
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new IntegralAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
        View emptyView = getEmptyView();
        if (emptyView != null) {
            // A negative top margin of 40 dp, converted to pixels, moves the empty view up.
            DisplayUtils.setMargins2(emptyView, 0, DisplayUtils.dpToPx(-40.0F), 0, 0);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        // Page 0 makes the next successful response clear the adapter before adding.
        loadData();
    }

}
