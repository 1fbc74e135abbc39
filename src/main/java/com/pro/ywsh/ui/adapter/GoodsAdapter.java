/*
 * Shows product cards from GoodsBean items: a tagged title, price, struck-through market price,
 * sales count and a rounded image. Holders inflate item_goods and bind the adapter's click
 * listener once. Each bind fills the views from the bean and leaves them all untouched when the
 * bean is null.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.ywsh.common.utils.DisplayUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.shop.R;
import com.pro.ywsh.model.bean.GoodsBean;
import com.pro.ywsh.widget.TagTextView;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;
import com.pro.ywsh.common.image.ImageLoaders;

public class GoodsAdapter extends RecyclerAdapter<GoodsBean, GoodsAdapter.GoodsHolder> {
    public GoodsAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsHolder(context, R.layout.item_goods);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
        ViewTags.setGroup(holder.itemView, position);
        GoodsBean bean = data.get(position);
        if (null != bean){
            holder.title.setTagTextSize(10);
            // The tag is "自营" only when is_own_shop equals 2; any other value passes an empty tag
            // along with the goods name.
            holder.title.setSingleTagAndContent(bean.is_own_shop == 2 ? "自营" : "", bean.goods_name);
            holder.title.setTagTextColor(context.getResources().getColor(R.color.white));
            // Prices are shown as stored, after a ¥ sign and with no number formatting: a
            // shop_price of 99 shows as ¥99.
            holder.price.setText("¥" + bean.shop_price);

            holder.discountPrice.setText("¥" + bean.market_price);
            // The market price is drawn with a line through it, beside the shop price.
            holder.discountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The shown count combines sales_sum and virtual_sales_sum before the 人付款 suffix is
            // appended.
            holder.salesCount.setText((bean.sales_sum + bean.virtual_sales_sum) + "人付款");
            // Corners are rounded by 6 dp, converted to pixels for the current screen density.
            ImageLoaders.loadUrlWithRadius(holder.image, StringUtils.getImageUrl(bean.original_img), DisplayUtils.dpToPx(6));
        }
    }

    public class GoodsHolder extends RecyclerHolder{
        TagTextView title;
        TextView price;
        TextView salesCount;
        TextView discountPrice;
        ImageView image;
        public GoodsHolder(Context context, int layoutId) {
            super(context, layoutId);
            title = itemView.findViewById(R.id.tvTitle);
            price = itemView.findViewById(R.id.tvPrice);
            salesCount = itemView.findViewById(R.id.tv_num);
            discountPrice = itemView.findViewById(R.id.tvDiscountPrice);
            image = itemView.findViewById(R.id.img_goods);
            ViewTags.bindClickListener(itemView, GoodsAdapter.this.getOnClickListener());
        }
    }
}
