/*
 * Binds the user's favourite goods into rows of image, title and red price, with a select marker
 * that appears only in edit mode. The isEdit flag is shared by every row, so setEdit changes it
 * and then rebinds the whole list. Each item's own isSelect value picks the selected or unselected
 * icon, whether or not the marker is visible.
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
import com.pro.ywsh.model.bean.GoodsCollectionBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

/**
 * 商品收藏
 */
public class GoodsCollectionAdapter extends RecyclerAdapter<GoodsCollectionBean.ResultBean,GoodsCollectionAdapter.Holder> {

    /**
     * Whether rows show the selection marker; it is read on every bind, not stored per holder.
     */
    private boolean isEdit;

    public GoodsCollectionAdapter(Context context,boolean isEdit) {
        super(context);
        this.isEdit = isEdit;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_goods_collection);
    }

    /**
     * Rebinding all rows is needed because each visible holder sets the marker's visibility from
     * this flag only when bound.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // This runs on every bind because RecyclerView reuses holders for different positions.
        ClickUtils.setPos(holder.itemView, position);

        GoodsCollectionBean.ResultBean item = data.get(position);

        // These two views are hidden for every row, whatever the item holds.
        holder.tv_num.setVisibility(View.GONE);
        holder.tv_type.setVisibility(View.GONE);

        // Visibility is set before the null check, so it applies even to null entries.
        holder.iv_select.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        // A null entry skips everything below and keeps whatever a reused holder last showed.
        if(item != null) {
            holder.iv_select.setImageResource(item.isSelect ? R.mipmap.icon_select : R.mipmap.icon_unselect);

            ImageLoader.loadImage(holder.ivGoods, StringUtils.getImgPath(item.original_img));
            holder.tvTitle.setText(item.goods_name);
            // Any value is formatted through %s, so a shop_price of 99.00 shows as ¥99.00.
            holder.tvPrice.setText(String.format("¥%s", item.shop_price));
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.redFE0D));
            StringUtils.setTextSizeType(holder.tvPrice, 0.5f, 0, 1);
        }
    }

    public class Holder extends RecyclerHolder {

        ImageView iv_select,ivGoods;
        TextView tv_num,tv_type,tvTitle,tvPrice;

        public Holder(Context context, int layoutId) {
            super(context, layoutId);
            iv_select = itemView.findViewById(R.id.iv_select);
            ivGoods = itemView.findViewById(R.id.ivGoods);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_type = itemView.findViewById(R.id.tv_type);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            ClickUtils.addClickTo(itemView, getOnClickListener(), 0);
        }
    }


}
