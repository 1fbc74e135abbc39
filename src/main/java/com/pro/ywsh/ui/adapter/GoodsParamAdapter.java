/*
 * Lists a product's parameter lines, one string per row in a single text view.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

/**
 * 商品参数
 */
public class GoodsParamAdapter extends RecyclerAdapter<String, GoodsParamAdapter.Holder> {

    public GoodsParamAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_goods_param);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ClickUtils.setPos(holder.itemView, position);

        String item = data.get(position);

        // A null string skips setText, so a reused holder keeps its earlier text.
        if(item != null){
            holder.tvTitle.setText(item);
        }
    }

    public class Holder extends RecyclerHolder {

        TextView tvTitle;

        public Holder(Context context, int layoutId) {
            super(context, layoutId);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            // Clicks on the whole row go to the base adapter's listener, which reads the position
            // set in onBindViewHolder.
            ClickUtils.addClickTo(itemView, getOnClickListener());
        }
    }


}
