/*
 * Shows the entries of a category as an image plus a name, and opens SearchGoodsListActivity for
 * the tapped one. Each bind loads the image through StringUtils.getImageUrl and ImageLoaders. It
 * then installs a click listener on the item view that sends the category id to the search screen.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.shop.R;
import com.pro.ywsh.model.entiy.CategoryEntity;
import com.pro.ywsh.ui.activity.search.SearchGoodsListActivity;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;
import com.pro.ywsh.common.image.ImageLoaders;

public class ClassifyGoodsAdapter extends RecyclerAdapter<CategoryEntity, ClassifyGoodsAdapter.ClassifyGoodsHolder> {
    public ClassifyGoodsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ClassifyGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassifyGoodsHolder(context, R.layout.item_classify_goods);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifyGoodsHolder holder, int position) {
        ViewTags.setGroup(holder.itemView, position);
        CategoryEntity category = data.get(position);
        if (null != category){
            ImageLoaders.loadUrl(holder.image, StringUtils.getImageUrl(category.getImage()));
            holder.name.setText(category.getMobile_name());
        }

        // Set on every bind, after the holder bound the adapter's listener in its constructor;
        // View.setOnClickListener replaces any OnClickListener already on the view. The listener
        // captures this bind's category, so a recycled row opens the category it currently shows.
        holder.itemView.setOnClickListener(new ViewTags.PositionClickListener() {
            @Override
            public void onPositionClick(View view, int parentPosition, int position, int viewType) {
                Intent intent = new Intent(context, SearchGoodsListActivity.class);
                // The id travels as a string under "intent_type": an id of 42 becomes "42" through
                // the empty-string concatenation.
                intent.putExtra("intent_type", "" + category.getId());
                context.startActivity(intent);
            }
        });
    }

    public class ClassifyGoodsHolder extends RecyclerHolder{

        ImageView image;
        TextView name;
        public ClassifyGoodsHolder(Context context, int layoutId) {
            super(context, layoutId);
            image = itemView.findViewById(R.id.ivImage);
            name = itemView.findViewById(R.id.tvName);
            ViewTags.bindClickListener(itemView, ClassifyGoodsAdapter.this.getOnClickListener());
        }
    }
}
