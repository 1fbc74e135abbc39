/*
 * Loads one order from the server and shows it, then drives the order actions from that data. The
 * launch intent carries an order id and an order serial number. initData reads them and calls
 * getOrderDetails, whose success callback stores the result in bean and fills, in order, the
 * header, goods list, countdown, logistics list, bottom action bar and address. Clicks, popup
 * confirmations, the countdown and EventBus events either open other screens, finish this one, or
 * re-run getOrderDetails so the whole view is rebuilt from fresh data. deliveryBeans and
 * invoice_no are shared between setLogisticsData, showBottomLayout, the logistics click listener
 * and the logistics buttons.
 */
package com.pro.ywsh.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.chat.ChatInfoFactory;
import com.pro.ywsh.chat.bean.ChatOrderBean;
import com.pro.ywsh.chat.ui.ChatActivity;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.TimeUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.AssessSuccessEvent;
import com.pro.ywsh.model.Event.OrderGoHomeEvent;
import com.pro.ywsh.model.Event.OrderStatusChangeEvent;
import com.pro.ywsh.model.Event.PaySuccessEvent;
import com.pro.ywsh.model.Event.RefundGoodsEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.OrderBean;
import com.pro.ywsh.model.bean.OrderDetailsBean;
import com.pro.ywsh.ui.activity.goods.PayTypeActivity;
import com.pro.ywsh.ui.adapter.OrderGoodsAdapter;
import com.pro.ywsh.ui.adapter.OrderLogisticsAdapter;
import com.pro.ywsh.widget.CountDownTextView;
import com.pro.ywsh.widget.LoadingDialog;
import com.pro.ywsh.widget.WPopupWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseAppActivity implements CountDownTextView.OnCountDownListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvDownTime)
    CountDownTextView tvDownTime;
    /*
     * 地址信息
     * */
    @BindView(R.id.ivAddressRight)
    ImageView ivAddressRight;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCityDetails)
    TextView tvCityDetails;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvType)
    TextView tvType;
    private OrderGoodsAdapter adapter;
    private OrderLogisticsAdapter logisticsAdapter;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.llNote)
    LinearLayout llNote;
    @BindView(R.id.tvFreight)
    TextView tvFreight;
    @BindView(R.id.tvPayPrice)
    TextView tvPayPrice;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.llPayType)
    LinearLayout llPayType;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.llWaitPay)
    LinearLayout llWaitPay;
    @BindView(R.id.llWaitSend)
    LinearLayout llWaitSend;
    @BindView(R.id.llWaitReceive)
    LinearLayout llWaitReceive;
    @BindView(R.id.llWaitAssess)
    LinearLayout llWaitAssess;
    @BindView(R.id.rv_logistics)
    RecyclerView rv_logistics;
    @BindView(R.id.ll_logistics)
    LinearLayout ll_logistics;
    @BindView(R.id.rl_receive_logistics)
    RelativeLayout rl_receive_logistics;
    @BindView(R.id.ll_pay_time)
    LinearLayout ll_pay_time;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    /**
     * Holds the latest successful fetch result; it stays null until then, and onClick ignores taps
     * while it is null.
     */
    private OrderBean bean;
    private String order_id;
    private String master_order_sn;
    /**
     * Invoice number of the selected delivery. setLogisticsData sets it to the first entry and the
     * logistics list listener changes it; showBottomLayout and the logistics buttons read it.
     */
    private String invoice_no;
    /**
     * Original image of the first goods item, passed to LogisticsActivity; it keeps its old value
     * when the goods list is empty.
     */
    private String imgUrl;
    /**
     * Holds the server's delivery list minus entries without an invoice number, so each entry can
     * be opened as logistics.
     */
    private List<OrderBean.DeliveryBean> deliveryBeans;

    /**
     * The extras use the keys "intent_data" and "intent_type", and initData reads them back, so
     * both places must change together.
     */
    public static void startActivity(Context context, String order_id, String master_order_sn) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("intent_data", order_id);
        intent.putExtra("intent_type", master_order_sn);
        context.startActivity(intent);
    }

    /**
     * Falls back to order_sn when master_order_sn is null or empty; for example ("5", "", "A1")
     * launches with "A1" as the serial.
     */
    public static void startActivity(Context context, String order_id, String master_order_sn, String order_sn) {
        startActivity(context, order_id, TextUtils.isEmpty(master_order_sn) ? order_sn : master_order_sn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected int getTitleId() {
        return R.id.layout_title;
    }

    @Override
    protected void initView() {
        setTitle("订单详情");
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderGoodsAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(onClickListener);

        rv_logistics.setLayoutManager(new LinearLayoutManager(this));
        logisticsAdapter = new OrderLogisticsAdapter(this);
        rv_logistics.setAdapter(logisticsAdapter);
        logisticsAdapter.setOnClickListener(clickListener);

        // rlAddress is not among the onClick targets, so the address block only displays data and
        // its arrow is hidden.
        ivAddressRight.setVisibility(View.GONE);

        // The 60 here is only a default; setDownTime starts the real countdown in seconds, and
        // onTick replaces the text with hours and minutes.
        tvDownTime.setOnCountDownListener(this)
                .setCountDownText("", "秒")
                .setCountDownColor(gColor(R.color.redFE0D))
                .setNormalColor(gColor(R.color.redFE0D))
                .setDurationTime(60);

        // All actions stay hidden until the first successful fetch lets showBottomLayout choose
        // the ones that match the status.
        hintBottomLayout();
    }

    /**
     * showBottomLayout calls this first, so a refresh after a status change leaves only the groups
     * for the new status visible.
     */
    private void hintBottomLayout() {
        bottom.setVisibility(View.GONE);
        llWaitPay.setVisibility(View.GONE);
        llWaitSend.setVisibility(View.GONE);
        llWaitReceive.setVisibility(View.GONE);
        llWaitAssess.setVisibility(View.GONE);
        llPayType.setVisibility(View.GONE);
        tvDownTime.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        deliveryBeans = new ArrayList<>();
        order_id = getIntent().getStringExtra("intent_data");
        master_order_sn = getIntent().getStringExtra("intent_type");
        getOrderDetails();
    }

    /**
     * Runs on launch, after receipt is confirmed, when the countdown ends and on payment, refund
     * or review events. Each success overwrites bean and rebuilds every section. A false status
     * shows the server message, and errors are ignored, so the previous view stays.
     */
    private void getOrderDetails() {
        HttpSend.getIns().orderDetail(order_id, master_order_sn, new RxMySubscriber<OrderDetailsBean>() {
            @Override
            public void _onNext(OrderDetailsBean bean) {
                if (bean.isStatus()) {
                    OrderDetailsActivity.this.bean = bean.result;
                    // Status 6 gets a fixed label and skips the server's detail text and the
                    // adapter's wait-send flag.
                    if (OrderDetailsActivity.this.bean.order_status == 6) {
                        tvType.setText("待同步");
                    } else {
                        tvType.setText(OrderDetailsActivity.this.bean.order_status_detail);
                        // The goods adapter is flagged only when the server's detail text equals
                        // this exact string.
                        if ("待发货".equals(OrderDetailsActivity.this.bean.order_status_detail)) {//待发货
                            adapter.setWaitSend(true);
                        }
                    }
                    llNote.setVisibility(TextUtils.isEmpty(OrderDetailsActivity.this.bean.user_note) ? View.GONE : View.VISIBLE);
                    tvNote.setText(OrderDetailsActivity.this.bean.user_note);
                    tvShopName.setText(OrderDetailsActivity.this.bean.store.store_name);
                    adapter.setData(OrderDetailsActivity.this.bean.order_goods);
                    adapter.setType(OrderDetailsActivity.this.bean.order_status, OrderDetailsActivity.this.bean.pay_status, true);
                    adapter.setStoreBean(OrderDetailsActivity.this.bean.store);

                    if (!Utils.isEmpty(OrderDetailsActivity.this.bean.order_goods)) {
                        imgUrl = OrderDetailsActivity.this.bean.order_goods.get(0).original_img;
                    }

                    tvFreight.setText(String.format("含运费: ¥%s", OrderDetailsActivity.this.bean.shipping_price));
                    tvPayPrice.setText(String.format("¥%s", OrderDetailsActivity.this.bean.total_amount));
                    StringUtils.setTextSizeType(tvPayPrice, 0.6f, 0, 1);
                    tvOrderNum.setText(OrderDetailsActivity.this.bean.order_sn);
                    tvPayType.setText(OrderDetailsActivity.this.bean.pay_name);

                    // setLogisticsData must run before showBottomLayout, because the receive and
                    // review branches decide on invoice_no.
                    setDownTime();

                    setLogisticsData();

                    showBottomLayout();

                    setAddress();
                } else {
                    showMessage(bean.getMsg());
                }
            }

            @Override
            public void _onError(String s) {

            }

            @Override
            public void _onCompleted() {

            }
        });
    }

    /**
     * add_time is in seconds. The payment time row is shown only when pay_time parses to a
     * non-zero number.
     */
    private void setDownTime() {
        tvStartTime.setText(TimeUtils.timeStampToDate("yyyy-MM-dd HH:mm:ss", "" + bean.add_time));
        if (StringUtils.tryParseLong(bean.pay_time) != 0) {
            ll_pay_time.setVisibility(View.VISIBLE);
            tvPayTime.setText(TimeUtils.timeStampToDate("yyyy-MM-dd HH:mm:ss", bean.pay_time));
        } else {
            ll_pay_time.setVisibility(View.GONE);
        }

        long startTime = bean.add_time * 1000;// 开始时间，单位秒转换成毫秒
        long endTime = 7200000L;// 两小时的毫秒数
        // Remaining time within a two-hour window from creation; for example, an order added 30
        // minutes ago gives 7,200,000 − 1,800,000 = 5,400,000 ms.
        long time = endTime - (System.currentTimeMillis() - startTime);
        // This runs whatever the status; only showBottomLayout later makes the countdown visible,
        // and only for unpaid orders.
        if (time <= 0) {
            tvDownTime.setVisibility(View.GONE);
        } else if (TimeUtils.getCancelHour(time) < 2) {
            // startCountDown takes seconds, so 5,400,000 ms becomes 5400.
            tvDownTime.startCountDown(time / 1000);
        }
    }

    /**
     * The list is cleared and refilled on every fetch, so entries from an earlier response do not
     * stay.
     */
    private void setLogisticsData() {
        deliveryBeans.clear();
        deliveryBeans.addAll(bean.delivery);
        if (!Utils.isEmpty(deliveryBeans)) {//去除空单号物流数据
            // Removes through the iterator, because removing from the list while looping over it
            // would throw ConcurrentModificationException.
            Iterator<OrderBean.DeliveryBean> iterator = deliveryBeans.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.isEmpty(iterator.next().invoice_no)) {
                    iterator.remove();
                }
            }
        }
        logisticsAdapter.setData(deliveryBeans);
        if (!Utils.isEmpty(deliveryBeans)) {
            // The first remaining delivery is preselected and its invoice number becomes the
            // default for the logistics buttons.
            logisticsAdapter.data.get(0).isClick = true;
            invoice_no = deliveryBeans.get(0).invoice_no;
            ll_logistics.setVisibility(View.VISIBLE);
        } else {
            ll_logistics.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one action group from the status fields. For example, order 0 and pay 0 shows pay plus
     * countdown. Order 0 or 1, paid and not shipped shows the shipping reminder. Order 1 and
     * shipped shows confirm receipt. Order 2 shows the review group only if a tracking number
     * exists. Anything else, such as order status 6, hides the bar.
     */
    private void showBottomLayout() {
        hintBottomLayout();

        bottom.setVisibility(View.VISIBLE);

        if (bean.order_status == 0
                && bean.pay_status == 0) {
            //待付款
            llWaitPay.setVisibility(View.VISIBLE);
            tvDownTime.setVisibility(View.VISIBLE);
        } else if ((bean.order_status == 0 || bean.order_status == 1)
                && bean.pay_status == 1
                && bean.shipping_status != 1) {
            llWaitSend.setVisibility(View.VISIBLE);
            llPayType.setVisibility(View.VISIBLE);
        } else if (bean.order_status == 1
                && bean.shipping_status == 1) {
            // Without a tracking number the receive-side logistics entry is hidden, since it would
            // open LogisticsActivity with an empty invoice number.
            if (TextUtils.isEmpty(invoice_no)) {
                rl_receive_logistics.setVisibility(View.GONE);
            }
            llWaitReceive.setVisibility(View.VISIBLE);
            llPayType.setVisibility(View.VISIBLE);
        } else if (bean.order_status == 2) {
            if (!TextUtils.isEmpty(invoice_no)) {
                llWaitAssess.setVisibility(View.VISIBLE);
            }
            llPayType.setVisibility(View.VISIBLE);
        } else {
            bottom.setVisibility(View.GONE);
        }
    }

    private void setAddress() {
        rlAddress.setVisibility(View.VISIBLE);
        tvName.setText(bean.consignee);
        tvCityDetails.setText(bean.address);
        tvPhone.setText(bean.mobile);
        // Province, city and district are joined with no separator.
        tvCity.setText(bean.getProvince_name() + bean.getCity_name() + bean.getDistrict_name());
    }

    @OnClick({R.id.rl_cancel, R.id.rl_wait_send, R.id.rl_pay, R.id.rl_receive, R.id.tv_service,
            R.id.rl_logistics, R.id.tv_copy, R.id.tv_call_phone, R.id.ll_shop, R.id.rl_receive_logistics})
    public void onClick(View view) {
        // Taps before the first successful fetch do nothing, because every case reads bean.
        if (bean == null) return;
        switch (view.getId()) {
            case R.id.rl_cancel://取消订单
                showCancelPop();
                break;
            case R.id.rl_wait_send://待发货
                // The shipping reminder is handled only on the device here: a loading dialog for
                // 500 ms, then a message, with no request sent.
                LoadingDialog.get().showLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.get().hideLoading();
                        showMessage("已经提醒商家发货");
                    }
                }, 500);
                break;
            case R.id.rl_pay://去支付
                // After payment, a PaySuccessEvent on this subscriber triggers a refetch.
                PayTypeActivity.startActivity(this, bean.total_amount, "", bean.order_sn, bean.order_id);
                break;
            case R.id.rl_receive://确认收货
                orderConfirm();
                break;
            case R.id.tv_service://联系客服
                contactService();
                break;
            case R.id.rl_logistics://物流详情
            case R.id.rl_receive_logistics://物流详情
                // Both entries open the delivery selected in the logistics list, or the first one
                // by default.
                LogisticsActivity.startActivity(this, bean.order_id, invoice_no, imgUrl);
                break;
            case R.id.tv_copy:
                if (bean != null && !TextUtils.isEmpty(bean.order_sn)) {
                    StringUtils.copy(bean.order_sn, this);
                }
                break;
            case R.id.tv_call_phone:
                callPhone(bean.store.store_phone);
                break;
            case R.id.ll_shop:
                // store_id is turned into a string by concatenating it with "".
                RouterUtils.startShopActivity(this, "" + bean.store_id);
                break;
        }
    }

    /**
     * 联系客服
     */
    public void contactService() {
        // Chat opens only when the chat client reports an earlier login; otherwise an error string
        // is shown.
        if (ChatClient.getInstance().isLoggedInBefore()) {//点击按钮前进行登录判断
            //给intent设置extra数据
            Bundle bundle = new Bundle();
            bundle.putInt("img_selected", 2);

            // Builds the order card for the chat from this order, using the first goods item for
            // the image and name.
            ChatOrderBean bean = new ChatOrderBean();
            bean.order_id = this.bean.order_id;
            bean.order_sn = this.bean.order_sn;
            bean.img = StringUtils.getImgPath(this.bean.order_goods.get(0).original_img);
            bean.price = this.bean.total_amount;
            bean.good_name = this.bean.order_goods.get(0).goods_name;
            bean.desc = "";

            // The same "intent_type" key is used here, but the value is the order card, read by
            // ChatActivity.
            bundle.putSerializable("intent_type", bean);
            Intent intent = new IntentBuilder(getBindingActivity())
                    .setTargetClass(ChatActivity.class)
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setVisitorInfo(ChatInfoFactory.createVisitorInfo())
                    .setTitleName(this.bean.store.store_name)
                    .setShowUserNick(true)
                    .setBundle(bundle)
                    .build();

            startActivity(intent);//跳转到ChatActivity，开始聊天
        } else {
            showMessage(getString(R.string.to_chat_error));
        }
    }

    /**
     * 订单确认收货
     */
    private void orderConfirm() {
        // On success the screen refetches and posts OrderStatusChangeEvent so other subscribers
        // can refresh. The server message is shown either way.
        HttpSend.getIns().orderConfirm(order_id, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean bean) {
                if (bean.isStatus()) {
                    getOrderDetails();
                    EventBus.getDefault().post(new OrderStatusChangeEvent());
                }
                showMessage(bean.getMsg());
            }

            @Override
            public void _onError(String s) {
            }

            @Override
            public void _onCompleted() {
            }
        });
    }

    /**
     * The confirm button sends the cancel request and closes the popup only when the request
     * completes; the cancel button just closes it.
     */
    private void showCancelPop() {
        View mPopView = LayoutInflater.from(this).inflate(R.layout.pop_order_cancle, null);
        final WPopupWindow popupWindow = new WPopupWindow(mPopView);
        popupWindow.showAtLocation(mPopView, Gravity.CENTER, 0, 0);

        mPopView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                orderCancel(popupWindow);
            }
        });

        mPopView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 取消订单
     */
    private void orderCancel(final WPopupWindow popupWindow) {
        // On success this screen finishes and posts OrderStatusChangeEvent; the message is shown
        // whatever the result.
        HttpSend.getIns().cancelOrder(order_id, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean bean) {
                if (bean.isStatus()) {
                    finish();
                    EventBus.getDefault().post(new OrderStatusChangeEvent());
                }
                showMessage(bean.getMsg());
            }

            @Override
            public void _onError(String s) {

            }

            @Override
            public void _onCompleted() {
                // The popup is closed here, after the request completes, rather than when the
                // confirm button is tapped.
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onStartTime() {

    }

    @Override
    public void onTick(long time) {

        // The countdown reports seconds, and the TimeUtils helpers take milliseconds, so 5400
        // becomes 5,400,000.
        long t = time * 1000;
        long secondsToHours = TimeUtils.getCancelHour(t);//毫秒数转化为小时
        long secondsToMins = TimeUtils.getCancelMin(t);  //毫秒数转化为分钟

        // Null check in case a tick arrives when the bound view is gone.
        if (tvDownTime != null) {
            tvDownTime.setText(String.format("%s小时%s分后订单自动关闭", secondsToHours + "", secondsToMins + ""));
        }
    }

    @Override
    public void onFinish() {
        // When the countdown ends, the order is fetched again so the view shows whatever status
        // the server reports now.
        getOrderDetails();
    }

    /**
     * Payment, refund and review events each rebuild the view from a new fetch on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEvent(PaySuccessEvent event) {
        getOrderDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefundGoodsEvent(RefundGoodsEvent event) {
        getOrderDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AssessSuccessEvent(AssessSuccessEvent event) {
        getOrderDetails();
    }

    /**
     * OrderGoHomeEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToHome(OrderGoHomeEvent event) {
        finish();
    }

    /**
     * Goods list taps: type 1 opens the return or exchange flow for the goods at groupPosition
     * with the order's store, and other types are ignored.
     */
    private ClickUtils.OnClickListener onClickListener = new ClickUtils.OnClickListener() {
        @Override
        public void onClick(View view, int type, int groupPosition, int childPosition) {
            switch (type) {
                case 1://退换货
                    RefundTypeActivity.startActivity(getBindingActivity(), adapter.data.get(groupPosition), bean.store);
                    break;
            }
        }
    };
    /**
     * Logistics list taps: type 1 copies that entry's invoice number. Any other type makes that
     * entry the only selected one and points invoice_no at it; for example, tapping the second
     * entry deselects the first and sets invoice_no to the second entry's number.
     */
    private ClickUtils.OnClickListener clickListener = new ClickUtils.OnClickListener() {
        @Override
        public void onClick(View view, int type, int groupPosition, int childPosition) {
            if (type != 1) {
                // 将所有物流项设为未选中
                for (OrderBean.DeliveryBean bean : deliveryBeans) {
                    bean.isClick = false;
                }
                // 将当前点击的position的值设为true
                deliveryBeans.get(groupPosition).isClick = true;
                // The whole list is redrawn because the previously selected row also changes.
                logisticsAdapter.notifyDataSetChanged();
                invoice_no = deliveryBeans.get(groupPosition).invoice_no;
            } else {
                StringUtils.copy(deliveryBeans.get(groupPosition).invoice_no, getBindingActivity());
            }
        }
    };
}
