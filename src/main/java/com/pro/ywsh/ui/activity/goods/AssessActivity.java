/*
 * Shows a paged, pull-to-refresh list of reviews for the goods id passed in the launch intent.
 * initData wires the adapter and calls autoRefresh, which reaches onRefresh. onRefresh resets the
 * shared page counter to 0 and calls addData, while onLoadMore calls addData with the current
 * page. Each response clears the adapter when page is 0, appends the result and advances page only
 * when the result is non-empty. Completion stops both refresh indicators and shows an empty state
 * if the adapter holds nothing.
 */
package com.pro.ywsh.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.bean.AssessListBean;
import com.pro.ywsh.ui.adapter.AssessAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class AssessActivity extends BaseAppActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private AssessAdapter adapter;
    private String goodsId;

    /**
     * The extra key must match the one read in initData, or goodsId will be null.
     */
    public static void startActivity(Context context, String goodsId) {
        Intent intent = new Intent(context, AssessActivity.class);
        intent.putExtra("intent_data", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assess;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).keyboardEnable(false).init();
        setTitle("评价");

        // This activity handles both pull-to-refresh and load-more callbacks from the layout.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        goodsId=getIntent().getStringExtra("intent_data");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new AssessAdapter(this);
        recyclerView.setAdapter(adapter);

        // Starts the first load through onRefresh, so the first request always goes out with page
        // 0.
        smartRefreshLayout.autoRefresh();
    }


    /**
     * Index of the next page to request. It is reset to 0 on refresh and incremented only after a
     * successful non-empty page. For example, if pages 0 and 1 return items, page becomes 2; an
     * empty page 2 then leaves it at 2 and sets no-more-data.
     */
    private int page = 0;

    private void addData() {
        HttpSend.getIns()
                .getGoodsComment(page, goodsId,1, new RxMySubscriber<AssessListBean>() {
                    @Override
                    public void _onNext(AssessListBean bean) {
                        showComplete();
                        if(bean.isStatus()){
                            // Clearing only on page 0 makes a refresh replace the list, while
                            // load-more appends to it.
                            if (page == 0) {
                                adapter.data.clear();
                            }
                            adapter.addData(bean.result);
                            // An empty page is treated as the end of the list, so load-more is
                            // switched off until the next non-empty page.
                            if (!Utils.isEmpty(bean.result)) {
                                page++;
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.setNoMoreData(false);
                                }
                            } else {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.setNoMoreData(true);
                                }
                            }
                        }else {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.setNoMoreData(true);
                            }
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                    }

                    @Override
                    public void _onCompleted() {
                        // The null check guards a callback that arrives after the bound view has
                        // been released.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                        // The empty state is decided after the response, so a refresh that returns
                        // nothing shows it only when the adapter ends up with no rows.
                        if(Utils.isEmpty(adapter.data)){
                            showEmpty("该商品暂无评价",R.mipmap.icon_no_order);
                        }
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        addData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Page is not reset here, so this requests the page after the last non-empty one.
        addData();
    }
}
