/*
 * Builds the shopping cart as one row per store, each row holding a nested RecyclerView of that
 * store's cart items driven by its own ShopCardGoodsAdapter. The store's position is handed to the
 * child adapter so the events it posts name both the store and the item. Binding also derives the
 * store's checked state from its items: the store counts as selected only when every cart item
 * reports isClick, and the select icon follows that flag. The row and the rlSelect area are
 * registered with the shared click listener as 0 and 1.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.model.bean.ShopCardListBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class ShopCardAdapter extends RecyclerAdapter<ShopCardListBean.ResultBean.StoreListBean, ShopCardAdapter.Holder> {

    public ShopCardAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_shopping_card);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        ClickUtils.setPos(holder.itemView, position);
        ClickUtils.setPos(holder.rlSelect, position);
        final ShopCardListBean.ResultBean.StoreListBean bean = data.get(position);
        // A new layout manager and child adapter are made on every bind, so the child always
        // carries this bind's store position rather than one from a row the holder showed earlier.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ShopCardGoodsAdapter shopCardGoodsAdapter = new ShopCardGoodsAdapter(context, position);
        holder.recyclerView.setAdapter(shopCardGoodsAdapter);

        if (bean != null) {
            holder.tvShopName.setText(bean.store_name);
            // Worked case: items checked, checked, unchecked set isClick to true, true, then false
            // and stop; with an empty cartList the loop does not run and isClick keeps its earlier
            // value, and cartList itself must be non-null.
            for (ShopCardListBean.ResultBean.StoreListBean.CartListBean cartListBean : bean.cartList) {
                if (!cartListBean.isClick()) {
                    bean.isClick = false;
                    break;
                } else {
                    bean.isClick = true;
                }
            }
            shopCardGoodsAdapter.setData(bean.cartList);
            if (bean.isClick) {
                holder.ivSelect.setImageResource(R.mipmap.icon_select);
            } else {
                holder.ivSelect.setImageResource(R.mipmap.icon_unselect);
            }
        }
    }

    public class Holder extends RecyclerHolder {

        TextView tvShopName;
        ImageView ivSelect;
        RelativeLayout rlSelect;
        RecyclerView recyclerView;

        public Holder(Context context, int layoutId) {
            super(context, layoutId);
            tvShopName = (TextView) itemView.findViewById(R.id.tvShopName);
            ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
            rlSelect = (RelativeLayout) itemView.findViewById(R.id.rlSelect);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);

            ClickUtils.addClickTo(itemView, getOnClickListener(), 0);
            ClickUtils.addClickTo(rlSelect, getOnClickListener(), 1);
        }
    }
}
