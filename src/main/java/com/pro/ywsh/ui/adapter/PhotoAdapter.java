/*
 * Shows a list of image address strings as ImageViews. Each string is turned into a full address
 * with StringUtils.getImageUrl, and image_load_err is shown as the placeholder. Click handling
 * comes from the adapter's own listener, bound once per holder, while the position is refreshed on
 * each bind; AssessAdapter nests one of these per review.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.shop.R;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;
import com.pro.ywsh.common.image.ImageLoaders;

public class PhotoAdapter extends RecyclerAdapter<String, PhotoAdapter.PhotoHolder> {
    public PhotoAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(context, R.layout.item_photo);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        ViewTags.setGroup(holder.itemView, position);
        // Each string in data maps by position to one cell, so the list order is the display
        // order.
        ImageLoaders.loadUrlWithPlaceholder(holder.image, StringUtils.getImageUrl(data.get(position)), R.mipmap.image_load_err);
    }

    public class PhotoHolder extends RecyclerHolder{
        ImageView image;
        public PhotoHolder(Context context, int layoutId) {
            super(context, layoutId);
            image = itemView.findViewById(R.id.ivImage);
            ViewTags.bindClickListener(itemView, PhotoAdapter.this.getOnClickListener());
        }
    }
}
