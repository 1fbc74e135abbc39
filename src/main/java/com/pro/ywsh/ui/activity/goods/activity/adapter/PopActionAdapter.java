/*
 * Shows the countdown items using the pop-up action layout, without the two-row limit of the
 * goods-action list.
 */
package com.pro.ywsh.ui.activity.goods.activity.adapter;

import android.content.Context;

import com.pro.shop.R;

/**
 * 商品详情弹出活动适配器；
 */
public class PopActionAdapter extends CountdownAdapter {

    public PopActionAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_goods_pop_action;
    }
}
