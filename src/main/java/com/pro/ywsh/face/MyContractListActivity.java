/*
 * Lists the user's contracts with pull-to-refresh and opens one in the contract screen when
 * tapped. Every load goes through loadContractList, triggered by initData, a refresh gesture or a
 * ContractListRefreshEvent; it drops contracts with status 0 and replaces the adapter's data. The
 * completion callback hides the loading state, shows the empty view when nothing remains, reveals
 * the add button and ends the refresh. The add button opens ContractSubmitActivity.
 */
package com.pro.ywsh.face;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.ActivityLauncher;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.ywsh.face.bean.ContractListBean;
import com.pro.ywsh.face.bean.MyContractBean;
import com.pro.ywsh.face.event.ContractListRefreshEvent;
import com.pro.ywsh.face.contractlist.ContractListAdapter;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyContractListActivity extends BaseAppActivity implements OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_add)
    ImageView iv_add;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Its data list is shared: the response handler rewrites it and the click listener indexes
     * into it by position.
     */
    private ContractListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_list;
    }

    @Override
    protected int getTitleLayoutId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        setTitle("我的合同");
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContractListAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnClickListener(onClickListener);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);
        // The loading state stays until _onCompleted calls showComplete.
        showLoading();

        loadContractList();
    }


    @OnClick({R.id.iv_add})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_add) {
            this.startActivity(ContractSubmitActivity.class);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadContractList();
    }

    private void loadContractList() {

        ApiClient.getInstance().fetchMyContracts(this, new ResultSubscriber<MyContractBean>() {

            @Override
            public void _onNext(MyContractBean result) {
                handleResponse(result);
            }

            private void handleResponse(MyContractBean result) {
                // Old rows are cleared only on a successful, non-empty response; a failure or
                // empty list leaves the previous data, and _onCompleted decides on the empty view
                // from what remains.
                if (result.isStatus() && !ListUtils.isEmpty(result.result)) {
                    adapter.data.clear();
                    Iterator<ContractListBean> iterator = result.result.iterator();
                    // Entries with status 0 are removed through the iterator, which allows removal
                    // during the loop; e.g. statuses 0, 1, 3 leave the last two. If all are 0, the
                    // adapter gets an empty list and the empty view appears.
                    while (iterator.hasNext()) {
                        if (iterator.next().status == 0) {
                            iterator.remove();
                        }
                    }
                    adapter.setData(result.result);
                }
            }

            // Errors show nothing here, and the rows already in the adapter stay as they are.
            @Override
            public void _onError(String msg) {
            }

            @Override
            public void _onCompleted() {
                showComplete();
                if (ListUtils.isEmpty(adapter.data)) {
                    showEmpty("暂时没有合同信息", R.mipmap.icon_no_order);
                }
                iv_add.setVisibility(View.VISIBLE);
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }


    public ViewTags.PositionClickListener onClickListener = new ViewTags.PositionClickListener() {
        @Override
        public void onPositionClick(View view, int parentPosition, int currentPosition, int action) {
            // currentPosition indexes adapter.data, so it must follow the row order set by
            // setData.
            ActivityLauncher.startContractActivity(getBindingActivity(), adapter.data.get(currentPosition));
        }
    };

    /**
     * Delivered on the main thread; any post of ContractListRefreshEvent makes this list reload
     * from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateContractList(ContractListRefreshEvent event) {
        loadContractList();
    }
}
