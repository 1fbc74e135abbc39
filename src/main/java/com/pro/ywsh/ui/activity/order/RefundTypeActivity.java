/*
 * Shows one order item with its shop name and offers two rows, money refund and goods refund, then
 * passes the item, store and chosen type to RefundMoneyActivity. The launcher packs the item,
 * store and wait-send flag into the intent, initView reads them back and hides the goods row when
 * the flag is true, and initData fills the one-row list. With the goods row hidden, only type 0
 * can be picked. Any delivered RefundGoodsEvent closes the screen.
 */
package com.pro.ywsh.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.model.Event.RefundGoodsEvent;
import com.pro.ywsh.model.bean.OrderBean;
import com.pro.ywsh.model.bean.OrderGoodsBean;
import com.pro.ywsh.ui.adapter.OrderGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundTypeActivity extends BaseAppActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvShopName)
    TextView tvShopName;

    @BindView(R.id.llRefundGoods)
    LinearLayout llRefundGoods;

    private OrderGoodsAdapter adapter;
    private OrderGoodsBean goods;
    private OrderBean.StoreBean store;
    private boolean waitSend;//状态，true待发货

    /**
     * Defaults isWaitSend to false, so screens opened this way always show the goods-refund row.
     */
    public static void startActivity(Context context, OrderGoodsBean goods, OrderBean.StoreBean store) {
        startActivity(context, goods, store, false);
    }

    /**
     * The store travels under the key "intent_type" and the flag under "isWaitSend". initView
     * reads back exactly these keys, so renaming one side alone leaves the field null or false.
     * Both beans are read with getSerializableExtra, so they must be Serializable.
     */
    public static void startActivity(Context context, OrderGoodsBean goods,
                                    OrderBean.StoreBean store,
                                    boolean isWaitSend) {
        Intent starter = new Intent(context, RefundTypeActivity.class);
        starter.putExtra("intent_data", goods);
        starter.putExtra("intent_type", store);
        starter.putExtra("isWaitSend", isWaitSend);
        context.startActivity(starter);
    }


    /**
     * The event's contents are ignored; its arrival alone ends this screen, delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefundGoodsEvent(RefundGoodsEvent event) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_type;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initView() {
        setTitle("服务类型");
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderGoodsAdapter(this);
        recyclerView.setAdapter(adapter);
        goods = (OrderGoodsBean) getIntent().getSerializableExtra("intent_data");
        store = (OrderBean.StoreBean) getIntent().getSerializableExtra("intent_type");
        waitSend = getIntent().getBooleanExtra("isWaitSend", false);
        // Hiding the row instead of removing it keeps its binding and click listener valid while
        // making type 1 unreachable.
        llRefundGoods.setVisibility(waitSend ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        List<OrderGoodsBean> goodsBeans = new ArrayList<>();
        // A missing item leaves the list empty and the shop name unset. When an item is present,
        // store is dereferenced too, so both extras are expected together.
        if (goods != null) {
            tvShopName.setText(store.store_name);
            goodsBeans.add(goods);
            adapter.setData(goodsBeans);
        }
    }

    /**
     * Both rows forward the same item and store, and only the type differs: the money row sends 0
     * and the goods row sends 1. Any other id returns without navigating, which keeps data, store
     * and type definitely assigned before the call.
     */
    @OnClick({R.id.llRefundMoney, R.id.llRefundGoods})
    public void onClick(View view) {
        OrderGoodsBean data;
        // This local shadows the field of the same name; this.store below reads the field.
        OrderBean.StoreBean store;
        int type;
        switch (view.getId()) {
            case R.id.llRefundMoney:
                data = goods;
                store = this.store;
                type = 0;
                break;
            case R.id.llRefundGoods:
                data = goods;
                store = this.store;
                type = 1;
                break;
            default:
                return;
        }
        RefundMoneyActivity.startActivity(this, data, store, type);
    }

}
