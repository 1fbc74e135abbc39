/*
 * Supplies the app's default image-loading setup: it creates a GlideImageLoader and gives it the
 * same mipmap image as both placeholder and error image. applyOptions reads those ids through
 * getPlaceholderResId and getErrorResId, so changing either getter changes what the loader starts
 * with. clearCache makes one call on the caller's thread and hands a second call to a new
 * background thread.
 */
package com.pro.ywsh.common.image;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.pro.shop.R;

/**
 * 应用模块默认化图片加载配置
 */
public final class ImageLoaderConfig implements ConfigModule<GlideImageLoader> {
    /**
     * 占位或失败图片
     * @param context 上下文
     * @return 图片资源id
     */
    @Override
    public int getPlaceholderResId(Context context) {
        return R.mipmap.image_load_err;
    }

    /**
     * 创建配置对象
     * @return 配置对象
     */
    @Override
    public GlideImageLoader createOptions() {
        return new GlideImageLoader();
    }

    /**
     * 应用配置信息
     * @param application 应用上下文
     * @param options 配置信息
     */
    @Override
    public void applyOptions(Application application, GlideImageLoader options) {
        // Both getters return the same resource, so the placeholder and error images stay
        // identical until applyPlaceholder or applyError replaces one of them.
        options.setPlaceholderResId(getPlaceholderResId(application));
        options.setErrorResId(getErrorResId(application));
    }

    /**
     * 占位或失败图片
     * @param context 上下文
     * @return 图片资源id
     */
    @Override
    public int getErrorResId(Context context) {
        return R.mipmap.image_load_err;
    }

    /**
     * 清理图片缓存
     * @param context 上下文
     */
    @Override
    public void clearCache(Context context) {
        // This call runs synchronously on the caller's thread, so it completes before the
        // background thread below is started.
        Glide.get(context).clearMemory();
        //在子线程中继续清理
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new thread is started on every clearCache call; the anonymous Runnable
                // captures the context parameter, which is allowed because the parameter is never
                // reassigned.
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
