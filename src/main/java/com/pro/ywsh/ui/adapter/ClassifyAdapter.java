/*
 * Lists categories by their mobile name and marks the selected one. Holders inflate item_classify
 * and bind the adapter's click listener once. Each bind restyles the row from the CategoryEntity's
 * getIsClick flag, so the selection shown follows the data whenever the row is rebound.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pro.ywsh.common.utils.ViewTags;
import com.pro.shop.R;
import com.pro.ywsh.model.entiy.CategoryEntity;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class ClassifyAdapter extends RecyclerAdapter<CategoryEntity, ClassifyAdapter.ClassifyHolder> {
    public ClassifyAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassifyHolder(context, R.layout.item_classify);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifyHolder holder, int position) {
        // Refreshed on every bind because recycled holders change position.
        ViewTags.setGroup(holder.itemView, position);
        CategoryEntity bean = data.get(position);
        if (null != bean){
            holder.title.setText(bean.getMobile_name());

            // A selected category gets black text, a grayF5F5 background and a visible divider;
            // the others get gray6868 text on white with the divider gone. Setting all three in
            // both branches stops a recycled holder from keeping the previous row's selected look.
            if (bean.getIsClick()){
                holder.title.setTextColor(getColor(R.color.black));
                holder.container.setBackgroundColor(getColor(R.color.grayF5F5));
                holder.divider.setVisibility(View.VISIBLE);
            }else {
                holder.title.setTextColor(getColor(R.color.gray6868));
                holder.container.setBackgroundColor(getColor(R.color.white));
                holder.divider.setVisibility(View.GONE);
            }
        }

    }

    public class ClassifyHolder extends RecyclerHolder{

        TextView title;
        View divider;
        RelativeLayout container;
        public ClassifyHolder(Context context, int layoutId) {
            super(context, layoutId);
            title = itemView.findViewById(R.id.tvTitle);
            divider = itemView.findViewById(R.id.viewLine);
            container = itemView.findViewById(R.id.rlItem);
            ViewTags.bindClickListener(itemView, ClassifyAdapter.this.getOnClickListener());
        }
    }
}
