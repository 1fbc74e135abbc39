/*
 * Shows shipment tracking for one order. startActivity puts the order id, the logistics type and
 * an image URL (passed through StringUtils.toImageUrl) into the intent, and initData reads them
 * back under the same keys. initData then loads the goods image and asks ApiClient for the
 * tracking data. When a response arrives, showLogistics fills the three header texts and the list
 * of tracking entries, and it stores the result in logisticsResult. The completion callback then
 * checks whether logisticsResult was set and shows either the scrolling content or the empty
 * layout.
 */
package com.pro.ywsh.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.LogisticesBean;
import com.pro.ywsh.ui.adapter.LogisticsAdapter;

/**
 * description : 物流详情
 */

public class LogisticsActivity extends BaseAppActivity {

    @BindView(R.id.tv_logistics_type)
    TextView tv_logistics_type;
    @BindView(R.id.tv_logistics_num)
    TextView tv_logistics_num;
    @BindView(R.id.tv_logistics_company)
    TextView tv_logistics_company;
    @BindView(R.id.tv_title_mess)
    TextView tv_title_mess;
    @BindView(R.id.rv_logistics)
    RecyclerView rvLogistics;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.layoutEmpty)
    LinearLayout layoutEmpty;
    @BindView(R.id.ivGoodImg)
    ImageView ivGoodImg;

    private LogisticsAdapter adapter;
    private String orderId;
    private String logisticsType;
    /**
     * Stays null unless a response with a true status has been shown, and the completion callback
     * reads this to pick between content and empty layout.
     */
    private LogisticesBean.ResultBean logisticsResult;
    private String goodImageUrl;

    /**
     * The three keys must match those read in initData. The image URL is converted here, so
     * initData loads the stored value as it is.
     */
    public static void startActivity(Context context, String orderId, String logisticsType,String goodImageUrl) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        intent.putExtra("intent_data", orderId);
        intent.putExtra("intent_type", logisticsType);
        intent.putExtra("intent_num",StringUtils.toImageUrl(goodImageUrl));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected int getToolbarId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initView() {
        // Dark status-bar icons are needed because the status bar colour is set to white.
        getStatusBarConfig().statusBarDarkFont(true).statusBarColorInt(gColor(R.color.white)).init();
        setTitle("查看物流");
        tv_title_mess.setText("没有该物流信息");
    }

    @Override
    protected void initData() {

        orderId = getIntent().getStringExtra("intent_data");
        logisticsType = getIntent().getStringExtra("intent_type");
        // Reads back the converted image URL that startActivity stored under this key.
        goodImageUrl = getIntent().getStringExtra("intent_num");
        ImageLoaders.loadUrl(ivGoodImg, goodImageUrl);

        // Runs after the extras are read, because the request builds its arguments from orderId
        // and logisticsType.
        loadLogistics();

    }

    private void loadLogistics() {

        // the order id is only sent when no logistics type is given
        ApiClient.getInstance().fetchLogistics(
                (TextUtils.isEmpty(logisticsType) ? orderId : ""),
                logisticsType,
                new ResultSubscriber() {
                    @Override
                    public void _onNext(BaseBean response) {
                        // This cast relies on fetchLogistics always delivering a LogisticesBean;
                        // any other BaseBean subtype would throw ClassCastException here.
                        LogisticesBean rsp = (LogisticesBean) response;
                        showLogistics(rsp);
                    }

                    @Override
                    public void _onError(String message) {

                    }

                    @Override
                    public void _onCompleted() {
                        // Runs after the response has been handled, so the views only show content
                        // if showLogistics stored a result. A response whose status is false
                        // leaves the field null, and the empty layout is shown.
                        if (null != logisticsResult) {
                            // 有物流信息
                            nestedScrollView.setVisibility(View.VISIBLE);
                            layoutEmpty.setVisibility(View.GONE);
                        } else {
                            nestedScrollView.setVisibility(View.GONE);
                            layoutEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Nothing changes unless isStatus() is true. A new layout manager and adapter are built on
     * each call, and the adapter gets the entry list together with state_desc.
     */
    public void showLogistics(LogisticesBean rsp) {
        if (rsp.isStatus()) {
            this.logisticsResult = rsp.result;
            // If state_desc were "已签收", for example, the view would read "物流状态 : 已签收".
            tv_logistics_type.setText(String.format("物流状态 : %s", logisticsResult.state_desc));
            tv_logistics_num.setText(String.format("快递单号 : %s", logisticsResult.nu));
            tv_logistics_company.setText(String.format("运输公司 : %s", logisticsResult.com));
            rvLogistics.setLayoutManager(new LinearLayoutManager(getBindingActivity()));
            adapter = new LogisticsAdapter(getBindingActivity(), logisticsResult.data, logisticsResult.state_desc);
            rvLogistics.setAdapter(adapter);
        }
    }
}
