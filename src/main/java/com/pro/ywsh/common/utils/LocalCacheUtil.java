/*
 * Reads an image kept on local storage, such as the share logo whose path is stored under "path".
 */
package com.pro.ywsh.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class LocalCacheUtil {

    /**
     * The decoded image at path, or null when there is no such file or it is no image
     * (BitmapUtils.getDiskBitmap).
     */
    public static Bitmap getBitmapFromLocal(Context context, String path) {
        return BitmapUtils.getDiskBitmap(path);
    }
}
