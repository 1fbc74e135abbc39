/*
 * Shows one balance entry's current value and its paged record list, filtered by the entry code
 * from the launching intent. initViews reads the intent_data, code and title extras and builds the
 * header text from them. onRefresh and onLoadMore share pageIndex exactly as in RecordActivity.
 * Tapping a record opens its order when it carries an order number.
 */
package com.pro.ywsh.ui.activity.wallet;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.ywsh.common.utils.ActivityLauncher;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.ConsumeBean;
import com.pro.ywsh.ui.adapter.ConsumeAdapter;
import com.pro.ywsh.ui.activity.order.OrderDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/* 消费积分或者余额 */
public class SpotActivity extends BaseAppActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_spot)
    TextView tv_spot;
    @BindView(R.id.tv_text)
    TextView tv_text;
    private ConsumeAdapter adapter;
    private int pageIndex = 0;
    /**
     * Balance shown in the header; it appears as 0 when the extra is missing or empty.
     */
    private String intentData;
    /**
     * Entry code used as the record filter; when it is empty, the query falls back to accPointPay.
     */
    private String code;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spot;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initViews() {
        getStatusBarConfig()
                .statusBarColorInt(gColor(R.color.white))
                .init();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConsumeAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(onClickListener);
        intentData = getIntent().getStringExtra("intent_data");
        code = getIntent().getStringExtra("code");
        title = getIntent().getStringExtra("title");
        // title must be present: it supplies the screen title, the records label and the header
        // span length, and title.length() throws on null.
        setTitle(title);
        tv_text.setText(String.format("%s记录", title));
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.autoRefresh();
        // Example: intentData 120 and a two-character title give a five-character header, so the
        // setTextSizeSpan call with factor 0.5 covers indices 3 to 5, the title suffix.
        tv_spot.setText((TextUtils.isEmpty(intentData) ? "0" : intentData) + title);
        StringUtils.setTextSizeSpan(tv_spot, 0.5f, tv_spot.getText().length() - title.length(), tv_spot.getText().length());
    }

    public ViewTags.PositionClickListener onClickListener = (view, tag, position, tag2) -> {
        // Rows are cast to ConsumeBean.ResultBean. An empty order_sn or the string 0 is skipped,
        // so only rows with a real order number open OrderDetailsActivity.
        String order_sn = ((ConsumeBean.ResultBean) adapter.data.get(position)).order_sn;
        if (!TextUtils.isEmpty(order_sn) && !"0".equals(order_sn)) {
            OrderDetailsActivity.startActivity(getBindingActivity(), "", "", order_sn);
        }
    };

    @Override
    protected void initData() {
        setEmptyViewMargins(-40);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        loadSpotRecords();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadSpotRecords();
    }

    //打开积分说明页面
    @OnClick(R.id.tvRule)
    public void onClick(View view) {
        // Opens the fixed rule document through ActivityLauncher.startWeb.
        if (view.getId() == R.id.tvRule) {
            ActivityLauncher.startWeb(this, "http://app.example//index.php?m=api&c=article&a=service_agreement&doc_code=cardRule");
        }
    }

    /*加载消费积分或者余额的列表*/
    private void loadSpotRecords() {
        // Same paging as RecordActivity: page 0 replaces the list, a non-empty page advances
        // pageIndex, and an empty page leaves it unchanged so load-more retries the same page.
        ApiClient.getInstance().fetchConsumeRecords(!TextUtils.isEmpty(code) ? code : "accPointPay", "all", pageIndex, new ResultSubscriber() {
            @Override
            public void _onNext(BaseBean bean) {
                handleConsumeBean((ConsumeBean) bean);
            }

            public void handleConsumeBean(ConsumeBean bean) {
                if (bean.isStatus()) {
                    showComplete();
                    if (bean.isStatus()) {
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
                // Shown whenever no rows remain after a response, including after an empty first
                // page.
                if (ListUtils.isEmpty(adapter.data)) {
                    showEmpty("您还没有积点信息", R.mipmap.icon_empty_mark);
                }

            }
        });
    }

}
