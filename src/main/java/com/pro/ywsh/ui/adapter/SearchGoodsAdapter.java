/*
 * Shows search results as goods rows in a RecyclerView, one SearchGoodsBean.ResultBean per row
 * with image, name, price, shop name and sales count. onCreateViewHolder builds a Holder on
 * item_search_goods, whose constructor looks up the child views once and hooks the row and the
 * shop name to the shared click listener. onBindViewHolder fills those views from the data list
 * and hides the divider on the final row.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.model.bean.SearchGoodsBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class SearchGoodsAdapter extends RecyclerAdapter<SearchGoodsBean.ResultBean, SearchGoodsAdapter.Holder> {


    public SearchGoodsAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_search_goods);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        // Positions are set on every bind rather than in the holder, because a recycled holder is
        // rebound to a different row; the shop name is stamped too since it is clickable on its
        // own.
        ClickUtils.setPos(holder.itemView, position);
        ClickUtils.setPos(holder.tvShopName, position);
        final SearchGoodsBean.ResultBean bean = data.get(position);
        if (null != bean) {
            ImageLoader.loadImage(holder.ivImage, StringUtils.getImgPath(bean.original_img));
            holder.tvGoodsName.setText(bean.goods_name);
            // The price gets a yuan sign in front, so a shop_price of 99 shows as ¥99.
            holder.tvPrice.setText("¥" + bean.shop_price);
            // Only the bean is null-checked, so bean.store must be non-null here.
            holder.tvShopName.setText(bean.store.store_name);
            // Real and virtual sales are added before display: a sales_sum of 12 and a
            // virtual_sales_sum of 30 show as 销量42.
            holder.tvSaleNum.setText("销量" + (bean.sales_sum + bean.virtual_sales_sum));
        }
        // The divider is set both ways because a reused holder may have hidden it for an earlier
        // last row; with 5 items only position 4 hides it, and INVISIBLE keeps its space.
        if (position == data.size() - 1) {
            holder.viewLine.setVisibility(View.INVISIBLE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
    }


    public class Holder extends RecyclerHolder {


        View viewLine;
        TextView tvShopName;
        TextView tvGoodsName;
        TextView tvSaleNum;
        TextView tvPrice;
        ImageView ivImage;

        public Holder(Context context, int layoutId) {
            super(context, layoutId);
            viewLine = itemView.findViewById(R.id.viewLine);
            tvShopName = (TextView) itemView.findViewById(R.id.tvShopName);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tvGoodsName);
            tvSaleNum = (TextView) itemView.findViewById(R.id.tvSaleNum);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            // The row and the shop name share one listener but register with indexes 0 and 1.
            ClickUtils.addClickTo(itemView, getOnClickListener(), 0);
            ClickUtils.addClickTo(tvShopName, getOnClickListener(), 1);
        }
    }
}
