/*
 * A Glide transformation that centre-crops the image to the target size and rounds its corners
 * with the given radius in pixels. setSquareCorners keeps chosen corners square: (false, false,
 * true, true) rounds only the top two, as the goods cards do.
 */
package com.pro.ywsh.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * The class name opens every cache key, so this transformation's keys cannot match those of
     * another transformation class.
     */
    private static final String ID = RoundedCornersTransformation.class.getName();

    private final float radius;
    /**
     * All four flags start false, so every corner is rounded until setSquareCorners runs; changing
     * them also changes key, equals and hashCode.
     */
    private boolean squareTopLeft;
    private boolean squareTopRight;
    private boolean squareBottomLeft;
    private boolean squareBottomRight;

    public RoundedCornersTransformation(Context context, int radius) {
        this.radius = radius;
    }

    /**
     * true leaves that corner square.
     */
    public void setSquareCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.squareTopLeft = topLeft;
        this.squareTopRight = topRight;
        this.squareBottomLeft = bottomLeft;
        this.squareBottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // centerCrop can hand back toTransform itself when it already has the target size, which
        // is why only a separate crop is returned to the pool at the end.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 with alpha lets the pixels outside the rounded rectangle stay transparent
        // rather than opaque.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // With the source as shader, every shape drawn below copies the image's own pixels into
        // that shape instead of filling it with one colour.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Square corners are painted over with plain rectangles of the radius' size.
        if (squareTopLeft) canvas.drawRect(0, 0, radius, radius, paint);
        // With width 200 and radius 16, this repaints x 184 to 200, y 0 to 16, covering the
        // rounded top-right corner.
        if (squareTopRight) canvas.drawRect(width - radius, 0, width, radius, paint);
        if (squareBottomLeft) canvas.drawRect(0, height - radius, radius, height, paint);
        if (squareBottomRight) canvas.drawRect(width - radius, height - radius, width, height, paint);
        if (source != toTransform) pool.put(source);
        return result;
    }

    /**
     * The radius joins as a float ("16.0") followed by the four flags, so instances with equal
     * settings share cached results.
     */
    private String key() {
        return ID + radius + squareTopLeft + squareTopRight + squareBottomLeft + squareBottomRight;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET is Glide's key charset, UTF-8.
        messageDigest.update(key().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && key().equals(((RoundedCornersTransformation) o).key());
    }

    @Override
    public int hashCode() {
        return Util.hashCode(key().hashCode());
    }
}
