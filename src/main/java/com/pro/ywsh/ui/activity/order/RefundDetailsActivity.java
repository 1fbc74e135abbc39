/*
 * Loads one return or refund request by id and shows its status, amounts, goods and dates. It also
 * links to customer service, a phone call, the send-back screen and a full-size product image.
 * initView reads the id from the intent, and initData fetches the details. showRefundBack then
 * picks the money-only or goods-return header, and setData fills the rest. The loaded bean is
 * shared with onClick, which hands it to RefundBackActivity; a ReturnLogisticsEvent reruns
 * initData so the page reflects a just-submitted shipment.
 */
package com.pro.ywsh.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.BigDecimalUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.TimeUtils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.ReturnLogisticsEvent;
import com.pro.ywsh.model.bean.RefundDetailsBean;
import com.pro.ywsh.presenter.PhotoPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请退款详情
 */

public class RefundDetailsActivity extends BaseAppActivity {
    @BindView(R.id.llRefundBg)
    LinearLayout llRefundBg;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.ivGoods)
    ImageView ivGoods;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvRefundTime)
    TextView tvRefundTime;
    @BindView(R.id.tvRefundNum)
    TextView tvRefundNum;
    @BindView(R.id.tvRefundMoney)
    TextView tvRefundMoney;
    @BindView(R.id.tvRefundPrice)
    TextView tvRefundPrice;
    @BindView(R.id.tvRefundText)
    TextView tvRefundText;
    @BindView(R.id.tvRefundText1)
    TextView tvRefundText1;
    @BindView(R.id.tvRefundTotalPrice)
    TextView tvRefundTotalPrice;
    @BindView(R.id.llRefundBack)
    LinearLayout llRefundBack;
    @BindView(R.id.tv_send_back)
    TextView tv_send_back;

    /**
     * Request id from the intent; it is the only input initData needs and is reused on every
     * reload.
     */
    private String id;
    /**
     * Server result; it is null until the first successful response and is replaced on each
     * reload.
     */
    private RefundDetailsBean.ResultBean bean;

    public static void startActivity(Context activity, String id) {
        Intent intent = new Intent(activity, RefundDetailsActivity.class);
        intent.putExtra("intent_data", id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_details;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initView() {
        setTitle("退款/售后");

        getStatusBarConfig()
                .statusBarColorInt(gColor(R.color.white))
                .init();

        id = getIntent().getStringExtra("intent_data");
    }

    @Override
    protected void initData() {
        HttpSend
                .getIns()
                .returnGoodsInfo(id, new RxMySubscriber<RefundDetailsBean>() {
                    @Override
                    public void _onNext(RefundDetailsBean body) {
                        if (body.isStatus()) {
                            bean = body.result;
                            // showRefundBack runs before setData, and both read the bean assigned
                            // just above.
                            showRefundBack();
                            setData();
                        } else {
                            showMessage(body.getMsg());
                        }
                    }

                    @Override
                    public void _onError(String error) {

                    }

                    @Override
                    public void _onCompleted() {

                    }
                });
    }

    private void showRefundBack() {
        // llRefundBack 回寄物流
        if (bean.return_goods.type == 0) {
            llRefundBack.setVisibility(View.GONE);
            setRefundMoney(bean.return_goods);
        } else {
            setRefundGoods(bean.return_goods);
        }
    }

    private void setRefundMoney(RefundDetailsBean.ResultBean.ReturnGoodsBean bean) {
        String status;
        tvType.setText("退款中");
        switch (bean.status) {
            case -1:
                tvType.setText("退款失败");
                status = bean.remark;
                llRefundBg.setBackgroundResource(R.mipmap.icon_refund_fail_bg);
                break;
            case -2:
                status = "用戶取消";
                tvType.setText("退款取消");
                llRefundBg.setBackgroundResource(R.mipmap.icon_refund_fail_bg);
                break;
            case 5:
                status = TimeUtils.timeStampToDate("yyyy年MM月dd日 HH:mm:ss", bean.refund_time);
                tvType.setText("退款成功");
                llRefundBg.setBackgroundResource(R.mipmap.icon_refund_success_bg);
                break;
            case 6:
                status = "申述仲裁中";
                break;
            default:
                status = "等待商家处理";
                break;
        }
        tvProgress.setText(status);
    }

    /**
     * Unlike the money variant, this also controls llRefundBack: the section shows for any status
     * of 1 or more and hides for lower codes. Status 1 shows the send-back prompt and the section.
     * Status 0 falls to the waiting text with the section hidden, and -1 hides it while showing
     * the remark.
     */
    private void setRefundGoods(RefundDetailsBean.ResultBean.ReturnGoodsBean bean) {
        String status;
        tvType.setText("退货退款中");
        switch (bean.status) {
            case -2:
                status = "用戶取消";
                tvType.setText("退货退款取消");
                llRefundBack.setVisibility(View.GONE);
                llRefundBg.setBackgroundResource(R.mipmap.icon_refund_fail_bg);
                break;
            case -1:
                tvType.setText("退货退款失败");
                llRefundBg.setBackgroundResource(R.mipmap.icon_refund_fail_bg);
                status = bean.remark;
                break;
            case 1:
                status = "商品回寄";
                break;
            case 5:
                status = TimeUtils.timeStampToDate("yyyy年MM月dd日 HH:mm:ss", bean.refund_time);
                tvType.setText("退货退款成功");
                llRefundBg.setBackgroundResource(R.mipmap.icon_refund_success_bg);
                break;
            case 6:
                status = "申述仲裁中";
                break;
            default:
                status = "等待商家处理";
                break;
        }

        if (bean.status >= 1) {
            llRefundBack.setVisibility(View.VISIBLE);
        } else {
            llRefundBack.setVisibility(View.GONE);
        }
        tvProgress.setText(status);
    }


    /**
     * refund_integral chooses between money and points. An empty value, or one that parses to 0
     * such as "0", gives the money labels, with refund_money plus refund_deposit added at scale 2
     * in all three amount views. Anything else, say "120", is shown as-is as returned points.
     */
    private void setData() {
        if (TextUtils.isEmpty(bean.return_goods.refund_integral) || StringUtils.tryParseDouble(bean.return_goods.refund_integral) == 0) {
            tvRefundText.setText("退款总金额");
            tvRefundText1.setText("退款金额");

            tvRefundTotalPrice.setText("¥" + BigDecimalUtils.add(bean.return_goods.refund_money, bean.return_goods.refund_deposit, 2));
            tvRefundPrice.setText("¥" + BigDecimalUtils.add(bean.return_goods.refund_money, bean.return_goods.refund_deposit, 2));
            tvRefundMoney.setText("退款金额：" + ("¥" + BigDecimalUtils.add(bean.return_goods.refund_money, bean.return_goods.refund_deposit, 2)));

            StringUtils.setTextSizeType(tvRefundTotalPrice, 0.6f, 0, 1);
        } else {
            tvRefundText.setText("退还总积分");
            tvRefundText1.setText("退还积分");

            tvRefundTotalPrice.setText("" + bean.return_goods.refund_integral);
            tvRefundPrice.setText("" + bean.return_goods.refund_integral);
            tvRefundMoney.setText("退还积分：" + bean.return_goods.refund_integral);
        }

        tvTitle.setText(bean.order_goods.goods_name);
        tv_type.setText(bean.order_goods.spec_key_name);
        tvPrice.setText("¥" + bean.order_goods.goods_price);
        tv_num.setText("×" + bean.return_goods.goods_num);
        ImageLoader.loadImage(ivGoods, StringUtils.getImgPath(bean.order_goods.goods.original_img));

        tvReason.setText("退款原因：" + bean.return_goods.describe);

        // addtime uses a dashed date pattern, unlike the full Chinese date that the status header
        // uses for refund_time.
        tvRefundTime.setText("申请时间：" + TimeUtils.timeStampToDate("yyyy-MM-dd HH:mm:ss", bean.return_goods.addtime));
        tvRefundNum.setText("订单编号：" + bean.return_goods.order_sn);

        // Uses the same check as RefundBackActivity: a recorded courier name relabels the link as
        // already sent back. Tapping it still opens that screen, where the form is then locked.
        if (bean.return_goods.delivery != null && !TextUtils.isEmpty(bean.return_goods.delivery.express_name)) {
            tv_send_back.setText("已回寄");
        }
    }

    @OnClick({R.id.rl_sell, R.id.rl_phone, R.id.tv_send_back, R.id.ivGoods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sell:
                RouterUtils.startServiceActivity(getBindingActivity());
                break;
            case R.id.rl_phone:
                callPhone();
                break;
            case R.id.tv_send_back:
                // Passes bean as it is; before the details load it is null, and RefundBackActivity
                // then leaves its views unfilled.
                RefundBackActivity.startActivity(this, bean);
                break;
            case R.id.ivGoods:
                // The image path comes from bean, so taps before the first successful load are
                // ignored.
                if (bean == null) {
                    break;
                }
                new PhotoPresenter().showBigImage(this, StringUtils.getImgPath(bean.order_goods.goods.original_img));
                break;
        }
    }


    /**
     * Delivered on the main thread. RefundBackActivity posts this event after a successful
     * submission, and refetching here updates the status header and the send-back label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReturnLogisticsEvent(ReturnLogisticsEvent event) {
        initData();
    }
}
