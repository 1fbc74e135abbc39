/*
 * Shows the shopping cart and keeps its selections and quantities in step with the server. Each
 * user change, whether a store tick, an item tick, select-all, a quantity step or a quantity
 * dialog, is turned into a JSON list of cart changes in cart_form_data, and addData posts it to
 * shopCartList. The reply replaces the held cart, refills the adapter and sets the totals, bottom
 * bar, title and empty view. When the request completes, the payload is cleared, so a
 * pull-to-refresh sends an empty payload. The selected items are also regrouped by store for the
 * checkout button.
 */
package com.pro.ywsh.ui.activity.goods;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.GsonUtil;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.ShopCardChangeDialogEvent;
import com.pro.ywsh.model.Event.ShopCardChangeEvent;
import com.pro.ywsh.model.Event.ShopCardSelectEvent;
import com.pro.ywsh.model.bean.ShopCardChangeBean;
import com.pro.ywsh.model.bean.ShopCardListBean;
import com.pro.ywsh.ui.adapter.ShopCardAdapter;
import com.pro.ywsh.widget.AmountView;
import com.pro.ywsh.widget.BaseDialog;
import com.pro.ywsh.widget.DialogAmountView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 购物车
 */
public class ShopCardActivity extends BaseAppActivity implements OnRefreshListener {

    @BindView(R.id.recyclerCard)
    RecyclerView recyclerCard;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.emptyLayout)
    RelativeLayout emptyView;
    private ShopCardAdapter shopCardAdapter;
    /**
     * Per-store copies holding only the items with selected == 1, rebuilt after each request and
     * handed to order confirmation.
     */
    private List<ShopCardListBean.ResultBean.StoreListBean> storeListBeans;
    /**
     * Select-all state; it picks the bottom tick icon and the value sent for every item when
     * select-all is pressed.
     */
    private boolean isSelect;
    // cartID：页面返回的id
    // goodsNum : 页面返回 goods_num
    //selected: 页面返回 selected
    private String cart_form_data;
    /**
     * Last successful cart response; the parent and child positions in events index into its
     * storeList.
     */
    private ShopCardListBean bean;
    /**
     * Selected count and total fee as reported by the server, not computed here; num == 0 blocks
     * checkout.
     */
    private int num = 0;
    private String price;
    private BaseDialog cartDialog;
    /**
     * Amount shown when the quantity dialog opened, used to skip the request if confirm is pressed
     * with no change.
     */
    private int curDialogNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_card;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_test_b_title;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        setTitle(getString(R.string.shopping_card));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);
        // Starts a refresh, which calls onRefresh and so runs the first addData with an empty
        // payload.
        smartRefreshLayout.autoRefresh();

        initRecyclerView();
    }

    private void initRecyclerView() {
        storeListBeans = new ArrayList<>();
        recyclerCard.setLayoutManager(new LinearLayoutManager(getBindingActivity()));
        shopCardAdapter = new ShopCardAdapter(getBindingActivity());
        recyclerCard.setAdapter(shopCardAdapter);
        shopCardAdapter.setOnClickListener(onClickListener);
    }

    /**
     * 将购物车单条商品数据传递给后台
     *
     * @param event shopCard 的位置参数
     */
    private void setChildSelect(ShopCardSelectEvent event) {

        ShopCardChangeBean bean = new ShopCardChangeBean();
        // Reads the item's state from the last response; the adapter is expected to have already
        // changed selected before posting the event.
        ShopCardListBean.ResultBean.StoreListBean.CartListBean cartListBean = this.bean.result.storeList.get(event.parentPosition).cartList.get(event.childPosition);
        bean.goodsNum = cartListBean.goods_num;
        bean.cartID = cartListBean.id;
        bean.storeCount = cartListBean.store_count;
        bean.selected = cartListBean.selected;

        List<ShopCardChangeBean> list = new ArrayList<>();
        list.add(bean);

        // A one-element list, so only this item's goods_num and selected are sent.
        cart_form_data = GsonUtil.GsonString(list);

        addData();
    }

    /**
     * 传递店铺内数据给后台
     */
    private void setShopSelect(int position) {
        List<ShopCardChangeBean> list = new ArrayList();
        // The store's isClick was flipped by the click listener just before this call, and every
        // item in the store is sent with that value as selected.
        ShopCardListBean.ResultBean.StoreListBean storeListBean = bean.result.storeList.get(position);
        List<ShopCardListBean.ResultBean.StoreListBean.CartListBean> storeList = storeListBean.cartList;
        for (int i = 0; i < storeList.size(); i++) {
            ShopCardChangeBean bean1 = new ShopCardChangeBean();
            bean1.goodsNum = storeList.get(i).goods_num;
            bean1.cartID = storeList.get(i).id;
            bean1.storeCount = storeList.get(i).store_count;
            bean1.selected = storeListBean.isClick ? 1 : 0;

            list.add(bean1);
        }
        cart_form_data = GsonUtil.GsonString(list);

        addData();
    }

    private void setBottomSelect(ShopCardListBean bean) {
        // The label lets the first unclicked item end both loops. isSelect ends false if any item
        // is unclicked and true if all are; if every store's cartList is empty it keeps its old
        // value.
        stores:
        for (ShopCardListBean.ResultBean.StoreListBean storeListBean : bean.result.storeList) {
            for (int i = 0; i < storeListBean.cartList.size(); i++) {
                boolean selected = storeListBean.cartList.get(i).isClick();
                if (!selected) {
                    isSelect = false;
                    break stores;
                } else {
                    isSelect = true;
                }
            }
        }
        getTotalPrice();
        ivSelect.setImageResource(isSelect ? R.mipmap.icon_select : R.mipmap.icon_unselect);
    }

    /**
     * 获取总商品数量
     */
    private void getTotalPrice() {
        // Example: selected_num 3 and total_fee "59.00" give "合计: ¥59.00", "去结算: (3)" and the
        // title "购物车(3)"; a count of 0 restores the plain title.
        num = bean.result.total_price.selected_num;
        price = bean.result.total_price.total_fee;
        tvTotalPrice.setText(String.format("合计: ¥%s", price));
        tvBuy.setText(String.format("去结算: (%d)", num));

        if (num != 0) {
            setTitle(String.format("购物车(%d)", num));
        } else {
            setTitle(getString(R.string.shopping_card));
        }
    }

    private void addData() {

        LogUtils.e("cart_form_data: " + cart_form_data);
        // The subscriber is told whether a change payload is being sent or the cart is only being
        // refetched.
        HttpSend.getIns().shopCartList(cart_form_data, new RxMySubscriber<ShopCardListBean>(!TextUtils.isEmpty(cart_form_data)) {
            @Override
            public void _onError(String msg) {
                setTitle(getString(R.string.shopping_card));
            }

            @Override
            public void _onNext(ShopCardListBean bean) {
                showComplete();
                // Only a successful reply with a result replaces the held cart; on failure the
                // adapter keeps its old data and is redrawn, so rows the user changed locally are
                // redrawn from that data.
                if (bean.isStatus() && bean.result != null) {

                    ShopCardActivity.this.bean = bean;
                    shopCardAdapter.setData(bean.result.storeList);

                    // The bottom selection and totals are only updated when at least one store is
                    // returned.
                    if (!Utils.isEmpty(bean.result.storeList)) {
                        setBottomSelect(bean);
                    }

                    ll_bottom.setVisibility(Utils.isEmpty(shopCardAdapter.data) ? View.GONE : View.VISIBLE);
                } else {

                    // The server message is shown only for change requests, not for plain
                    // refreshes.
                    if (!TextUtils.isEmpty(cart_form_data)) {
                        showMessage(bean.getMsg());
                        shopCardAdapter.notifyDataSetChanged();
                    }

                    setTitle(getString(R.string.shopping_card));
                }

                if (Utils.isEmptyList(shopCardAdapter.data)) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void _onCompleted() {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                // Clearing the payload here means the next refresh, or a change event with num 0,
                // refetches without sending old changes again.
                cart_form_data = "";

                // The quantity dialog stays open while its update is in flight and closes here.
                if (cartDialog != null) {
                    cartDialog.dismiss();
                }

                if (!Utils.isEmpty(shopCardAdapter.data)) {
                    // Example: store A has items with selected 1, 0, 1 and store B has 0, 0; the
                    // result holds only A with its two selected items, and B is left out.
                    getSelectBean();
                } else {
                    setTitle(getString(R.string.shopping_card));
                }
            }
        });
    }

    /**
     * 跳转确认订单的数据模拟
     */
    private void getSelectBean() {

        storeListBeans.clear();
        for (int i = 0; i < shopCardAdapter.data.size(); i++) {

            ShopCardListBean.ResultBean.StoreListBean storeListBean = new ShopCardListBean.ResultBean.StoreListBean();
            storeListBean.cartList = new ArrayList<>();

            for (ShopCardListBean.ResultBean.StoreListBean.CartListBean cartListBean : shopCardAdapter.data.get(i).cartList) {

                if (cartListBean.selected == 1) {
                    storeListBean.cartList.add(cartListBean);
                }
            }

            storeListBean.store_logo = shopCardAdapter.data.get(i).store_logo;
            storeListBean.store_id = shopCardAdapter.data.get(i).store_id;
            storeListBean.store_name = shopCardAdapter.data.get(i).store_name;
            // Only logo, id, name and isClick are copied to the new store object; other store
            // fields keep their defaults.
            storeListBean.isClick = shopCardAdapter.data.get(i).isClick;

            if (!Utils.isEmpty(storeListBean.cartList)) {
                storeListBeans.add(storeListBean);
            }
        }
    }

    @OnClick({R.id.llSelect, R.id.tvBuy, R.id.layoutEmpty})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.layoutEmpty:
                goToHome(0);
                break;
            case R.id.llSelect:
                // Flips select-all, marks every store with the new value and sends every item of
                // every store with selected 1 or 0 in one request.
                isSelect = !isSelect;

                List<ShopCardChangeBean> list = new ArrayList();
                for (ShopCardListBean.ResultBean.StoreListBean listBean : shopCardAdapter.data) {

                    listBean.isClick = isSelect;

                    List<ShopCardListBean.ResultBean.StoreListBean.CartListBean> storeList = listBean.cartList;
                    for (int i = 0; i < storeList.size(); i++) {
                        ShopCardChangeBean bean = new ShopCardChangeBean();
                        bean.goodsNum = storeList.get(i).goods_num;
                        bean.cartID = storeList.get(i).id;
                        bean.storeCount = storeList.get(i).store_count;
                        bean.selected = isSelect ? 1 : 0;

                        list.add(bean);
                    }
                }

                cart_form_data = GsonUtil.GsonString(list);
                addData();
                break;
            case R.id.tvBuy:
                // Checkout does nothing when the server reports no selected items.
                if (num == 0) {
                    return;
                }

                // Passes the selected-only store list built by getSelectBean along with the server
                // count and total.
                RouterUtils.startConfirmOrderActivity(getBindingActivity(), storeListBeans, num, price, 1);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        addData();
    }

    /**
     * 单条商品点击回调函数
     */
    private ClickUtils.OnClickListener onClickListener = new ClickUtils.OnClickListener() {
        @Override
        public void onClick(View v, int type, int position, int child) {

            switch (type) {
                case 0:
                    RouterUtils.startShopActivity(getBindingActivity(), shopCardAdapter.data.get(position).store_id);
                    break;
                case 1:
                    shopCardAdapter.data.get(position).isClick = !shopCardAdapter.data.get(position).isClick;
                    setShopSelect(position);
                    break;
            }
        }
    };

    /**
     * 更新修改购物车商品数量
     */
    private void showCartDialog(ShopCardChangeDialogEvent event) {
        final AmountView amountView = event.amountView;

        cartDialog = new BaseDialog.Builder(getActivity())
                .setContentRes(R.layout.dialog_update_cart)
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setAnimationGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setInnerMargin(30, 0, 30, 80)
                .setFullScreen(true)
                .create();

        cartDialog.show();
        DialogAmountView dialogAmountView = (DialogAmountView) cartDialog.contentView.findViewById(R.id.view_amount);
        // Both views start from the row's current amount; the starting value is kept for the
        // no-change check.
        curDialogNum = amountView.getCurrentAmount();
        dialogAmountView.setCurrentAmount(amountView.getCurrentAmount());

        cartDialog.contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> cartDialog.dismiss());
        cartDialog.contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {

            if (curDialogNum == dialogAmountView.getCurrentAmount()) {
                cartDialog.dismiss();
                return;
            }

            // The row's AmountView is updated before the request, and the new amount is read back
            // from it into goodsNum.
            amountView.setText(dialogAmountView.getCurrentAmount());
            ShopCardChangeBean bean = new ShopCardChangeBean();
            ShopCardListBean.ResultBean.StoreListBean.CartListBean cartListBean = this.bean.result.storeList.get(event.parentPosition).cartList.get(event.childPosition);
            bean.goodsNum = amountView.getCurrentAmount();
            bean.cartID = cartListBean.id;
            bean.storeCount = cartListBean.store_count;
            bean.selected = cartListBean.selected;

            List<ShopCardChangeBean> list = new ArrayList<>();
            list.add(bean);

            cart_form_data = GsonUtil.GsonString(list);

            addData();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShopCardChangeEvent(ShopCardChangeEvent event) {

        // A num of 0 builds no change list, so addData refetches with whatever payload is left,
        // normally empty.
        if (event.num != 0) {
            ShopCardChangeBean bean = new ShopCardChangeBean();
            ShopCardListBean.ResultBean.StoreListBean.CartListBean cartListBean = this.bean.result.storeList.get(event.parentPosition).cartList.get(event.childPosition);
            bean.goodsNum = event.num;
            bean.cartID = cartListBean.id;
            bean.storeCount = cartListBean.store_count;
            bean.selected = cartListBean.selected;

            List<ShopCardChangeBean> list = new ArrayList<>();
            list.add(bean);

            cart_form_data = GsonUtil.GsonString(list);
        }

        addData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShopCardSelectEvent(ShopCardSelectEvent event) {
        setChildSelect(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShopCardChangeDialogEvent(ShopCardChangeDialogEvent event) {
        showCartDialog(event);
    }
}
