/*
 * Lists the goods of an order for refund use, reusing the item_order_goods layout but hiding its
 * type label and bottom block. Each row shows the goods image, name, a "¥" price and a "×"
 * quantity. Tapping a row opens OrderDetailsActivity for that item's order_id. The listener for
 * this is set at every bind, after the holder has attached the base adapter's listener during
 * construction.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.model.bean.OrderGoodsBean;
import com.pro.ywsh.ui.activity.order.OrderDetailsActivity;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class RefundGoodsAdapter extends RecyclerAdapter<OrderGoodsBean, RefundGoodsAdapter.Holder> {

    public RefundGoodsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_order_goods);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        ClickUtils.setPos(holder.itemView, position);

        final OrderGoodsBean bean = data.get(position);
        if (bean != null) {
            // The image path is converted by StringUtils.getImgPath before loading.
            ImageLoader.loadImage(holder.ivGoods, StringUtils.getImgPath(bean.original_img));
            holder.tvTitle.setText(bean.goods_name);
            // String concatenation turns the price and the count into text. For example, goods_num
            // 2 shows "×2".
            holder.tvPrice.setText("¥" + bean.goods_price);
            holder.tv_num.setText("×" + bean.goods_num);
        }

        // These are hidden at every bind, for null entries too. INVISIBLE keeps the type label's
        // space in the layout, while GONE removes the bottom block entirely.
        holder.tv_type.setVisibility(View.INVISIBLE);
        holder.llBottom.setVisibility(View.GONE);

        StringUtils.setTextSizeType(holder.tvPrice, 0.6f, 0, 1);

        // A View keeps only one OnClickListener, so this call replaces any earlier one on
        // itemView. That includes the holder's registration if ClickUtils.addClickTo used
        // setOnClickListener. The anonymous class reads bean, which is why bean is final.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is passed as an empty string.
                OrderDetailsActivity.startActivity(context, bean.order_id, "");
            }
        });
    }

    public class Holder extends RecyclerHolder {

        TextView tvPrice;
        TextView tvTitle, tv_type, tv_num;
        ImageView ivGoods;
        LinearLayout llBottom;

        public Holder(Context context, int resId) {
            super(context, resId);

            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_num = itemView.findViewById(R.id.tv_num);
            ivGoods = itemView.findViewById(R.id.ivGoods);
            llBottom = itemView.findViewById(R.id.llBottom);

            ClickUtils.addClickTo(itemView, getOnClickListener());
        }
    }
}
