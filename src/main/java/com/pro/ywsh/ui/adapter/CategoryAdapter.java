/*
 * Shows categories as titled sections, and each section holds a three-column grid of its child
 * categories. For each CategoryEntity, bindHolder sets the title from getMobile_name. It then
 * builds a fresh ClassifyGoodsAdapter for the row's inner RecyclerView and fills it with children
 * read through GreenDaoHelper by the entity's id. Outer rows use the item_goods_list layout.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.model.database.GreenDaoHelper;
import com.pro.ywsh.model.entiy.CategoryEntity;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;
import com.pro.ywsh.common.utils.ViewTags;

public class CategoryAdapter extends RecyclerAdapter<CategoryEntity, CategoryAdapter.CategoryHolder>
{

    public CategoryAdapter(Context context)
    {
        super(context);
    }

    @NonNull
    public CategoryHolder createCategoryHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new CategoryHolder(context, R.layout.item_goods_list);
    }

    public void bindHolder(@NonNull CategoryHolder holder, int position)
    {
        ViewTags.setGroup(holder.itemView, position);

        CategoryEntity entity = data
                .get(position);

        if (entity != null)
        {
            holder.title.setText(entity.getMobile_name());
            // A new GridLayoutManager with 3 spans and a new child adapter are set on every bind.
            // This way a recycled row never keeps the grid of the category it showed before. For
            // example, seven children fill rows of 3, 3 and 1.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

            ClassifyGoodsAdapter goodsAdapter = new ClassifyGoodsAdapter(context);
            holder.recyclerView.setAdapter(goodsAdapter);

            // The children are fetched from GreenDaoHelper's singleton each time the row is bound,
            // so the query runs on the thread doing the binding.
            goodsAdapter.setData(
                    GreenDaoHelper.getInstance().getCategoryChildData(entity.getId()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position)
    {
        bindHolder(holder, position);
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return createCategoryHolder(parent, viewType);
    }

    public class CategoryHolder extends RecyclerHolder
    {
        RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        TextView title = itemView.findViewById(R.id.tvTitle);

        public CategoryHolder(Context context, int resource)
        {
            super(context, resource);
            // Attaches the base adapter's click listener to the outer row view only; clicks inside
            // the child grid are handled by ClassifyGoodsAdapter.
            ViewTags.bindClickListener(itemView, getOnClickListener());
        }
    }
}
