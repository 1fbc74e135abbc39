/*
 * Declares the loading operations: each takes a Context or fragment used to start the request, the
 * ImageView to fill, and a resource id or URL, with rounded and circular variants.
 * applyPlaceholder and applyError change state that later loads reuse.
 */
package com.pro.ywsh.common.image;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    /**
     * Loading the picture merely resources id
     */
    void loadResId(Object target, ImageView into, int resId);
    void loadResIdWithRadius(Object target, ImageView into, int resId, float radius);
    void loadCircleResId(Object target, ImageView into, int resId);

    /**
     * Loading the URL picture \ file
     */
    void loadUrl(Object target, ImageView into, String url);
    void loadUrlWithRadius(Object target, ImageView into, String url, float radius);
    void loadCircleUrl(Object target, ImageView into, String url);

    /**
     * Set the placeholder and error images, ignored when 0
     */
    void applyPlaceholder(int placeholderResId);
    void applyError(int errorResId);

    /**
     * Static shortcuts used across the app; each delegates to ImageLoaders
     */
    static void loadImage(ImageView into, String url) {
        ImageLoaders.loadUrl(into, url);
    }

    static void loadImage(ImageView into, int resId) {
        ImageLoaders.loadResId(into, resId);
    }

    static void loadImage(ImageView into, String url, int placeholderResId) {
        ImageLoaders.loadUrlWithPlaceholder(into, url, placeholderResId);
    }

    static void loadCircleImage(ImageView into, String url) {
        ImageLoaders.loadCircleUrl(into, url);
    }

    /**
     * radius in dp
     */
    static void loadRoundImage(ImageView into, String url, int radius) {
        ImageLoaders.loadUrlWithRadius(into, url, radius * into.getResources().getDisplayMetrics().density);
    }

    /**
     * Top corners rounded by radius dp, placeholder also used as the error image
     */
    static void showTopRadius(Context context, ImageView into, String url, int placeholderResId, int radius) {
        ImageLoaders.loadRoundedUrl(context, into, url, placeholderResId, radius);
    }

    static void showTopRadius(Context context, ImageView into, int resId, int placeholderResId, int radius) {
        ImageLoaders.loadRoundedResId(context, into, resId, placeholderResId, radius);
    }

}
