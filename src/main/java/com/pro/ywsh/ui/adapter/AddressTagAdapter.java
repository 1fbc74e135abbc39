/*
 * Shows address tags from FirstTitleBean items, each a TextView whose text and look follow the
 * bean. onCreateViewHolder inflates item_address_tag, and the holder attaches the adapter's click
 * listener to the item view once. onBindViewHolder then refreshes the position and the styling
 * each time a row is shown.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.ywsh.common.utils.ViewTags;
import com.pro.shop.R;
import com.pro.ywsh.model.bean.FirstTitleBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class AddressTagAdapter extends RecyclerAdapter<FirstTitleBean, AddressTagAdapter.AddressTagHolder> {
    public AddressTagAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public AddressTagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressTagHolder(context, R.layout.item_address_tag);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressTagHolder holder, int position) {
        // Runs on every bind because a recycled holder moves to new positions, so the position
        // passed to ViewTags.setGroup must be refreshed each time.
        ViewTags.setGroup(holder.itemView, position);
        FirstTitleBean bean = data.get(position);
        if (null != bean){
            holder.title.setText(bean.tab_title);
            // Both branches set the text colour and the background, so a reused holder never keeps
            // the look of its earlier row. A bean with isClick true gets white text on
            // address_tag_gray_full_bg.
            if (bean.isClick){
                holder.title.setTextColor(context.getResources().getColor(R.color.white));
                holder.title.setBackgroundResource(R.drawable.address_tag_gray_full_bg);
            }else {
                holder.title.setTextColor(context.getResources().getColor(R.color.gray6868));
                holder.title.setBackgroundResource(R.drawable.address_tag_gray_bg);
            }
        }
    }

    public class AddressTagHolder extends RecyclerHolder{
        TextView title;

        public AddressTagHolder(Context context, int layoutId) {
            super(context, layoutId);
            title = itemView.findViewById(R.id.tv_tag);
            ViewTags.bindClickListener(itemView, AddressTagAdapter.this.getOnClickListener());
        }
    }
}
