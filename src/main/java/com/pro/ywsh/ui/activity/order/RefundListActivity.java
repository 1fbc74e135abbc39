/*
 * Shows the user's refund and after-sale records as a paged list with pull-to-refresh and
 * load-more. The activity itself is the refresh listener: a refresh resets the page counter to
 * zero, and load-more keeps the current one. Both paths then run the same fetch. Each response
 * either replaces or extends the adapter's data, and moves the page counter forward only when the
 * page held rows. When the request completes, the refresh indicators are finished and an empty
 * view is shown if the adapter still holds nothing.
 */
package com.pro.ywsh.ui.activity.order;

import android.content.Context;
import android.content.Intent;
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
import com.pro.ywsh.model.bean.RefundListBean;
import com.pro.ywsh.ui.adapter.RefundListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class RefundListActivity extends BaseAppActivity implements OnRefreshLoadMoreListener {

  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  /**
   * The next zero-based page to request. It goes back to 0 on refresh and goes up by one only
   * after a page that returned items.
   */
  private int page;
  private RefundListAdapter adapter;

  public static void startActivity(Context context) {
    context.startActivity(new Intent(context, RefundListActivity.class));
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_refund_list;
  }

  @Override protected int getTitleBarId() {
    return R.id.tb_layout_title;
  }

  /**
   * The adapter is created and attached before the refresh layout gets this activity as its
   * listener and is triggered. The first fetch therefore always has an adapter to fill.
   */
  @Override protected void initView() {
    setTitle("退款/售后");
    getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new RefundListAdapter(this);
    recyclerView.setAdapter(adapter);
    smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    smartRefreshLayout.autoRefresh();
  }

  @Override protected void initData() {

  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Starting again from page 0 makes handleRefundList clear the old rows instead of appending to
    // them.
    page = 0;
    loadRefunds();
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    loadRefunds();
  }

  private void loadRefunds() {
    ApiClient.getInstance().fetchRefundList(page, new ResultSubscriber() {
      @Override public void _onCompleted() {
        if (smartRefreshLayout != null) {
          smartRefreshLayout.finishRefresh();
          smartRefreshLayout.finishLoadMore();
        }
        // This check runs on completion, after any rows were added. The empty view appears only
        // when nothing at all has been loaded, not when a later page is merely empty.
        if (ListUtils.isEmpty(adapter.data)) {
          RefundListActivity.this.showEmpty("您还没有相关订单", R.mipmap.icon_no_order);
        }
      }

      @Override public void _onError(String msg) {

      }

      @Override public void _onNext(BaseBean baseBean) {
        handleRefundList((RefundListBean) baseBean);
      }

      public void handleRefundList(RefundListBean bean) {
        RefundListActivity.this.showComplete();
        if (bean.isStatus()) {
          // Page 0 replaces the list and later pages append. For example, a refresh returns 10
          // rows, so page becomes 1. Load-more then asks for page 1, gets 0 rows, and page stays
          // 1.
          if (page == 0) {
            adapter.data.clear();
          }
          adapter.data.addAll(bean.result);
          adapter.notifyDataSetChanged();
          if (!ListUtils.isEmpty(bean.result)) {
            page += 1;
          }
        }
        // The view fields become null after the binding is unbound, so a response that arrives
        // after teardown skips the layout call.
        if (smartRefreshLayout != null) {
          // The layout is called with true when this page came back empty, and with false
          // otherwise.
          smartRefreshLayout.setNoMoreData(ListUtils.isEmpty(bean.result));
        }
      }
    });
  }

}
