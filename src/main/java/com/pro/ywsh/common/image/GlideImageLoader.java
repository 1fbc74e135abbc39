/*
 * Implements ImageLoader with the com.bumptech.glide API. Every load method follows the same path:
 * getRequestManager picks a starting point from the target object, a request is started from a
 * resource id or a trimmed URL, options are built from the stored errorResId and placeholderResId,
 * an optional rounding or circular transformation is added, and the result is bound to the
 * ImageView. The two ids are mutable state. They are first set by ImageLoaderConfig.applyOptions
 * and later overwritten through applyPlaceholder and applyError, so each load uses whatever values
 * were applied last. The two private transformations paint the source through a BitmapShader onto
 * a pooled ARGB_8888 bitmap.
 */
package com.pro.ywsh.common.image;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

final class GlideImageLoader implements ImageLoader {
    /**
     * Zero until setPlaceholderResId or applyPlaceholder runs; applyPlaceholder never writes zero,
     * so once set this id can only be replaced by another nonzero id.
     */
    private int placeholderResId;
    private int errorResId;

    /**
     * Checks the runtime type most specific first: FragmentActivity before Activity and Activity
     * before plain Context, because a FragmentActivity is also both of the others. Each fragment
     * class gets its own overload. Null and any other type, such as a View, throw
     * IllegalArgumentException.
     */
    private RequestManager getRequestManager(Object target) {
        if (target == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        } else if (target instanceof Context) {
            if (target instanceof FragmentActivity) {
                return Glide.with((FragmentActivity) target);
            } else if (target instanceof Activity) {
                return Glide.with((Activity) target);
            }
            return Glide.with((Context) target);
        } else if (target instanceof Fragment) {
            return Glide.with((Fragment) target);
        } else if (target instanceof android.support.v4.app.Fragment) {
            return Glide.with((android.support.v4.app.Fragment) target);
        }
        throw new IllegalArgumentException("This object is illegal");
    }

    /**
     * Package-private setters used by ImageLoaderConfig; unlike applyPlaceholder and applyError,
     * they store zero as well.
     */
    void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    void setErrorResId(int errorResId) {
        this.errorResId = errorResId;
    }

    @Override
    public void loadResId(Object target, ImageView view, int resId) {
        getRequestManager(target)
            .load(resId)
            .apply(RequestOptions.errorOf(errorResId)
                .placeholder(placeholderResId)
            )
            .into(view);
    }

    @Override
    public void loadResIdWithRadius(Object target, ImageView view, int resId, float radius) {
        getRequestManager(target)
            .load(resId)
            .apply(RequestOptions.errorOf(errorResId)
                .placeholder(placeholderResId)
                .transform(new RoundTransform(radius))
            )
            .into(view);
    }

    @Override
    public void loadCircleResId(Object target, ImageView view, int resId) {
        getRequestManager(target)
            .load(resId)
            .apply(RequestOptions.errorOf(errorResId)
                .placeholder(placeholderResId)
                .transform(new CircleCrop())
            )
            .into(view);
    }

    @Override
    public void loadUrl(Object target, ImageView view, String url) {
        // Null or empty returns before any request, so the view keeps its current image and no
        // placeholder is shown; a string of only spaces passes this check and is trimmed to empty
        // below.
        if (url == null || "".equals(url)) {
            return;
        }
        getRequestManager(target)
            .load(url.trim())
            .apply(RequestOptions.errorOf(errorResId)
                .placeholder(placeholderResId)
            )
            .into(view);
    }

    @Override
    public void loadUrlWithRadius(Object target, ImageView view, String url, float radius) {
        if (url == null || "".equals(url)) {
            return;
        }
        getRequestManager(target)
            .load(url.trim())
            .apply(RequestOptions.errorOf(errorResId)
                .placeholder(placeholderResId)
                .transform(new RoundTransform(radius))
            )
            .into(view);
    }

    @Override
    public void loadCircleUrl(Object target, ImageView view, String url) {
        if (url == null || "".equals(url)) {
            return;
        }
        getRequestManager(target)
            .load(url.trim())
            .apply(RequestOptions.errorOf(errorResId)
                .placeholder(placeholderResId)
                .transform(new CircleCrop())
            )
            .into(view);
    }

    @Override
    public void applyPlaceholder(int resId) {
        // Zero is ignored, so passing 0 keeps the previous placeholder instead of clearing it;
        // applyError below follows the same rule.
        if (resId != 0) {
            placeholderResId = resId;
        }
    }

    @Override
    public void applyError(int resId) {
        if (resId != 0) {
            errorResId = resId;
        }
    }


    /**
     * Makes a circular image whose diameter is the source's shorter side; outWidth and outHeight
     * are not used.
     */
    private static final class CircleCrop extends BitmapTransformation {
        private final String transformId = getClass().getName();

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Takes the centred square: for a 300x200 source, diameter is 200 and the crop starts
            // at x=(300-200)/2=50, y=0.
            int diameter = Math.min(toTransform.getWidth(), toTransform.getHeight());
            Bitmap squared = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - diameter) / 2, (toTransform.getHeight() - diameter) / 2, diameter, diameter);
            // ARGB_8888 keeps an alpha channel, which lets the area outside the drawn circle stay
            // transparent.
            Bitmap newBitmap = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(newBitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            // With diameter 200, r is 100, so the circle centred at (100,100) with radius 100
            // touches all four edges of the square.
            float r = diameter / 2f;
            canvas.drawCircle(r, r, r, paint);
            return newBitmap;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Only the class name goes into the digest, so every CircleCrop instance contributes
            // the same key.
            messageDigest.update(transformId.getBytes(CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // True only for the same instance; each load creates a new CircleCrop, so instances
            // from different loads never compare equal, although their hashCode values match.
            return o instanceof CircleCrop && this == o;
        }

        @Override
        public int hashCode() {
            return Util.hashCode(transformId.hashCode());
        }
    }

    private static final class RoundTransform extends BitmapTransformation {
        private final String transformId = getClass().getName();
        /**
         * Corner radius in bitmap pixels, used for both the x and y radius.
         */
        private float radius;

        RoundTransform(float radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            //得到画布bitmap
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // The output keeps the source's width and height; outWidth and outHeight are ignored
            // here too.
            Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
            // Marks the bitmap as having alpha so the corners left unpainted outside the rounded
            // rectangle can show as transparent.
            bitmap.setHasAlpha(true);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            BitmapShader bitmapShader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(bitmapShader);
            // Paints the whole source inside a rounded rectangle; with a radius of 0 this is a
            // plain rectangular copy.
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return bitmap;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Appends the radius, so 8.0 and 12.0 give different keys, such as the class name
            // followed by "8.0".
            messageDigest.update((transformId + radius).getBytes(CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // Equality depends on radius alone, which matches the digest and hashCode; all three
            // use the same radius value.
            return o instanceof RoundTransform && radius == ((RoundTransform) o).radius;
        }

        @Override
        public int hashCode() {
            return Util.hashCode(transformId.hashCode(), Util.hashCode(radius));
        }
    }
}
