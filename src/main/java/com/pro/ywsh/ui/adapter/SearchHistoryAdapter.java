/*
 * Lists saved search terms, one SearchHistoryEntity per row in the item_tag layout, showing each
 * entity's content text. The holder registers the whole row with the listener from
 * getOnClickListener, and each bind records the row's current position through ClickUtils.setPos.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.model.entiy.SearchHistoryEntity;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class SearchHistoryAdapter extends RecyclerAdapter<SearchHistoryEntity, SearchHistoryAdapter.Holder> {


    public SearchHistoryAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_tag);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        ClickUtils.setPos(holder.itemView, position);
        SearchHistoryEntity entity = data.get(position);
        // A null entry leaves whatever text the reused holder showed before, since the view is not
        // cleared.
        if (null != entity) {
            holder.tvText.setText(entity.getContent());
        }

    }


    public class Holder extends RecyclerHolder {


        TextView tvText;

        public Holder(Context context, int layoutId) {
            super(context, layoutId);
            tvText = (TextView) itemView.findViewById(R.id.tvText);
            ClickUtils.addClickTo(itemView, getOnClickListener());
        }
    }
}
