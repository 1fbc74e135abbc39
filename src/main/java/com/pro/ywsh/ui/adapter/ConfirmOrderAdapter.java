/*
 * Lists the cart items of an order being confirmed, each row showing a goods image, name, spec,
 * price and quantity. createHolder inflates item_order_shop_goods into a GoodsHolder, and
 * bindHolder reads the item at the position from the inherited data list and fills the holder. The
 * framework callbacks onCreateViewHolder and onBindViewHolder only delegate to those typed
 * methods. Every row's item view gets the adapter's shared click listener in the holder
 * constructor.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.ywsh.model.bean.ConfirmOrderBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class ConfirmOrderAdapter extends RecyclerAdapter<ConfirmOrderBean.ResultBean.StoreShippingCartListBean.CartListBean, RecyclerView.ViewHolder> {

    public ConfirmOrderAdapter(Context context) {
        super(context);
    }

    @NonNull
    public GoodsHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsHolder(context, R.layout.item_order_shop_goods);
    }

    public void bindHolder(@NonNull GoodsHolder holder, int position) {
        ViewTags.setGroup(holder.itemView, position);

        ConfirmOrderBean.ResultBean.StoreShippingCartListBean.CartListBean model = data.get(position);
        if (model != null) {
            // The image path comes from the nested goods object, not from the cart item itself.
            // StringUtils.getImageUrl turns it into a full URL before loading.
            ImageLoaders.loadUrl(holder.goodsImage, StringUtils.getImageUrl(model.goods.original_img));
            holder.goodsNameText.setText(model.goods_name);
            // Visibility is reset in both branches because holders are recycled. A row without a
            // spec must hide a view that an earlier row may have shown.
            if (TextUtils.isEmpty(model.spec_key_name)) {
                holder.specText.setVisibility(View.GONE);
            } else {
                holder.specText.setVisibility(View.VISIBLE);
            }
            holder.specText.setText(model.spec_key_name);
            // goods_price is shown as given, with no currency sign added here.
            holder.priceText.setText(model.goods_price);
            // A goods_num of 3 gives "×3". The %d conversion needs an integer value, or
            // String.format throws.
            holder.numText.setText(String.format("×%d", model.goods_num));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((GoodsHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class GoodsHolder extends RecyclerHolder {
        TextView goodsNameText;
        TextView specText;
        TextView priceText;
        TextView numText;
        ImageView goodsImage;

        public GoodsHolder(Context context, int layoutId) {
            super(context, layoutId);
            goodsNameText = (TextView) itemView.findViewById(R.id.tvGoodsName);
            specText = (TextView) itemView.findViewById(R.id.tvSpecs);
            priceText = (TextView) itemView.findViewById(R.id.tvPrice);
            numText = (TextView) itemView.findViewById(R.id.tvNum);
            goodsImage = (ImageView) itemView.findViewById(R.id.ivImage);
            ViewTags.bindClickListener(itemView, ConfirmOrderAdapter.this.getOnClickListener());
        }
    }
}
