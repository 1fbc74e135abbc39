package com.pro.ywsh.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.TimeUtils;
import com.pro.ywsh.common.utils.WorksSizeCheckUtils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.ReturnLogisticsEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.RefundDetailsBean;
import com.pro.ywsh.presenter.PhotoPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 回寄物流
 */
public class RefundBackActivity extends BaseAppActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btnComplete)
    Button btnComplete;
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
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tvType)
    TextView tvType;

    private RefundDetailsBean.ResultBean bean;
    private String express_name;
    private String express_sn;

    public static void startActivity(Context activity, RefundDetailsBean.ResultBean bean) {
        Intent intent = new Intent(activity, RefundBackActivity.class);
        intent.putExtra("intent_data", bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_back;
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

        bean = (RefundDetailsBean.ResultBean) getIntent().getSerializableExtra("intent_data");
        if (bean != null) {
            if (bean.return_goods.type == 0) {
                setRefundMoney(bean.return_goods);
            } else {
                setRefundGoods(bean.return_goods);
            }
            tvTitle.setText(bean.order_goods.goods_name);
            tv_type.setText(bean.order_goods.spec_key_name);
            tvPrice.setText("¥" + bean.order_goods.goods_price);
            tv_num.setText("×" + bean.return_goods.goods_num);
            ImageLoader.loadImage(ivGoods, StringUtils.getImgPath(bean.order_goods.goods.original_img));

            if (bean.return_goods.delivery != null && !TextUtils.isEmpty(bean.return_goods.delivery.express_name)) {
                et_name.setText(bean.return_goods.delivery.express_name);
                et_code.setText(bean.return_goods.delivery.express_sn);
                et_name.setEnabled(false);
                et_code.setEnabled(false);
                btnComplete.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        WorksSizeCheckUtils checkUtils = new WorksSizeCheckUtils();
        checkUtils.setButton(btnComplete);
        checkUtils.setEditTexts(et_name, et_code);
        checkUtils.setChangeListener(isChange -> {
            if (btnComplete != null) {
                if (isChange) {
                    btnComplete.setBackgroundResource(R.drawable.shape_btn_red_change_bg);
                } else {
                    btnComplete.setBackgroundResource(R.drawable.shape_btn_red_normal_bg);
                }

            }
        });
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
            case 5:
                status = TimeUtils.timeStampToDate("yyyy年MM月dd日 HH:mm:ss", bean.refund_time);
                tvType.setText("退款成功");
                llRefundBg.setBackgroundResource(R.mipmap.icon_refund_success_bg);
                break;
            case 6:
                status = "申述仲裁中";
                break;
            case -2:
                status = "用戶取消";
                tvType.setText("退款取消");
                llRefundBg.setBackgroundResource(R.mipmap.icon_refund_fail_bg);
                break;
            default:
                status = "等待商家处理";
                break;
        }
        tvProgress.setText(status);
    }

    private void setRefundGoods(RefundDetailsBean.ResultBean.ReturnGoodsBean bean) {
        String status;
        tvType.setText("退货退款中");
        switch (bean.status) {
            case -2:
                status = "用戶取消";
                tvType.setText("退货退款取消");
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

        tvProgress.setText(status);
    }

    @OnClick({R.id.btnComplete, R.id.ivGoods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnComplete:
                express_name = et_name.getText().toString();
                express_sn = et_code.getText().toString();
                if (TextUtils.isEmpty(express_name)) {
                    showMessage("请输入快递公司名称");
                    return;
                }
                if (TextUtils.isEmpty(express_sn)) {
                    showMessage("请输入快递单号");
                    return;
                }
                sendReturnLogistics();
                break;
            case R.id.ivGoods:
                new PhotoPresenter().showBigImage(getBindingActivity(), StringUtils.getImgPath(bean.order_goods.goods.original_img));
                break;
        }
    }

    private void sendReturnLogistics() {
        HttpSend.getIns()
                .returnLogistics(bean.return_goods.id + "", express_name, express_sn, new RxMySubscriber<BaseBean>(true) {
                    @Override
                    public void _onNext(BaseBean entity) {
                        if (entity.isStatus()) {
                            EventBus.getDefault().post(new ReturnLogisticsEvent());
                            finish();
                        }
                        showMessage(entity.getMsg());
                    }

                    @Override
                    public void _onError(String error) {

                    }

                    @Override
                    public void _onCompleted() {

                    }
                });
    }
}
