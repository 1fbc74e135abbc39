package com.pro.ywsh.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.Utils;

/**
 * 描述：支付成功
 */
public class PaySuccessActivity extends BaseAppActivity {

    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    /**
     * 描述：跳转到这个页面
     *
     * @param price 实际支付的钱
     * @param orderNum 订单编号
     */
    public static void startActivity(Context context, String price, String orderNum) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("intent_data", price);
        intent.putExtra("intent_num", orderNum);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        setTitle("订单支付");

        String order = getIntent().getStringExtra("intent_data");


        String price = "实付金额¥%s";

        tvPrice.setText(String.format(price, Utils.isEmpty(order) ? "0" : order));
        tvOrderNum.setText(getIntent().getStringExtra("intent_num"));
    }


    @OnClick({R.id.ivGoToHome, R.id.ivOrderDetails, R.id.tvCopy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivGoToHome:
                goToHome(0);
                finish();
                break;
            case R.id.ivOrderDetails:

                break;
            case R.id.tvCopy:
                StringUtils.copy(tvOrderNum.getText().toString(), this);
                break;
        }
    }

}
