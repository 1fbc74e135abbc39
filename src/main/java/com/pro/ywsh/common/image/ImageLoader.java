/*
 * Declares the loading operations: each takes a Context or fragment used to start the request, the
 * ImageView to fill, and a resource id or URL, with rounded and circular variants.
 * applyPlaceholder and applyError change state that later loads reuse.
 */
package com.pro.ywsh.common.image;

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

}
