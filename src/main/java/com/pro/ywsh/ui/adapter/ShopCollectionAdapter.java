/*
 * Lists followed stores with logo, name and follower count, plus a per-row select icon in edit
 * mode. isEdit is set by the constructor and changed by setEdit, which redraws all rows so the
 * icons appear or disappear together; each row's icon reflects its bean's isSelect flag. Holder
 * registers the whole row with the shared click listener as index 0.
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
import com.pro.ywsh.model.bean.StoreCollectionBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class ShopCollectionAdapter extends RecyclerAdapter<StoreCollectionBean.ResultBean, ShopCollectionAdapter.Holder> {

    private boolean isEdit;


    public ShopCollectionAdapter(Context context, boolean isEdit) {
        super(context);
        this.isEdit = isEdit;
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_shop_collection);
    }

    /**
     * notifyDataSetChanged is needed because the icon's visibility is only applied in
     * onBindViewHolder; without it, rows on screen would keep the old mode until rebound.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        ClickUtils.setPos(holder.itemView, position);
        final StoreCollectionBean.ResultBean bean = data.get(position);
        // Visibility is set before the null check, so even a null entry follows the current mode.
        holder.iv_select.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (null != bean) {
            holder.iv_select.setImageResource(bean.isSelect ? R.mipmap.icon_select : R.mipmap.icon_unselect);
            ImageLoader.loadImage(holder.ivImage, StringUtils.getImgPath(bean.store_logo));
            holder.tvTitle.setText(bean.store_name);
            // The follower count is put in with %s, so a count of 25 shows as 25人关注.
            holder.tvNum.setText(String.format("%s人关注", bean.getStore_collect()));
        }
        // GONE removes the divider and its space on the last row; every other row shows it again
        // because holders are reused.
        holder.viewLine.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
    }


    public class Holder extends RecyclerHolder {

        ImageView iv_select;
        View viewLine;
        ImageView ivImage;
        TextView tvTitle;
        TextView tvNum;

        public Holder(Context context, int layoutId) {
            super(context, layoutId);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
            viewLine = itemView.findViewById(R.id.viewLine);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvNum = (TextView) itemView.findViewById(R.id.tvNum);
            ClickUtils.addClickTo(itemView, getOnClickListener(), 0);
        }
    }
}
