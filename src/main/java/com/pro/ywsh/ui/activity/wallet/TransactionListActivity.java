/*
 * Lists a card's transactions page by page, twenty per request. Pull-to-refresh and load-more both
 * set page and then call loadTransactions. Its callbacks replace or append rows in the
 * transactions list that the adapter shares. They roll page back when a request yields nothing,
 * and once the request finishes they show either the list or the empty view. The card number from
 * the launching intent feeds the request signature, the request itself and the adapter.
 */
package com.pro.ywsh.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.DateUtils2;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.NetworkUtils;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.TransactionBean;
import com.pro.ywsh.ui.adapter.TransactionAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 交易流水
 */
public class TransactionListActivity extends BaseAppActivity implements OnRefreshLoadMoreListener{

    @BindView(R.id.recyclerView) RecyclerView rcvCommon;
    @BindView(R.id.smartRefresh) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layoutEmpty) LinearLayout layoutEmpty;

    /**
     * This is a one-based page index. Refresh resets it to 1, and load more raises it before
     * sending the request. An error, a non-zero result code or an empty page lowers it again, so
     * the next load more asks for the same page. For example, on page 3 load more asks for page 4,
     * and if page 4 comes back empty, page returns to 3.
     */
    private int page = 1;

    private List<TransactionBean.CbaDataBean.CardTxnsBean> transactions;

    private TransactionAdapter adapter;

    private String cardNo; //卡号
    /**
     * Reset to today's date on every request and sent as the end of the queried range.
     */
    private String currentDate;
    
    public static void startActivity(Context context, String cardNo){
        Intent intent = new Intent(context, TransactionListActivity.class);
        intent.putExtra("cardNo", cardNo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_list;
    }

    @Override
    protected int getTitleLayoutId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initTitle() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        setTitle("卡包记录");
    }

    @Override
    protected void initData() {
        // Read before the adapter and the first request are created, because both use it.
        cardNo = getIntent().getStringExtra("cardNo");

        // The adapter is given this same list, so the callbacks only change it and then notify.
        transactions = new ArrayList<>();
        adapter = new TransactionAdapter(this, transactions, cardNo);
        rcvCommon.setLayoutManager(new LinearLayoutManager(this));
        rcvCommon.setAdapter(adapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();
    
        loadTransactions();
    }

    private void loadTransactions(){

        // 请求签名
        String sign = NetworkUtils.sign("YOUR_APP_ID" + cardNo + "YOUR_SIGN_KEY");

        // The current time is formatted with the yyyyMMdd pattern, giving an eight-digit day
        // string.
        currentDate = DateUtils2.formatTimestampWithPattern("yyyyMMdd", "" + System.currentTimeMillis());

        // Asks for page number page with a page size of 20, over a range that runs from a fixed
        // start up to currentDate.
        ApiClient.getInstance().fetchTransactions(sign, "json", "YOUR_APP_ID", cardNo, "N", "H", "20160101", currentDate, "Y", page, 20, new ResultSubscriber() {
            @Override
            public void _onError(String msg) {
                // Undoes the increment that onLoadMore made before this request.
                page--;

                if (mRefreshLayout!= null)  mRefreshLayout.setNoMoreData(true);
            }

            @Override
            public void _onNext(BaseBean responseData) {
                // The response counts as having no data if codeX is non-zero or cardTxns is empty.
                // In that case page is rolled back and the list is left untouched.
                if (((TransactionBean)responseData).cbaData.codeMsg.codeX != 0 || ListUtils.isEmpty(((TransactionBean)responseData).cbaData.cardTxns)) {
                    page--;
                } else {
                    // Only page 1 replaces the existing rows and later pages append, so a refresh
                    // discards old rows only when it returns data.
                    if (page == 1) {
                        transactions.clear();
                    }

                    transactions.addAll(((TransactionBean)responseData).cbaData.cardTxns);
                    adapter.notifyDataSetChanged();
                }
                if (mRefreshLayout!= null) {
                    // The flag passed to s depends only on whether this response carried rows,
                    // whatever the result code.
                    if (ListUtils.isEmpty(((TransactionBean)responseData).cbaData.cardTxns)) {
                        mRefreshLayout.setNoMoreData(true);
                    } else {
                        mRefreshLayout.setNoMoreData(false);
                    }
                }
            }
            @Override
            public void _onCompleted() {
                // unbind nulls these views, so a request that completes after unbinding skips all
                // UI work.
                if (mRefreshLayout != null && layoutEmpty != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();

                    // Emptiness is judged on the accumulated list, not on the last response, so a
                    // load more that fails still leaves earlier rows visible.
                    if (ListUtils.isEmpty(transactions)) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    } else {
                        layoutEmpty.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request; the callbacks lower it again if nothing comes back.
        page++;
        loadTransactions();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Set back to 1 so that a successful response clears the list before adding rows.
        page = 1;
        loadTransactions();
    }
}
