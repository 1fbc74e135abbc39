/*
 * Renders title tabs from FirstTitleBean items, each sized to a quarter of the screen width. A
 * bean with isClick true shows red text and a red marker; the others show gray4A4A text without
 * the marker. Every bind resets the styling, the divider and the width, because holders are reused
 * across positions.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pro.ywsh.common.utils.DisplayUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.shop.R;
import com.pro.ywsh.model.bean.FirstTitleBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class FirstTextAdapter extends RecyclerAdapter<FirstTitleBean, FirstTextAdapter.FirstTextHolder> {
    public FirstTextAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public FirstTextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FirstTextHolder(context, R.layout.item_first_text);
    }

    @Override
    public void onBindViewHolder(@NonNull FirstTextHolder holder, int position) {
        ViewTags.setGroup(holder.itemView, position);
        FirstTitleBean bean = data.get(position);
        if (null != bean){
            holder.title.setText(bean.tab_title);
            // Text colour and marker are set in both branches, so a reused holder drops the
            // selected look of its earlier row.
            if (bean.isClick){
                holder.title.setTextColor(context.getResources().getColor(R.color.redFE0D));
                holder.redMarker.setVisibility(View.VISIBLE);
            }else {
                holder.title.setTextColor(context.getResources().getColor(R.color.gray4A4A));
                holder.redMarker.setVisibility(View.GONE);
            }

            // The last tab has no divider after it: with eight titles only position 7 hides it.
            if (position == data.size() - 1){
                holder.divider.setVisibility(View.GONE);
            }else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
        // The width is divided by four, so four tabs fill the screen. On a 1080-pixel-wide screen
        // each tab gets 270 pixels, and any remainder from the integer division is dropped.
        int width = DisplayUtils.getScreenWidth();
        // Runs outside the null check, so even a null bean gets a quarter-width,
        // match-parent-height slot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, RecyclerView.LayoutParams.MATCH_PARENT);
        holder.itemView.setLayoutParams(params);
    }

    public class FirstTextHolder extends RecyclerHolder{
        TextView title;
        View redMarker;
        View divider;
        public FirstTextHolder(Context context, int layoutId) {
            super(context, layoutId);
            title = itemView.findViewById(R.id.tv_text);
            redMarker = itemView.findViewById(R.id.viewRed);
            divider = itemView.findViewById(R.id.viewLine);
            ViewTags.bindClickListener(itemView, FirstTextAdapter.this.getOnClickListener());
        }
    }
}
