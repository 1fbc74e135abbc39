/*
 * Stand-in for the Umeng share SDK's UMImage (com.umeng:share-core), which no registry here
 * serves: holds the image a share would carry (a resource id or a URL).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;
    private final String url;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
