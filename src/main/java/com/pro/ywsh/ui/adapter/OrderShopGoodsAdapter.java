/*
 * Lists the cart items of one store in an order being confirmed, one row per item with its image,
 * name, spec text, price and a quantity shown as "×count". onCreateViewHolder inflates
 * item_order_shop_goods into a Holder, which looks up its child views once and attaches the base
 * adapter's click listener to the whole row. onBindViewHolder then fills those views from the item
 * at the requested position.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.model.bean.ConfirmOrderBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class OrderShopGoodsAdapter extends RecyclerAdapter<ConfirmOrderBean.ResultBean.StoreShippingCartListBean.CartListBean,
        OrderShopGoodsAdapter.Holder> {

    public OrderShopGoodsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public OrderShopGoodsAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderShopGoodsAdapter.Holder(context, R.layout.item_order_shop_goods);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderShopGoodsAdapter.Holder holder, int position) {

        // The position is stored on the row at every bind because RecyclerView reuses holders for
        // other positions, so a value saved when the holder was created would go stale.
        ClickUtils.setPos(holder.itemView, position);

        ConfirmOrderBean.ResultBean.StoreShippingCartListBean.CartListBean data = this.data.get(position);

        // A null entry skips every setter, so the row keeps whatever the reused holder showed
        // before.
        if(data!=null) {
            // The image path comes from the nested goods object and is turned into a loadable path
            // by StringUtils.getImgPath before loading.
            ImageLoader.loadImage(holder.ivImage,StringUtils.getImgPath(data.goods.original_img));
            holder.tvGoodsName.setText(data.goods_name);
            // Both branches set visibility because a reused holder may still carry the other
            // state. An empty or null spec collapses the line so the row takes no space for it.
            if (TextUtils.isEmpty(data.spec_key_name)){
                holder.tvSpecs.setVisibility(View.GONE);
            }else {
                holder.tvSpecs.setVisibility(View.VISIBLE);
            }
            holder.tvSpecs.setText(data.spec_key_name);
            holder.tvPrice.setText(data.goods_price);
            // The %d format needs an integer goods_num; for example, 3 becomes "×3".
            holder.tvNum.setText(String.format("×%d", data.goods_num));
        }

    }

    public class Holder extends RecyclerHolder {

        ImageView ivImage;
        TextView tvGoodsName;
        TextView tvSpecs;
        TextView tvPrice;
        TextView tvNum;

        public Holder(Context context, int resId) {
            super(context, resId);

            tvGoodsName = (TextView) itemView.findViewById(R.id.tvGoodsName);
            tvSpecs = (TextView) itemView.findViewById(R.id.tvSpecs);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvNum = (TextView) itemView.findViewById(R.id.tvNum);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);

            ClickUtils.addClickTo(itemView, getOnClickListener());

        }
    }
}
