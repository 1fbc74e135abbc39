/*
 * Shows category sections, each a title above a nested three-column grid of its child categories.
 * For each bind it builds a fresh ClassifyGoodsAdapter and fills it from the local GreenDao
 * database, queried by the parent category's id. The nested grid therefore always reflects the
 * database at the moment the row is bound.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.model.database.GreenDaoHelper;
import com.pro.ywsh.model.entiy.CategoryEntity;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

/**
 * 分类
 */
public class GoodsListAdapter extends RecyclerAdapter<CategoryEntity,GoodsListAdapter.Holder> {

    public GoodsListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_goods_list);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ClickUtils.setPos(holder.itemView, position);

        CategoryEntity item = data.get(position);

        if(item != null) {
            holder.tvTitle.setText(item.getMobile_name());
            // A new layout manager and adapter are made on every bind, so a reused row never keeps
            // the previous category's grid.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            ClassifyGoodsAdapter goodsAdapter = new ClassifyGoodsAdapter(context);
            holder.recyclerView.setAdapter(goodsAdapter);

            // The children are looked up by this category's id and the query runs inside
            // onBindViewHolder, on the thread that binds rows.
            goodsAdapter.setData(GreenDaoHelper.getInstance().getCategoryChildData(item.getId()));
        }
    }

    public class Holder extends RecyclerHolder {

        TextView tvTitle;
        RecyclerView recyclerView;

        public Holder(Context context, int layoutId) {
            super(context, layoutId);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // Row clicks go to the base adapter's listener; taps inside the nested grid are
            // handled by its own adapter.
            ClickUtils.addClickTo(itemView, getOnClickListener());
        }
    }
}
