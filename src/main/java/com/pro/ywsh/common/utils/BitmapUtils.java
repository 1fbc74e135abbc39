/*
 * Helpers of the share screen: read a saved image, draw a view into a Bitmap, save a Bitmap as a
 * JPEG in the pictures folder and tell the media scanner, and copy the share text. saveBmp2Gallery
 * may run on a worker thread; it reports through the handler with message 1 on success and -1 on
 * failure (ShareActivity.SAVE_SUCCESS / SAVE_FAILURE).
 */
package com.pro.ywsh.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

    private static final int SAVE_SUCCESS = 1;
    private static final int SAVE_FAILURE = -1;

    /**
     * The image saved at path, or null when path is empty or there is no file.
     */
    public static Bitmap getDiskBitmap(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) return null;
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The view as drawn at its current size (measured and laid out first when it has none).
     */
    public static Bitmap getViewBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves under a name made from the current time.
     */
    public static void saveBmp2Gallery(Context context, Bitmap bitmap, String path, Handler handler) {
        saveBmp2Gallery(context, bitmap, path, handler, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Saves bitmap as name.jpg in the folder path, or in the pictures folder when path is empty.
     */
    public static void saveBmp2Gallery(Context context, Bitmap bitmap, String path, Handler handler, String name) {
        File dir;
        if (!TextUtils.isEmpty(path)) {
            dir = new File(path).isDirectory() ? new File(path) : new File(path).getParentFile();
        } else {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        boolean saved = false;
        if (bitmap != null && dir != null && (dir.isDirectory() || dir.mkdirs())) {
            File file = new File(dir, name + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } catch (Exception e) {
                LogUtils.error("saveBmp2Gallery: " + e.getMessage());
            }
            if (saved) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
        if (handler != null) {
            handler.obtainMessage(saved ? SAVE_SUCCESS : SAVE_FAILURE).sendToTarget();
        }
    }

    /**
     * Copies the text to the clipboard (StringUtils.copy).
     */
    public static void copy(String text, Context context) {
        StringUtils.copy(text, context);
    }
}
