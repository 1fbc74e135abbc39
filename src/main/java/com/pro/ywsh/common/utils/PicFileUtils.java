/*
 * The file the ID card camera writes its photo to: pic.jpg in the app's files directory, the same
 * path on every call so the result can be read back where the camera was started.
 */
package com.pro.ywsh.common.utils;

import android.content.Context;

import java.io.File;

public class PicFileUtils {

    public static File getPicFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
