package com.pro.ywsh.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.PayUtils;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.TimeUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.OrderGoHomeEvent;
import com.pro.ywsh.model.Event.PaySuccessEvent;
import com.pro.ywsh.model.bean.PayTypeBean;
import com.pro.ywsh.model.entiy.PayTypeEntity;
import com.pro.ywsh.ui.activity.mine.SetPayPwdActivity;
import com.pro.ywsh.ui.activity.order.MyOrderActivity;
import com.pro.ywsh.ui.activity.order.OrderDetailsActivity;
import com.pro.ywsh.ui.adapter.PayTypeAdapter;
import com.pro.ywsh.view.SingleClick;
import com.pro.ywsh.widget.CountDownTextView;
import com.pro.ywsh.widget.PayCancelHelper;
import com.pro.ywsh.widget.WPopupWindow;
import com.pro.ywsh.widget.keyboard.NumKeyView;
import com.pro.ywsh.widget.keyboard.PayUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付方式
 */

public class PayTypeActivity extends BaseAppActivity implements CountDownTextView.OnCountDownListener, PayCancelHelper.OnOutTimeListener {

    /**
     * 微信支付
     */
    public static final String WECHAT = "appWeixinPay";

    /**
     * 支付宝
     */
    public static final String ALIPAY = "appAliPay";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvPay)
    TextView tvPay;

    @BindView(R.id.tv_down_timer)
    CountDownTextView tv_down_timer;

    /**
     * 支付方式适配器
     */
    private PayTypeAdapter adapter;

    /**
     * 支付价格
     */
    private String price;

    /**
     * 支付gson
     */
    private PayTypeBean bean;

    /**
     * 父订单
     */
    private String master_order_sn;

    /**
     * 子订单
     */
    private String order_sn;

    /**
     * 支付订单id
     */
    private String order_id;
    private String code;
    private PayCancelHelper cancelHelper;

    private WPopupWindow wPopupWindow;

    private TextView tv_content;
    private long startTime;

    private boolean isShow;

    private StringBuffer pwd;
    /**
     * 密码键盘View、
     */
    private PayUtil pu;

    private PayUtils payUtils;


    @SingleClick
    @OnClick(R.id.tvPay)
    public void onClick(View view) {
        if (view.getId() == R.id.tvPay) {
            if (Utils.isEmpty(adapter.data)) {
                showMessage("支付信息错误");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                showMessage("请选择支付方式");
                return;
            }

            switch (code) {
                case WECHAT:
                case ALIPAY:

                    payUtils.getPayInfo(code);
                    break;
                default:
                    if (UserManager.getPayPwd(this) == 0) {
                        showMessage("请先设置支付密码");
                        startActivity(SetPayPwdActivity.class);
                        return;
                    }
                    choosePopup(price);
                    break;
            }
        }
    }

    /**
     * 支付方式选择
     */
    public ClickUtils.OnClickListener onClickListener = new ClickUtils.OnClickListener() {
        @Override
        public void onClick(View view, int type, int position, int long_id) {
            for (PayTypeEntity entity : adapter.data) {
                entity.setIsSelect(false);
            }
            adapter.data.get(position).setIsSelect(true);
            code = adapter.data.get(position).getCode();
            tvPay.setText(adapter.data.get(position).getName() + price + "元");
            adapter.notifyDataSetChanged();
        }

    };


    public static void startActivity(Context con, String price, String master_order_sn, String order_sn, String order_id) {
        Intent intent = new Intent(con, PayTypeActivity.class);
        intent.putExtra("intent_data", price);
        intent.putExtra("intent_type", master_order_sn);
        intent.putExtra("intent_num", order_sn);
        intent.putExtra("order_id", order_id);
        con.startActivity(intent);
    }

    /** A group-buy order (ConfirmActivityOrderActivity): paid like any other order. */
    public static void startActivity(Context con, String price, String master_order_sn, String order_sn, String order_id,
                                     boolean isTeam, String goodsId) {
        startActivity(con, price, master_order_sn, order_sn, order_id);
    }


    @Override
    protected void initView() {
        startTime = System.currentTimeMillis();
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        setTitle("选择支付方式");
        price = getIntent().getStringExtra("intent_data");
        master_order_sn = getIntent().getStringExtra("intent_type");
        order_sn = getIntent().getStringExtra("intent_num");
        order_id = getIntent().getStringExtra("order_id");
        payUtils = new PayUtils(PayTypeActivity.this, master_order_sn, order_sn, order_id);
        if (TextUtils.isEmpty(price)) {
            price = "0";
        }
        tvPrice.setText(String.format("¥%s", price));
        tvPay.setText(String.format("支付%s元", price));
        StringUtils.setTextSizeType(tvPrice, 2f, 1, tvPrice.getText().length());
        tv_down_timer.setOnCountDownListener(this)
                .setCountDownText("", "秒")
                .setCountDownColor(gColor(R.color.white))
                .setNormalColor(gColor(R.color.white))
                .setDurationTime(60)
        ;
        tv_down_timer.startCountDown(7200);
        cancelHelper = new PayCancelHelper(PayTypeActivity.this);
        cancelHelper.setOutTimeListener(PayTypeActivity.this);
    }

    /**
     * 返回
     * 1. 有取消支付弹框的不让返回。 2.有定时未支付的弹出框
     */
    @Override
    protected boolean onBackClick() {
        if (cancelHelper != null && cancelHelper.isShow()) return true;
        if (bean == null || !TextUtils.isEmpty(order_id)) return super.onBackClick();
        long cancelTime = 60 * 60 * 2 * 1000;
        long shengYuTime = cancelTime - (System.currentTimeMillis() - startTime);
        if (shengYuTime <= 0) return false;
        long hour = TimeUtils.getCancelHour(shengYuTime);
        long min = TimeUtils.getCancelMin(shengYuTime);
        if (hour < 2) {
            showCancelPayPop(hour, min);
            return true;
        }
        return super.onBackClick();
    }

    @Override
    public void onStartTime() {

    }

    @Override
    public void onTick(long minute) {
        LogUtils.e("onTickTime: " + minute);
        long lastTime = minute * 1000;
        long hour = TimeUtils.getCancelHour(lastTime);
        long min = TimeUtils.getCancelMin(lastTime);
        if (tv_content != null) {
            tv_content.setText(String.format("您的订单在%s小时%s分内未支付将被取消，请尽快完成支付", "" + hour, "" + min));
        }
    }

    /**
     * 时间到
     */
    @Override
    public void onFinish() {
        if (wPopupWindow != null && wPopupWindow.isShowing()) {
            wPopupWindow.dismiss();
        }
        cancelHelper.showOutTimeDialog();
    }

    /**
     * 未支付弹框
     *
     * @param hour
     * @param min
     */
    private void showCancelPayPop(final long hour, final long min) {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_cancel_pay, null);
        wPopupWindow = new WPopupWindow(popView);
        wPopupWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);

        TextView tv_cancel = popView.findViewById(R.id.tv_cancel);
        TextView tv_true = popView.findViewById(R.id.tv_true);
        tv_content = popView.findViewById(R.id.tv_content);

        tv_content.setText(String.format("您的订单在%s小时%s分内未支付将被取消，请尽快完成支付", "" + hour, "" + min));

        /**
         * 继续付款
         */
        tv_true.setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick(View view, int type, int position, int long_id) {
                wPopupWindow.dismiss();
            }
        });

        /**
         * 取消付款
         */
        tv_cancel.setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick(View view, int type, int position, int long_id) {
                Intent intent = new Intent(getBindingActivity(), MyOrderActivity.class);
                intent.putExtra("intent_data", 1);
                startActivity(intent);
                wPopupWindow.dismiss();
                finish();
            }
        });
    }

    @Override
    public void outTime() {
        OrderDetailsActivity.startActivity(PayTypeActivity.this, "", master_order_sn);
        finish();
    }

    @Override
    protected void initData() {
        setEmptyViewMargins(-20);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PayTypeAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(onClickListener);
        HttpSend.getIns().payment(this, master_order_sn, order_sn, new RxMySubscriber<PayTypeBean>(isShow) {
            @Override
            public void _onNext(PayTypeBean o) {
                if (o.isStatus()) {
                    if (!Utils.isEmpty(o.result)) {
                        bean = o;
                        for (int i = 0; i < o.result.size(); i++) {
                            if (o.result.get(i).getScene() == 2) {
                                adapter.data.add(o.result.get(i));
                            }
                        }
                        if (!Utils.isEmpty(adapter.data)) {
                            adapter.data.get(0).setIsSelect(true);
                            code = adapter.data.get(0).getCode();
                            tvPay.setText(adapter.data.get(0).getName() + price + "元");
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showMessage(o.getMsg());
                }
            }

            @Override
            public void _onError(String e) {

            }

            @Override
            public void _onCompleted() {
                showComplete();
                if (Utils.isEmpty(adapter.data)) {
                    tvPay.setVisibility(View.GONE);
                    showEmpty("网络请求错误，请点击重试", R.mipmap.icon_no_order);
                } else {
                    tvPay.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onEmptyClick() {
        super.onEmptyClick();
        isShow = true;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_type;
    }


    @Override
    protected int getTitleId() {
        return R.id.layout_title;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToHome(OrderGoHomeEvent home) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent paySuccessEvent) {
        PaySuccessActivity.startActivity(getBindingActivity(), price, TextUtils.isEmpty(order_sn) ? master_order_sn : order_sn);
        finish();
    }

    /**
     * 选择余额支付
     */
    private void choosePopup(String price) {
        pwd = new StringBuffer();
        pu = new PayUtil(this);
        final View[] et_password = pu.showPayPpw(price);
        pu.showNumPpw().setOnKeyPressListener(new NumKeyView.OnKeyPressListener() {
            @Override
            public void onInertKey(String insert) {
                if (pwd.length() < 6) {
                    pwd.append(insert);
                    int position = pwd.length() - 1;
                    et_password[position].setVisibility(View.VISIBLE);
                    et_password[position].setBackgroundResource(R.mipmap.img_pay_pwd);
                    if (pwd.length() == 6) {
                        payUtils.getPayInfo(code,pwd.toString());
                        pu.payDismiss();
                    }
                }
            }

            @Override
            public void onDeleteKey() {
                if (pwd.length() > 0) {
                    pwd.delete(0, pwd.length());
                    if (et_password != null && et_password.length > 0) {
                        for (View aDigitView : et_password) {
                            aDigitView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

    }
}
