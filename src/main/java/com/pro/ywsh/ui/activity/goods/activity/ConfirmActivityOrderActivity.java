/*
 * Shows the order confirmation for an activity purchase and then places it. initData reads the
 * order number, goods id and quantity from the intent and calls loadConfirmData. That call fills
 * shopId and the address, then calls requestOrder with an empty action as a preview, and
 * bindOrderInfo shows the preview and records payOrderId. Submitting calls requestOrder again with
 * SUBMIT_ORDER and hands payOrderId to PayTypeActivity, so a successful preview must come before a
 * submit. EventBus address events rerun the same load-then-preview chain.
 */
package com.pro.ywsh.ui.activity.goods.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.ywsh.common.utils.ActivityLauncher;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.Event.AddressChooseEvent;
import com.pro.ywsh.model.Event.AddressNotifyEvent;
import com.pro.ywsh.model.Event.OrderGoHomeEvent;
import com.pro.ywsh.model.Event.PaySuccessEvent;
import com.pro.ywsh.model.Event.ShopCardChangeEvent;
import com.pro.ywsh.model.bean.AddressBean;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.ui.activity.goods.PayTypeActivity;
import com.pro.ywsh.ui.activity.goods.activity.response.AddressResponse;
import com.pro.ywsh.ui.activity.goods.activity.response.OrderAddressBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmActivityOrderActivity extends BaseAppActivity {

    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.rlNoAddress)
    RelativeLayout rlNoAddress;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvCityDetails)
    TextView tvCityDetails;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.tvPayPrice)
    TextView tvPayPrice;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.tvMail)
    TextView tvMail;
    @BindView(R.id.ivImage)
    ImageView ivImage;

    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvSpecs)
    TextView tvSpecs;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvNum)
    TextView tvNum;
    /**
     * Toggled by the llSelect row; only the icon shows its state.
     */
    private boolean selected;
    /**
     * Set only by refreshAddressView when an address with an id is present, cleared by
     * AddressNotifyEvent; submitting is blocked while it is empty.
     */
    private String addressId = "";
    private AddressBean selectedAddress;
    private String orderSn;
    private String goodsId;
    /**
     * Quantity from the intent, 0 if the extra is missing; sent as a string in every requestOrder
     * call.
     */
    private int goodsNum;
    /**
     * Filled by loadConfirmData before it starts the preview, because requestOrder sends it.
     */
    private String shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_activity_order;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.layout_title;
    }

    @Override
    protected void initTitleBar() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white))
                .keyboardEnable(false).init();
        setTitle("确认订单");
    }

    @Override
    protected void initData() {
        // Both orderSn and goodsId may be null here; orderSn goes to getActivityOrderInfo and
        // PayTypeActivity, goodsId only to PayTypeActivity.
        orderSn = getIntent().getStringExtra("order_sn");
        goodsId = getIntent().getStringExtra("id");
        goodsNum = getIntent().getIntExtra("intent_num", 0);
        loadConfirmData();
    }

    private void bindOrderInfo(OrderAddressBean r) {
        // The freight string is parsed as a number. For example, "0.00" shows "快递 免邮" and "8"
        // shows "快递: ¥8".
        tvMail.setText(StringUtils.parseNumber(r.data.orderInfo.freight).doubleValue() == 0 ? "快递 免邮" : String.format("快递: ¥%s", r.data.orderInfo.freight));
        OrderAddressBean.OrderData.GoodsInfo info = r.data.goodsInfo;
        ImageLoaders.loadUrl(ivImage, StringUtils.getImageUrl(info.goodsImage.imagePath));
        tvGoodsName.setText(info.goodsName);
        // An empty specs string hides the row; the text is still set so the view never keeps an
        // older value.
        if (TextUtils.isEmpty(info.specs)) {
            tvSpecs.setVisibility(View.GONE);
        } else {
            tvSpecs.setVisibility(View.VISIBLE);
        }
        tvSpecs.setText(info.specs);
        tvPrice.setText("¥" + info.price);
        tvNum.setText(String.format("×%d", info.num));
        // For 12 items the text is "共12件". The span below runs from index 1 to length-1 = 3, which
        // covers just "12".
        tvTotalNum.setText(String.format("共%d件", info.num));
        tvPayPrice.setText("¥" + r.data.orderInfo.payPrice);

        // Kept from the preview response, because the submit response is not used for this value.
        payOrderId = r.data.orderInfo.orderSn;
        // Highlight the count between the leading and trailing characters
        StringUtils.setColorSpan(tvTotalNum.getText().toString(), 1, tvTotalNum.getText().length() - 1, gColor(R.color.redFE0D), tvTotalNum);
    }

    @OnClick(
            {R.id.tvSubmit, R.id.llSelect, R.id.layoutAddress}
    )
    public void onClick(View view) {
        int id = view.getId();
        // The ids are checked as nested negations: layoutAddress opens the address picker,
        // llSelect flips the icon, and tvSubmit submits.
        if (id != R.id.layoutAddress) {
            if (id != R.id.llSelect) {
                if (id == R.id.tvSubmit) {
                    // With no address, the user is sent to the picker with mode 1 and no request
                    // is made.
                    if (TextUtils.isEmpty(addressId)) {
                        ActivityLauncher.startAddressActivity(this, 1);
                        showMessage("请选择收货地址");
                        return;
                    }
                    requestOrder(SUBMIT_ORDER);

                }
            } else {
                // The icon is picked from the old value before the flag flips, so true shows
                // icon_unselect and then becomes false.
                ivSelect.setImageResource(selected ? R.mipmap.icon_unselect : R.mipmap.icon_select);
                selected = !selected;
            }
        } else {
            ActivityLauncher.startAddressActivity(this, 1);
        }
    }

    private static final String SUBMIT_ORDER = "submit_order";
    private String payOrderId;

    // An empty action only previews the order; SUBMIT_ORDER places it
    private void requestOrder(final String action) {
        // hasAction is true only for SUBMIT_ORDER. It is passed to ResultSubscriber, and error
        // toasts here appear only for the preview.
        final boolean hasAction = !TextUtils.isEmpty(action);
        // The note typed in etContent is read at call time, so both preview and submit send
        // whatever is currently entered.
        ApiClient.getInstance().submitOrderInfo(orderSn, goodsNum + "", addressId, etContent.getText().toString(), action, new ResultSubscriber(hasAction) {
            @Override
            public void _onCompleted() {
            }

            @Override
            public void _onError(String msg) {
                if (!hasAction) {
                    toast(msg);
                }
            }

            @Override
            public void _onNext(BaseBean bean) {
                handleSubmitResult((OrderAddressBean) bean);
            }

            public void handleSubmitResult(OrderAddressBean r) {
                if (r.isStatus()) {
                    if (SUBMIT_ORDER.equals(action)) {
                        // The pay screen gets the pay list from this response but the order id
                        // saved by the last preview, plus orderSn and goodsId from the intent.
                        PayTypeActivity.startActivity(getBindingActivity(), r.data.payList,
                                payOrderId, orderSn, "", true, goodsId);
                        EventBus.getDefault().post(new ShopCardChangeEvent());
                        // Closing here stops a second submit from this screen.
                        finish();
                    } else {
                        // The preview path only refreshes the displayed order.
                        bindOrderInfo(r);
                    }
                } else {
                    toast(r.getMsg());
                }
            }
        });
    }

    private void loadConfirmData() {
        // addressId is "" on the first load; after a choice or a reset it carries the current id
        // or "".
        ApiClient.getInstance().fetchGoodsTeam(orderSn, addressId, new ResultSubscriber() {
            @Override
            public void _onCompleted() {

            }

            @Override
            public void _onError(String msg) {
                toast(msg);
            }

            @Override
            public void _onNext(BaseBean bean) {
                handleConfirmData((AddressResponse) bean);
            }

            public void handleConfirmData(AddressResponse r) {
                if (r.isStatus()) {
                    shopId = r.data.shop.shopId;
                    // The server's address replaces any locally chosen one, and refreshAddressView
                    // takes addressId from it.
                    selectedAddress = r.data.address;
                    refreshAddressView();
                    tvShopName.setText(r.data.shopDetail.shopName);
                    // The preview runs only after shopId and addressId are set from this response.
                    requestOrder("");
                } else {
                    toast(r.getMsg());
                }
            }
        });
    }

    private void refreshAddressView() {
        // A missing address or an empty address_id shows the no-address block and leaves addressId
        // unchanged.
        if (selectedAddress == null || TextUtils.isEmpty(selectedAddress.address_id)) {
            rlAddress.setVisibility(View.GONE);
            rlNoAddress.setVisibility(View.VISIBLE);
        } else {
            addressId = selectedAddress.address_id;
            tvName.setText(selectedAddress.consignee);
            // Province, city and district are joined with no separator.
            tvCity.setText(selectedAddress.getProvince_name() + selectedAddress.getCity_name() + selectedAddress.getDistrict_name());
            tvCityDetails.setText(selectedAddress.address);
            tvPhone.setText(selectedAddress.mobile);
            rlAddress.setVisibility(View.VISIBLE);
            rlNoAddress.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressChooseEvent(AddressChooseEvent event) {
        // On the first choice addressId is "", so equals is false and the reload always runs;
        // choosing the same address again does nothing.
        if (!event.resultBean.address_id.equals(addressId)) {
            selectedAddress = event.resultBean;
            refreshAddressView();
            loadConfirmData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressNotifyEvent(AddressNotifyEvent event) {
        // refreshAddressView never clears addressId, so it is emptied here before reloading, which
        // makes the request carry no address id.
        addressId = "";
        loadConfirmData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToHome(OrderGoHomeEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent event) {
        finish();
    }
}
