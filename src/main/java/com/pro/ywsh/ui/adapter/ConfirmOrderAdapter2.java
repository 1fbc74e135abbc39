/*
 * Backs an order confirmation list in which each row is one store's cart group. A row shows the
 * store name, a nested list of that store's goods bound through ConfirmOrderAdapter, the summed
 * item count, the store total and the shipping fee. Each row also has an editable note. Notes are
 * held in a SparseArray keyed by adapter position, so they outlive view recycling and can be read
 * back through getContent. The RecyclerView callbacks onCreateViewHolder and onBindViewHolder
 * delegate to createShopHolder and bindHolder.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.ywsh.model.bean.ConfirmOrderBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class ConfirmOrderAdapter2 extends RecyclerAdapter<ConfirmOrderBean.ResultBean.StoreShippingCartListBean, RecyclerView.ViewHolder> {

    /**
     * Note text per row position, written by each holder's TextWatcher as the user types;
     * positions never edited have no entry.
     */
    private SparseArray<String> contents = new SparseArray<>();

    public ConfirmOrderAdapter2(Context context) {
        super(context);
    }

    @NonNull
    public ShopHolder createShopHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopHolder(context, R.layout.item_order_shopping);
    }

    /**
     * Falls back to an empty string when no note was stored for that position.
     */
    public String getContent(int index){
        return contents.get(index, "");
    }

    public void bindHolder(@NonNull ShopHolder holder, int position) {
        // The stored note is set first so a recycled view does not keep another row's text;
        // setText also fires the holder's TextWatcher, which writes the text back to contents.
        holder.contentEdit.setText(contents.get(position, ""));
        ViewTags.setGroup(holder.itemView, position);

        ConfirmOrderBean.ResultBean.StoreShippingCartListBean shopBean = data.get(position);

        if (shopBean != null) {
            holder.shopName.setText(shopBean.store_name);
            holder.goodsList.setLayoutManager(new LinearLayoutManager(context));
            // A fresh nested adapter and layout manager are created on every bind, so the goods
            // list always reflects the current shopBean.cartList.
            ConfirmOrderAdapter adapter = new ConfirmOrderAdapter(context);
            holder.goodsList.setAdapter(adapter);
            adapter.setData(shopBean.cartList);

            // Sums quantities rather than counting entries; cart items with goods_num 2 and 3 give
            // "共5件商品".
            int goodsCount = 0;
            for (int k = 0; k < shopBean.cartList.size(); k++) {
                goodsCount += shopBean.cartList.get(k).goods_num;
            }

            holder.goodsCount.setText(String.format("共%d件商品", goodsCount));
            holder.price.setText(String.format("¥%s", shopBean.store_total_price));
            // The fee is parsed through StringUtils.toBigDecimal; a zero value shows the
            // free-shipping label, otherwise the raw string is shown, e.g. "8" gives "快递: ¥8".
            holder.shippingFee.setText(StringUtils.toBigDecimal(shopBean.shipping_price).doubleValue() == 0d ? "快递 免邮" : String.format("快递: ¥%s", shopBean.shipping_price));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ShopHolder instances.
        bindHolder((ShopHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createShopHolder(parent, viewType);
    }

    public class ShopHolder extends RecyclerHolder {

        TextView shopName;
        TextView price;
        TextView goodsCount;
        TextView shippingFee;
        EditText contentEdit;
        RecyclerView goodsList;

        public ShopHolder(Context context, int resId) {
            super(context, resId);
            shopName = itemView.findViewById(R.id.tvShopName);
            price = itemView.findViewById(R.id.tvPrice);
            goodsCount = itemView.findViewById(R.id.tvNum);
            shippingFee = itemView.findViewById(R.id.tvMail);
            contentEdit = itemView.findViewById(R.id.etContent);
            contentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read on each edit instead of being captured, because a
                    // recycled holder moves between rows; NO_POSITION means the holder is not
                    // bound, so nothing is stored.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) contents.put(pos, s.toString());
                }
            });
            goodsList = itemView.findViewById(R.id.recyclerView);
            ViewTags.bindClickListener(itemView, ConfirmOrderAdapter2.this.getOnClickListener());
        }
    }
}
