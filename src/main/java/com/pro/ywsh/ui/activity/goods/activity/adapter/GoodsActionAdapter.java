/*
 * Shows at most two countdown items using the goods-action layout.
 */
package com.pro.ywsh.ui.activity.goods.activity.adapter;

import android.content.Context;

import com.pro.shop.R;

/**
 * 商品详情活动适配器；
 */
public class GoodsActionAdapter extends CountdownAdapter {

    public GoodsActionAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_goods_action;
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at two, e.g. five items show the first two; the timer still
        // updates the remaining time of every item in data.
        return Math.min(data.size(), 2);
    }
}
