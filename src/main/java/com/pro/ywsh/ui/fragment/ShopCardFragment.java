/*
 * Shows the shopping cart as a pull-to-refresh list of store groups with their cart items, plus a
 * two-column goods grid and a bottom bar with select-all, total price and checkout count. Every
 * change (item quantity, item selection, store selection, select-all) is encoded as a JSON list of
 * change records in cart_form_data and sent through addData. The response replaces bean and the
 * adapter data, and the completion callback clears cart_form_data, so a plain refresh sends no
 * payload. Adapter clicks arrive through onClickListener, and item-level changes arrive as
 * main-thread EventBus events. After each response getSelectBean rebuilds storeListBeans, which
 * checkout passes on with num and price.
 */
package com.pro.ywsh.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppFragment;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.DisplayUtils;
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
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.adapter.GoodsAdapter;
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
 * <pre>
 *     desc   : 购物车
 * </pre>
 */
public final class ShopCardFragment extends BaseAppFragment<MainActivity> implements OnRefreshListener {


    @BindView(R.id.recyclerCard)
    RecyclerView recyclerCard;
    @BindView(R.id.recyclerGoods)
    RecyclerView recyclerGoods;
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
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.viewBar)
    View viewBar;
    //是否点击底部全选
    private boolean isSelect;
    //当前选中商品数量
    private int num = 0;
    /**
     * Total fee text from the last successful response, shown in the bottom bar and handed to
     * checkout.
     */
    private String price;
    //post上传数据集合
    private String cart_form_data;

    //商品适配器
    private GoodsAdapter goodsAdapter;
    //购物车适配器
    private ShopCardAdapter shopCardAdapter;
    /**
     * Last successful cart response; event handlers index bean.result.storeList by parent/child
     * position, so a response must already be loaded before they run.
     */
    private ShopCardListBean bean;
    /**
     * Per-store copies holding only the items whose selected is 1, rebuilt by getSelectBean and
     * passed to order confirmation.
     */
    private List<ShopCardListBean.ResultBean.StoreListBean> storeListBeans;
    /**
     * Quantity dialog last opened; addData's completion dismisses it.
     */
    private BaseDialog cartDialog;
    /**
     * Amount shown when the dialog opened, compared on confirm so an unchanged amount sends no
     * request.
     */
    private int curDialogNum;

    /**
     * 实例化Fragment
     */
    public static ShopCardFragment newInstance() {
        return new ShopCardFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_card;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected boolean hasTitle() {
        return true;
    }

    @Override
    protected void initView() {
        setTitle("", getString(R.string.shopping_card), "");
        title.setBackgroundResource(R.drawable.title_red_bg);
        title.setCenterTextColor(gColor(R.color.white));
        title.setRightTextColor(gColor(R.color.white));

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);
        // autoRefresh leads to onRefresh and addData while cart_form_data is still null, so the
        // first request only loads the cart.
        smartRefreshLayout.autoRefresh();
        initRecyclerView();
        // viewBar is sized to the status bar height so the content below it starts under the
        // status bar.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(getBindingActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        viewBar.setLayoutParams(params);
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化列表数据
     */
    private void initRecyclerView() {
        storeListBeans = new ArrayList<>();
        recyclerCard.setLayoutManager(new LinearLayoutManager(getBindingActivity()));
        shopCardAdapter = new ShopCardAdapter(getBindingActivity());
        recyclerCard.setAdapter(shopCardAdapter);
        shopCardAdapter.setOnClickListener(onClickListener);


        recyclerGoods.setLayoutManager(new GridLayoutManager(getBindingActivity(), 2));
        goodsAdapter = new GoodsAdapter(getBindingActivity());
        recyclerGoods.setAdapter(goodsAdapter);
    }

    /**
     * Adapter callback: type 0 opens the store page for the store at postion, type 1 toggles that
     * store's isClick and sends every item of the store with the new selection.
     */
    private ClickUtils.OnClickListener onClickListener = new ClickUtils.OnClickListener() {
        @Override
        public void onClick(View view, int type, int postion, int from) {
            switch (type) {
                case 0:
                    //点击跳转商家
                    RouterUtils.startShopActivity(getBindingActivity(), shopCardAdapter.data.get(postion).store_id);
                    break;
                case 1:
                    //点击选择商家全部商品
                    shopCardAdapter.data.get(postion).isClick = !shopCardAdapter.data.get(postion).isClick;
                    setShopSelect(postion);
                    break;
            }

        }
    };

    /**
     * 设置商品的点击状态
     */
    private void setChildSelect(ShopCardSelectEvent event) {
        // Builds one change record for the item at the event's positions, copying its goods_num,
        // id, store_count and selected exactly as they are stored in bean.
        ShopCardChangeBean cardChangeBean = new ShopCardChangeBean();
        ShopCardListBean.ResultBean.StoreListBean.CartListBean listBean = bean.result.storeList.get(event.parentPosition).cartList.get(event.childPosition);
        cardChangeBean.goodsNum = listBean.goods_num;
        cardChangeBean.cartID = listBean.id;
        cardChangeBean.storeCount = listBean.store_count;
        cardChangeBean.selected = listBean.selected;
        List<ShopCardChangeBean> cartList = new ArrayList<>();
        cartList.add(cardChangeBean);
        cart_form_data = GsonUtil.GsonString(cartList);
        addData();
    }

    /**
     * 设置父布局的点击状态，改变子布局的选中状态
     */
    private void setShopSelect(int postion) {
        // Every item of the store at postion gets selected 1 when isClick is true, otherwise 0.
        // For example, a store with 3 items and isClick true yields 3 records, all with selected
        // 1. The local list named bean hides the field of the same name.
        List<ShopCardChangeBean> cartList = new ArrayList<>();
        ShopCardListBean.ResultBean.StoreListBean storeListBean = bean.result.storeList.get(postion);
        List<ShopCardListBean.ResultBean.StoreListBean.CartListBean> bean = storeListBean.cartList;
        for (int i = 0; i < bean.size(); i++) {
            ShopCardChangeBean cardChangeBean = new ShopCardChangeBean();
            cardChangeBean.goodsNum = bean.get(i).goods_num;
            cardChangeBean.cartID = bean.get(i).id;
            cardChangeBean.storeCount = bean.get(i).store_count;
            cardChangeBean.selected = storeListBean.isClick ? 1 : 0;
            cartList.add(cardChangeBean);
        }

        cart_form_data = GsonUtil.GsonString(cartList);
        addData();
    }

    /**
     * 设置底部全选状态
     */
    private void setBottomSelect(ShopCardListBean bean) {
        // Starts from all-selected and clears the flag at the first unselected item. The break
        // leaves only the inner loop, so later stores are still scanned, but the flag never
        // returns to true. For example, with two stores where only the second has one unselected
        // item, the result is false.
        isSelect = true;
        for (ShopCardListBean.ResultBean.StoreListBean bigBean : bean.result.storeList) {
            for (int i = 0; i < bigBean.cartList.size(); i++) {
                if (!bigBean.cartList.get(i).isClick()) {
                    isSelect = false;
                    break;
                }
            }
        }
        // Reads from the field bean, which addData sets to this same response just before calling
        // here.
        getTotalPrice();
        ivSelect.setImageResource(isSelect ? R.mipmap.icon_select : R.mipmap.icon_unselect);

    }

    /**
     * 设置底部价格和数量
     */
    private void getTotalPrice() {
        // Count and fee come from the server's total_price and are not summed locally.
        num = bean.result.total_price.selected_num;
        price = bean.result.total_price.total_fee;
        tvTotalPrice.setText(String.format("合计: ¥%s", price));
        tvBuy.setText(String.format("去结算: (%d)", num));
        // For num = 3 the title reads "购物车(3)"; a count of zero restores the plain title string.
        if (num != 0) {
            setTitle("", String.format("购物车(%d)", num), "");
        } else {
            setTitle("", getString(R.string.shopping_card), "");
        }
    }

    /**
     * 添加数据到列表
     */
    private void addData() {
        LogUtils.e("cart_form_data: " + cart_form_data);
        // The flag given to RxMySubscriber is true only when a change payload is sent, not for a
        // plain reload.
        HttpSend.getIns().shopCartList(cart_form_data, new RxMySubscriber<ShopCardListBean>(!TextUtils.isEmpty(cart_form_data)) {
            @Override
            public void _onError(String e) {
                setTitle("", getString(R.string.shopping_card), "");
            }

            @Override
            public void _onNext(ShopCardListBean o) {
                showComplete();
                if (o.isStatus() && o.result != null) {
                    //改变加减获取数据后的值
                    bean = o;
                    shopCardAdapter.setData(o.result.storeList);
                    // The select-all icon and totals are updated only when the store list is
                    // non-empty.
                    if (!Utils.isEmpty(o.result.storeList)) {
                        setBottomSelect(o);
                    }
                    ll_bottom.setVisibility(Utils.isEmpty(shopCardAdapter.data) ? View.GONE : View.VISIBLE);
                } else {
                    // The server message is shown only for change requests. notifyDataSetChanged
                    // redraws rows from the adapter's unchanged data so row widgets fall back to
                    // the stored values.
                    if (!TextUtils.isEmpty(cart_form_data)) {
                        showMessage(o.getMsg());
                        shopCardAdapter.notifyDataSetChanged();
                    }

                    setTitle("", getString(R.string.shopping_card), "");
                }
                // The empty view follows the adapter data in both branches, so a failed first load
                // with no data also shows it.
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
                // Clearing the payload keeps the next pull-to-refresh from resending the last
                // change.
                cart_form_data = "";
                if (cartDialog != null) cartDialog.dismiss();
                // storeListBeans is rebuilt only here, so checkout always uses the selection from
                // the most recent completed request.
                if (!Utils.isEmpty(shopCardAdapter.data)) {
                    getSelectBean();
                } else {
                    setTitle("", getString(R.string.shopping_card), "");
                }

            }
        });
    }

    /**
     * 整合选中商品
     */
    private void getSelectBean() {
        // For each store, a new store bean receives only the items with selected == 1, along with
        // the store's logo, id, name and isClick. Stores with no selected item are dropped. For
        // example, store A with flags [1,0,1] becomes a copy with 2 items, and store B with [0,0]
        // is omitted.
        storeListBeans.clear();
        for (int i = 0; i < shopCardAdapter.data.size(); i++) {
            ShopCardListBean.ResultBean.StoreListBean storesBean = new ShopCardListBean.ResultBean.StoreListBean();
            storesBean.cartList = new ArrayList<>();
            for (ShopCardListBean.ResultBean.StoreListBean.CartListBean listBean : shopCardAdapter.data.get(i).cartList) {
                if (listBean.selected == 1) {
                    storesBean.cartList.add(listBean);
                }
            }
            storesBean.store_logo = shopCardAdapter.data.get(i).store_logo;
            storesBean.store_id = shopCardAdapter.data.get(i).store_id;
            storesBean.store_name = shopCardAdapter.data.get(i).store_name;
            storesBean.isClick = shopCardAdapter.data.get(i).isClick;
            if (!Utils.isEmpty(storesBean.cartList)) {
                storeListBeans.add(storesBean);
            }
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Sends whatever cart_form_data holds, which is normally empty after the previous
        // completion, so a pull only reloads.
        addData();
    }

    @OnClick({R.id.layoutEmpty, R.id.llSelect, R.id.tvBuy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSelect:
                //底部全选事件
                isSelect = !isSelect;
                List<ShopCardChangeBean> data = new ArrayList<>();
                for (ShopCardListBean.ResultBean.StoreListBean storesBean : shopCardAdapter.data) {
                    storesBean.isClick = isSelect;
                    List<ShopCardListBean.ResultBean.StoreListBean.CartListBean> bean = storesBean.cartList;
                    for (int i = 0; i < bean.size(); i++) {
                        ShopCardChangeBean cardChangeBean = new ShopCardChangeBean();
                        cardChangeBean.goodsNum = bean.get(i).goods_num;
                        cardChangeBean.cartID = bean.get(i).id;
                        cardChangeBean.storeCount = bean.get(i).store_count;
                        cardChangeBean.selected = isSelect ? 1 : 0;
                        data.add(cardChangeBean);
                    }
                }
                cart_form_data = GsonUtil.GsonString(data);
                addData();
                break;
            case R.id.tvBuy:
                //去结算
                if (num == 0) return;
                RouterUtils.startConfirmOrderActivity(getBindingActivity(), storeListBeans, num, price, 1);
                break;
            case R.id.layoutEmpty:
                //点击逛逛
                goToHome(0);
                break;
        }


    }

    /**
     * Opens a quantity dialog seeded with the row's AmountView value; cancel only dismisses it.
     */
    private void showCartDialog(ShopCardChangeDialogEvent event) {
        AmountView amountView = event.amountView;
        cartDialog = new BaseDialog.Builder(getActivity()).setContentRes(R.layout.dialog_update_cart)
                .setGravity(Gravity.CENTER)
                .setAnimationGravity(Gravity.CENTER)
                .setInnerMargin(30, 0, 30, 80)
                .setFullScreen(true)
                .create();
        cartDialog.show();
        DialogAmountView dialogAmountView = cartDialog.contentView.findViewById(R.id.view_amount);
        curDialogNum = amountView.getCurrentAmount();
        dialogAmountView.setCurrentAmount(amountView.getCurrentAmount());
        cartDialog.contentView.findViewById(R.id.tv_cancel).setOnClickListener(view -> cartDialog.dismiss());
        cartDialog.contentView.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            if (curDialogNum == dialogAmountView.getCurrentAmount()) {
                cartDialog.dismiss();
                return;
            }
            // The new amount is written into the row's AmountView first and then read back as
            // goodsNum. The dialog stays open until addData's completion dismisses it.
            amountView.setText(dialogAmountView.getCurrentAmount());
            ShopCardChangeBean cardChangeBean = new ShopCardChangeBean();
            ShopCardListBean.ResultBean.StoreListBean.CartListBean listBean = bean.result.storeList.get(event.parentPosition).cartList.get(event.childPosition);
            cardChangeBean.goodsNum = amountView.getCurrentAmount();
            cardChangeBean.cartID = listBean.id;
            cardChangeBean.storeCount = listBean.store_count;
            cardChangeBean.selected = listBean.selected;
            List<ShopCardChangeBean> cartList = new ArrayList<>();
            cartList.add(cardChangeBean);
            cart_form_data = GsonUtil.GsonString(cartList);
            addData();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShopCardChangeEvent(ShopCardChangeEvent event) {
        // With num 0 no new payload is built, so addData sends whatever cart_form_data already
        // holds, normally an empty reload.
        if (event.num != 0) {
            ShopCardChangeBean cardChangeBean = new ShopCardChangeBean();
            ShopCardListBean.ResultBean.StoreListBean.CartListBean listBean = bean.result.storeList.get(event.parentPosition).cartList.get(event.childPosition);
            cardChangeBean.goodsNum = event.num;
            cardChangeBean.cartID = listBean.id;
            cardChangeBean.storeCount = listBean.store_count;
            cardChangeBean.selected = listBean.selected;
            List<ShopCardChangeBean> cartList = new ArrayList<>();
            cartList.add(cardChangeBean);
            cart_form_data = GsonUtil.GsonString(cartList);
        }
        addData();
    }

    /**
     * Selection toggles on a single item are sent to the server through setChildSelect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShopCardSelectEvent(ShopCardSelectEvent event) {
        setChildSelect(event);
    }

    /**
     * A request to edit an item's quantity directly opens the dialog for that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShopCardChangeDialogEvent(ShopCardChangeDialogEvent event) {
        showCartDialog(event);
    }
}
