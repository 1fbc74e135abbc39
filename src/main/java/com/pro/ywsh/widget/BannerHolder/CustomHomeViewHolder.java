/*
 * Inflates the home banner layout for one item and loads the item's string form into its image
 * view as an image URL; position and selected are not used.
 */
package com.pro.ywsh.widget.BannerHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;
import com.pro.shop.R;
import com.pro.ywsh.common.image.ImageLoaders;

public class CustomHomeViewHolder implements BannerViewHolder<Object> {

    @Override
    public View createView(Context context, int position, Object data, boolean selected ) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_home_banner, null);
        ImageView imageView = view.findViewById(R.id.image);
        // data must be non-null, since toString() is called on it directly.
        ImageLoaders.loadUrl(imageView, data.toString());
        return view;
    }
}
