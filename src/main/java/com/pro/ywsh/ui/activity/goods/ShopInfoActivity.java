/*
 * Shows a store's details from a StoreBean.ResultBean passed in the launching intent under
 * "intent_data". It sets the logo, name, three credit scores, opening date, description and
 * service phone, and tapping the phone calls it. If the extra is missing, no views are filled and
 * phone stays null.
 */
package com.pro.ywsh.ui.activity.goods;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.TimeUtils;
import com.pro.ywsh.model.bean.StoreBean;

/**
 * Description: 店铺信息
 */
public class ShopInfoActivity extends BaseAppActivity {

    @BindView(R.id.ivShopImg)
    ImageView ivShopImg;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvNum1)
    TextView tvNum1;
    @BindView(R.id.tvNum2)
    TextView tvNum2;
    @BindView(R.id.tvNum3)
    TextView tvNum3;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_service)
    TextView tv_service;
    private StoreBean.ResultBean bean;
    private String phone;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        setTitle("店铺介绍");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        bean = (StoreBean.ResultBean) getIntent().getSerializableExtra("intent_data");
        if (bean != null) {
            ImageLoader.loadImage(ivShopImg, StringUtils.getImgPath(bean.store_info.store_logo));
            tvShopName.setText(bean.store_info.store_name);
            // Each score line reads "label    <score>分", with the score taken from the store's
            // credit getters.
            tvNum1.setText("商品描述相符    " + bean.store_info.getStore_desccredit() + "分");
            tvNum2.setText("卖家服务态度    " + bean.store_info.getStore_servicecredit() + "分");
            tvNum3.setText("物流发货速度    " + bean.store_info.getStore_deliverycredit() + "分");

            // store_time is formatted as a year-month-day date by TimeUtils.
            tvTime.setText(TimeUtils.timeStampToDate("yyyy-MM-dd", bean.store_info.store_time));
            tv_desc.setText(bean.store_info.seo_description);
            // An empty or null service_phone falls back to a fixed number, and that same value is
            // shown and dialed.
            phone = TextUtils.isEmpty(bean.store_info.service_phone) ? "400-000-0000" : bean.store_info.service_phone;
            tv_service.setText(phone);

            // Line count is known only after layout, so alignment is chosen in a posted task: left
            // for text that wraps and right for a single line.
            tv_desc.post(new Runnable() {
                @Override
                public void run() {
                    if (tv_desc.getLineCount() > 1) {
                        tv_desc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    } else {
                        tv_desc.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_info;
    }

    @OnClick(R.id.tv_service)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                // Dials the phone value chosen in initData.
                callPhone(phone);
                break;
        }
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }
}
