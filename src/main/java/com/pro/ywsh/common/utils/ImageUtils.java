/*
 * Writes images to files for upload: a Bitmap as PNG at a given path, or the Base64 image the face
 * check returns into the cache directory. Each returns the file's path, or "" when writing failed.
 */
package com.pro.ywsh.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    public static String saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) return "";
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.error("saveBitmap: " + e.getMessage());
            return "";
        }
    }

    /**
     * Decodes the Base64 text (a "data:...;base64," prefix is skipped) into face_<time>.jpg in the
     * cache directory.
     */
    public static String saveBase64ToFile(Context context, String base64) {
        if (base64 == null) return "";
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        File file = new File(context.getCacheDir(), "face_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(data, Base64.DEFAULT));
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException | IllegalArgumentException e) {
            LogUtils.error("saveBase64ToFile: " + e.getMessage());
            return "";
        }
    }
}
