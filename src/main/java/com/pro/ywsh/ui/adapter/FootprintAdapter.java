/*
 * Lists browsed goods with image, name and price, and can show a selection icon on each row. The
 * selectVisible flag is shared by all rows: the constructor sets its starting value, and
 * setSelectVisible changes it and rebinds everything. Each bean's isSelect picks the checked or
 * unchecked icon.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.shop.R;
import com.pro.ywsh.model.bean.FootprintBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;
import com.pro.ywsh.common.image.ImageLoaders;

public class FootprintAdapter extends RecyclerAdapter<FootprintBean.ResultBean, FootprintAdapter.FootprintHolder> {
    /**
     * Applies to every row at once; each row's checked state lives in its bean's isSelect instead.
     */
    private boolean selectVisible;
    public FootprintAdapter(Context context, boolean selectVisible) {
        super(context);
        this.selectVisible = selectVisible;
    }

    @NonNull
    @Override
    public FootprintHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FootprintHolder(context, R.layout.item_footprint);
    }

    @Override
    public void onBindViewHolder(@NonNull FootprintHolder holder, int position) {
        ViewTags.setGroup(holder.itemView, position);
        FootprintBean.ResultBean bean = data.get(position);
        // Set before the null check, so even a row whose bean is null follows the current mode.
        holder.selectIcon.setVisibility(selectVisible ? View.VISIBLE : View.GONE);
        if (null != bean){
            holder.title.setText(bean.goods_name);
            // shop_price is placed after a ¥ sign, so 12.5 shows as ¥12.5. The span range 0 to 1
            // on the next line covers just that leading sign.
            holder.price.setText(String.format("¥%s", bean.shop_price));
            StringUtils.setTextSizeSpan(holder.price, 0.5f, 0, 1);
            ImageLoaders.loadUrl(holder.image, StringUtils.getImageUrl(bean.original_img));
            holder.selectIcon.setImageResource(bean.isSelect ? R.mipmap.icon_select : R.mipmap.icon_unselect);
        }

        // The last row hides its divider. Setting both branches keeps recycled holders from
        // carrying the wrong state.
        if (position == data.size() - 1){
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    public void setSelectVisible(boolean selectVisible){
        this.selectVisible = selectVisible;
        // notifyDataSetChanged makes every row rebind and pick up the new flag; without it only
        // rows bound later would change.
        notifyDataSetChanged();
    }

    public class FootprintHolder extends RecyclerHolder{

        ImageView selectIcon;
        ImageView image;
        TextView title;
        TextView price;
        View divider;
        public FootprintHolder(Context context, int layoutId) {
            super(context, layoutId);
            selectIcon = itemView.findViewById(R.id.iv_select);
            image = itemView.findViewById(R.id.ivImage);
            title = itemView.findViewById(R.id.tvTitle);
            price = itemView.findViewById(R.id.tvPrice);
            divider = itemView.findViewById(R.id.viewLine);
            ViewTags.bindClickListenerAt(itemView, FootprintAdapter.this.getOnClickListener(), 0);
        }
    }
}
