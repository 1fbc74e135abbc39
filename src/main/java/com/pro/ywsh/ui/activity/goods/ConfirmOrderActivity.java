/*
 * Confirms an order built from store/cart items in the launch intent, fetches order details and
 * price from the server, then submits. initData reads the extras, fills the buy-now fields when
 * mType is 0, and calls getOrderInfo. A successful info response stores confirmOrderBean, shows
 * the address block and totals, then calls submitOrder with the price action. The price step
 * copies shipping prices into the store list and replaces the amount. The submit button reuses
 * submitOrder with the submit action plus JSON notes per store, then opens the payment screen and
 * finishes. address_id, price and cart_form_data are shared across these calls. Address events
 * re-run getOrderInfo; order-home and payment events close the screen.
 */
package com.pro.ywsh.ui.activity.goods;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.GsonUtil;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.AddressChooseEvent;
import com.pro.ywsh.model.Event.AddressNotifyEvent;
import com.pro.ywsh.model.Event.OrderGoHomeEvent;
import com.pro.ywsh.model.Event.PaySuccessEvent;
import com.pro.ywsh.model.Event.ShopCardChangeEvent;
import com.pro.ywsh.model.bean.AddressBean;
import com.pro.ywsh.model.bean.ConfirmOrderBean;
import com.pro.ywsh.model.bean.ShopCardChangeBean;
import com.pro.ywsh.model.bean.ShopCardListBean;
import com.pro.ywsh.model.bean.SubmitOrderBean;
import com.pro.ywsh.ui.adapter.OrderShopAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderActivity extends BaseAppActivity{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OrderShopAdapter adapter;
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
    /**
     * Flipped by the llSelect row; it only decides which icon ivSelect shows.
     */
    private boolean isSelect;
    // 0 means "buy_now"; any other value orders from the cart
    private int mType;
    /**
     * Taken from the intent. In buy-now mode, the first cart item of the first store supplies the
     * goods fields.
     */
    private List<ShopCardListBean.ResultBean.StoreListBean> storeListBean;
    /**
     * Starts as the intent's price, is overwritten by order_amount after a successful price
     * request, and is what the payment screen receives.
     */
    private String price;
    private int num;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected int getTitleId() {
        return R.id.layout_title;
    }

    @Override
    protected void initView() {
        getStatusBarConfig()
                .statusBarColorInt(gColor(R.color.white))
                .keyboardEnable(false)
                .init();
        setTitle("确认订单");
    }

    @Override
    protected void initData() {
        // Unchecked cast: the extra must be a serializable List of StoreListBean.
        storeListBean= (List<ShopCardListBean.ResultBean.StoreListBean>) getIntent().getSerializableExtra("intent_data");
        price=getIntent().getStringExtra("price");
        num=getIntent().getIntExtra("intent_num",0);
        mType=getIntent().getIntExtra("intent_type",0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new OrderShopAdapter(this);
        recyclerView.setAdapter(adapter);

        // With mType 0, the request carries action "buy_now" and the goods fields from
        // storeListBean.get(0).cartList.get(0), so the list needs at least one store with one item
        // or get(0) throws. With any other value, all four fields are empty strings.
        action=mType==0?"buy_now":"";
        goods_id=mType==0?storeListBean.get(0).cartList.get(0).goods_id:"";
        item_id=mType==0?storeListBean.get(0).cartList.get(0).item_id:"";
        goods_num=mType==0?storeListBean.get(0).cartList.get(0).goods_num+"":"";
        // Bounds 1 and length-1 leave out the first and last character. With the format used in
        // getOrderInfo and a count of 12, the text has 4 characters and the range 1..3 covers the
        // two digits.
        StringUtils.setTextColor(tvTotalNum.getText().toString(), 1,
                tvTotalNum.getText().length() - 1, gColor(R.color.redFE0D), tvTotalNum);
        // address_id is still null here, so the first request carries no address.
        getOrderInfo();
    }

    /**
     * address_id is null at first. It is then set from the server's address, from a chosen address
     * in setAddress, or cleared to "" by AddressNotifyEvent. Submitting is blocked while it is
     * empty.
     */
    private String address_id;
    private String action,goods_id,item_id,goods_num;
    private ConfirmOrderBean confirmOrderBean;
    /**
     * The act values sent to submitOrderCart3: ORDER_CARD2 asks for a price preview, and
     * ORDER_CARD3 places the order.
     */
    private final static String ORDER_CARD2="order_price";
    private final static String ORDER_CARD3="submit_order";

    private void getOrderInfo() {
        HttpSend.getIns()
                .submitOrderCart2(action,goods_id,item_id,goods_num,address_id,new RxMySubscriber<ConfirmOrderBean>() {
                    @Override
                    public void _onNext(ConfirmOrderBean bean) {
                        if(bean.isStatus()){
                            confirmOrderBean=bean;
                            // A null addressList gives a null address_id, which shows the
                            // no-address block.
                            address_id=bean.result.addressList!=null?bean.result.addressList.address_id:null;
                            if (!TextUtils.isEmpty(address_id)) {
                                rlAddress.setVisibility(View.VISIBLE);
                                rlNoAddress.setVisibility(View.GONE);
                            } else {
                                rlAddress.setVisibility(View.GONE);
                                rlNoAddress.setVisibility(View.VISIBLE);
                            }

                            // Rows are shown before the price request fills in their shipping
                            // prices.
                            adapter.setData(confirmOrderBean.result.storeShippingCartList);

                            tvPayPrice.setText(String.format("¥%s", bean.result.storeCartTotalPrice));
                            tvTotalNum.setText(String.format("共%d件", bean.result.cartGoodsTotalNum));
                            StringUtils.setTextColor(tvTotalNum.getText().toString(), 1,
                                    tvTotalNum.getText().length() - 1, gColor(R.color.redFE0D), tvTotalNum);

                            // The price request is chained here because its success branch reads
                            // confirmOrderBean, which exists only after this response.
                            submitOrder(ORDER_CARD2);
                        }else {
                            showMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        showMessage(msg);
                    }

                    @Override
                    public void _onCompleted() {

                    }
                });
    }

    private AddressBean resultBean;

    /**
     * Fills the address views only when resultBean has a non-empty address_id. Otherwise it shows
     * the no-address block and leaves address_id unchanged.
     */
    private void setAddress(){
        if (resultBean != null&&!TextUtils.isEmpty(resultBean.address_id)) {
            address_id=resultBean.address_id;
            tvName.setText(resultBean.consignee);
            tvCity.setText(resultBean.getProvince_name() + resultBean.getCity_name() +
                    resultBean.getDistrict_name());
            tvCityDetails.setText(resultBean.address);
            tvPhone.setText(resultBean.mobile);
            rlAddress.setVisibility(View.VISIBLE);
            rlNoAddress.setVisibility(View.GONE);
        } else {
            rlAddress.setVisibility(View.GONE);
            rlNoAddress.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.llSelect, R.id.layoutAddress, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSelect:
                // The icon is picked from the old value before the flag flips.
                ivSelect.setImageResource(isSelect ? R.mipmap.icon_unselect : R.mipmap.icon_select);
                isSelect = !isSelect;
                break;
            case R.id.layoutAddress:
                RouterUtils.startAddressActivity(this,1);
                break;
            case R.id.tvSubmit:
                // Nothing is submitted when the adapter has no store rows.
                if(Utils.isEmpty(adapter.data)){
                    return;
                }
                // Without an address, the user is sent to pick one instead of submitting.
                if(TextUtils.isEmpty(address_id)){
                    RouterUtils.startAddressActivity(this,1);
                    showMessage("请选择收货地址");
                    return;
                }
                submitOrder(ORDER_CARD3);
                break;
        }
    }

    /**
     * Built only on submit. Price requests send whatever was last built, which is null before the
     * first submit.
     */
    private String cart_form_data;
    private void submitOrder(String act) {
        // For a real submit, each adapter row becomes one ShopCardChangeBean holding its store_id
        // and the note from adapter.getContent(i), and the list is sent as JSON.
        if(act.equals(ORDER_CARD3)){
            List<ShopCardChangeBean> cardBean=new ArrayList<>();
            for (int i=0;i<adapter.data.size();i++){
                ShopCardChangeBean bean=new ShopCardChangeBean();
                bean.store_id=adapter.data.get(i).store_id;
                bean.user_note=adapter.getContent(i);
                cardBean.add(bean);
            }
            cart_form_data= GsonUtil.GsonString(cardBean);
        }
        LogUtils.e("cart_form_data: "+cart_form_data );
        HttpSend.getIns()
                .submitOrderCart3(address_id,action,act,goods_id,item_id,goods_num,cart_form_data,new RxMySubscriber<SubmitOrderBean>(true) {
                    @Override
                    public void _onNext(SubmitOrderBean bean) {
                        if(bean.isStatus()){
                            if(act.equals(ORDER_CARD2)){
                                // The address comes from the stored info response, so getOrderInfo
                                // must have succeeded first.
                                resultBean=confirmOrderBean.result.addressList;
                                setAddress();

                                // Shipping prices are matched by index. store_list_pay_info must
                                // list stores in the same order as storeShippingCartList and be no
                                // longer than it.
                                for(int i=0;i<bean.result.store_list_pay_info.size();i++){
                                    confirmOrderBean.result.storeShippingCartList.get(i).shipping_price=bean.result.store_list_pay_info.get(i).shipping_price;
                                }
                                adapter.setData(confirmOrderBean.result.storeShippingCartList);

                                // Keeping order_amount in price makes the payment screen receive
                                // the server's final amount.
                                price=bean.result.order_amount;
                                tvPayPrice.setText(String.format("¥%s", bean.result.order_amount));
                            }else {
                                // On submit success it opens payment with the order sn, posts
                                // ShopCardChangeEvent for cart listeners, and closes this screen.
                                PayTypeActivity.startActivity(getBindingActivity(),price,bean.result.master_order_sn,"","");
                                EventBus.getDefault().post(new ShopCardChangeEvent());
                                finish();
                            }
                        }else {
                            // A failed price request stays silent; only a failed submit shows the
                            // server message.
                            if(act.equals(ORDER_CARD3)){
                                showMessage(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void _onError(String msg) {

                    }

                    @Override
                    public void _onCompleted() {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressChooseEvent(AddressChooseEvent event){
        // The order is reloaded only when the picked id differs. A null current address_id never
        // equals, so it always reloads; event.resultBean.address_id must not be null.
        if(!event.resultBean.address_id.equals(address_id)){
            this.resultBean = event.resultBean;
            setAddress();
            getOrderInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressNotifyEvent(AddressNotifyEvent event){
        // Clearing the id makes the next info request carry an empty address, so the address block
        // follows whatever the response returns.
        address_id="";
        getOrderInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToHome(OrderGoHomeEvent event){
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent event){
        finish();
    }
}
