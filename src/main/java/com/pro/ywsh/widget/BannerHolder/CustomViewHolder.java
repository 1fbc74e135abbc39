/*
 * Creates a banner item view entirely in code, with no layout file: an ImageView that fills its
 * parent and loads the item's string form as an image URL.
 */
package com.pro.ywsh.widget.BannerHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;
import com.pro.ywsh.common.image.ImageLoaders;

public class CustomViewHolder implements BannerViewHolder<Object> {
    @Override
    public View createView(Context context, int position, Object data, boolean selected ) {
        ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        // FIT_XY stretches the image to the view's exact bounds, so the aspect ratio is not kept.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoaders.loadUrl(imageView, data.toString());
        return imageView;
    }
}
